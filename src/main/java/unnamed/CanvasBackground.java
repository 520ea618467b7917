/*
 * Draws the square editor's backdrop inside its bounds. With a bitmap set, it scales it uniformly
 * to cover the whole rectangle and centres it so the overflow is cut evenly; without one, it
 * floods the canvas with color. Alpha and colour filter go to paint, which only the bitmap path
 * uses.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** The square editor's background: its bitmap, centre-cropped to the bounds, or else its colour. */
public class CanvasBackground extends Drawable {
    public Bitmap bitmap;
    public int color;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bitmap == null) {
            // drawColor fills the canvas's whole clip, not only the bounds, and takes no paint.
            canvas.drawColor(color);
            return;
        }
        // The larger of the two ratios leaves no gap: a 1000x500 bitmap in 600x600 bounds gives
        // max(0.6, 1.2) = 1.2 and is drawn at 1200x600.
        float scale = Math.max(bounds.width() / (float) bitmap.getWidth(), bounds.height() / (float) bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // The overflow is centred: on x, (600 - 1200) / 2 = -300, so 300 pixels are cut off each
        // side.
        matrix.postTranslate(bounds.left + (bounds.width() - bitmap.getWidth() * scale) / 2f,
                bounds.top + (bounds.height() - bitmap.getHeight() * scale) / 2f);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
