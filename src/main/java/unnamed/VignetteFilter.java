// Under the GPUImage stand-in (stubs/jp/co/cyberagent/android/gpuimage/) this filter only holds its
// parameters: the view shows its image unfiltered, so no pixel effect below is applied.
package unnamed;

import android.graphics.PointF;

/**
 * Darkens towards vignetteColor from vignetteStart to vignetteEnd (fractions of the distance
 * from center).
 */
public class VignetteFilter extends ImageFilter {
    public final PointF center;
    public final float[] vignetteColor;
    public final float vignetteStart;
    public final float vignetteEnd;

    public VignetteFilter(PointF center, float[] vignetteColor, float vignetteStart, float vignetteEnd) {
        this.center = center;
        this.vignetteColor = vignetteColor;
        this.vignetteStart = vignetteStart;
        this.vignetteEnd = vignetteEnd;
    }
}
