// Under the GPUImage stand-in (stubs/jp/co/cyberagent/android/gpuimage/) this filter only holds its
// parameters: the view shows its image unfiltered, so no pixel effect below is applied.
package unnamed;

/**
 * Leaves the image as it is; set when no adjustment and no effect is active.
 */
public class IdentityFilter extends ImageFilter {
}
