/*
 * Draws a colour swatch as a circle sized to the smaller side of the view. Normally it is a filled
 * disc; when selected, a ring around an inset disc. White gets a light grey outline only, thick or
 * thin by selection.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Insta_Square;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleView extends View {
    public boolean selectedMode;
    public int color;
    public Paint paint;
    /**
     * Field initialisers run after super(), so getContext() is already set. The +0.5f rounds dp to
     * px; for example, density 2.75 gives 2*2.75+0.5 = 6.0, which is 6 px.
     */
    public int selectedStrokeWidth = (int) (2 * getContext().getResources().getDisplayMetrics().density + 0.5f);
    public int strokeWidth = (int) (1 * getContext().getResources().getDisplayMetrics().density + 0.5f);

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(selectedStrokeWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (color == Color.WHITE) {
            if (selectedMode) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(selectedStrokeWidth);
                // Half the stroke is subtracted because a stroke is centred on the circle's edge;
                // this keeps the ring inside the view bounds.
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f - selectedStrokeWidth * 0.5f, paint);
            } else {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f - strokeWidth * 0.5f, paint);
            }
        } else {
            if (selectedMode) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(selectedStrokeWidth);
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f - selectedStrokeWidth * 0.5f, paint);
                paint.setStyle(Paint.Style.FILL);
                // Inset by twice the stroke. With width 100 and a 4 px stroke, the ring spans
                // radius 46 to 50 and the disc ends at 42, leaving a 4 px gap.
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f - selectedStrokeWidth * 2, paint);
            } else {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
            }
        }
    }

    public void setColor(int color) {
        this.color = color;
        // White is stored as is but painted light grey, and onDraw checks the stored value to draw
        // only an outline for it.
        if (color == Color.WHITE)
            paint.setColor(Color.LTGRAY);
        else
            paint.setColor(color);
        invalidate();
    }

    public void setSelectedMode(boolean selectedMode) {
        this.selectedMode = selectedMode;
        invalidate();
    }
}
