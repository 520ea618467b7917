// Under the GPUImage stand-in (stubs/jp/co/cyberagent/android/gpuimage/) this filter only holds its
// parameters: the view shows its image unfiltered, so no pixel effect below is applied.
package unnamed;

/**
 * Maps each colour through the lookup image set as its texture (an effect's colour table).
 */
public class LookupFilter extends TextureFilter {
}
