// Under the GPUImage stand-in (stubs/jp/co/cyberagent/android/gpuimage/) this filter only holds its
// parameters: the view shows its image unfiltered, so no pixel effect below is applied.
package unnamed;

/**
 * Scales colour saturation: 0 is grey, 1 unchanged.
 */
public class SaturationFilter extends ImageFilter {
    public float saturation;

    public SaturationFilter(float saturation) {
        this.saturation = saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }
}
