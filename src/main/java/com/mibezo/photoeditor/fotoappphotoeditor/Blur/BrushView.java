/*
 * Draws a circle that shows the current brush size, centred in the view, with a radius of
 * shapeRadiusRatio × TouchImageView.brushScale / 2, using BrushShape's fill paint and, when
 * drawBorder is set, its border paint. If the circle's diameter passes 150 pixels, the view
 * enlarges its RelativeLayout params to fit the circle.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Blur;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import unnamed.BrushShape;

/**
 * Class that graphically presents the current brush size with the brush shape.
 */
public class BrushView extends View {
    /**
     * The brush diameter before scaling; TouchImageView.onScaleEnd sets it to (seek progress + 50)
     * / zoom.
     */
    public float shapeRadiusRatio;
    public boolean drawBorder = true;
    public BrushShape brushShape = new BrushShape();

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Nothing is drawn until the view has a size.
        if (width != 0 && height != 0) {
            float centerX = (float) width / 2;
            float centerY = (float) height / 2;
            float radius = shapeRadiusRatio * TouchImageView.brushScale / 2;
            // For example, radius 100 gives 200 > 150, so the view becomes 240 × 240. The params
            // are only enlarged here, never reduced, and they must be RelativeLayout params or the
            // cast throws.
            if ((int) radius * 2 > 150) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
                params.width = params.height = (int) (2 * radius) + 40;
                params.alignWithParent = true;
                setLayoutParams(params);
            }
            // The shared path is reset first so circles from earlier draws do not pile up.
            brushShape.path.reset();
            brushShape.path.addCircle(centerX, centerY, radius, Path.Direction.CCW);
            canvas.drawPath(brushShape.path, brushShape.fillPaint);
            if (drawBorder) {
                canvas.drawPath(brushShape.path, brushShape.borderPaint);
            }
        }
    }

    public void setShapeOpacity(float ratio) {
    }

    /**
     * The new ratio takes effect on the next onDraw.
     */
    public void setShapeRadiusRatio(float ratio) {
        this.shapeRadiusRatio = ratio;
    }
}
