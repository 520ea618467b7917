package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;

/** One finished brush stroke of the colour-splash screen, kept in its history. */
public class BrushStroke {
    /** The stroke's points in image pixels. */
    public final ArrayList<PointF> points;
    /** The brush source: -1 original colours, -2 grey, else the picked tint colour. */
    public final int colorMode;
    /** The brush width in image pixels. */
    public final float width;

    public BrushStroke(ArrayList<PointF> points, int colorMode, float width) {
        this.points = points;
        this.colorMode = colorMode;
        this.width = width;
    }
}
