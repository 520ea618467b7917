// Under the GPUImage stand-in (stubs/jp/co/cyberagent/android/gpuimage/) this filter only holds its
// parameters: the view shows its image unfiltered, so no pixel effect below is applied.
package unnamed;

/**
 * Kind 1 changes contrast (1 is unchanged), kind 2 exposure.
 */
public class ToneFilter extends ImageFilter {
    public final int kind;
    public float exposure;
    public float contrast = 1.0f;

    public ToneFilter(int kind) {
        this.kind = kind;
    }

    public void setExposure(float exposure) {
        this.exposure = exposure;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }
}
