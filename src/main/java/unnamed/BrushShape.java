package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/** The blur screen's brush preview: its circle, a fill whose alpha follows the bars, and a border. */
public class BrushShape {
    public final Path path = new Path();
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BrushShape() {
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.RED);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4f);
        borderPaint.setColor(Color.WHITE);
    }
}
