// Under the GPUImage stand-in (stubs/jp/co/cyberagent/android/gpuimage/) this filter only holds its
// parameters: the view shows its image unfiltered, so no pixel effect below is applied.
package unnamed;

/**
 * Kind 1 lifts shadows and lowers highlights (shadows 0 and highlights 1 are unchanged), kind 2
 * sets the white balance temperature in kelvin (5000 is unchanged).
 */
public class LightingFilter extends ImageFilter {
    public final int kind;
    public float highlights = 1.0f;
    public float shadows;
    public float temperature = 5000.0f;

    public LightingFilter(int kind) {
        this.kind = kind;
    }

    public void setHighlights(float highlights) {
        this.highlights = highlights;
    }

    public void setShadows(float shadows) {
        this.shadows = shadows;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }
}
