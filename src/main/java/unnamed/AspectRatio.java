package unnamed;

/**
 * A crop ratio preset: the label shown (e.g. "4:5"), width / height, and the size in pixels of
 * its icon.
 */
public class AspectRatio {
    public String title;
    public float ratio;
    public int width;
    public int height;
}
