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
