package unnamed;

/** One background colour choice; the no-argument item (colour 0) is the blur entry. */
public class ColorItem {
    public int color;

    public ColorItem() {
    }

    public ColorItem(int color) {
        this.color = color;
    }
}
