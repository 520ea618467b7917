package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/** The colour-splash brush preview's circle and paints: an outline, and a fill for the opacity. */
public class BrushHolder {
    public final Path circlePath = new Path();
    public final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BrushHolder() {
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(4f);
        outlinePaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.RED);
    }
}
