/*
 * Draws a circle centred in the view to show the brush size. Its radius is half of radiusRatio
 * times TouchImageView.brushScale. The outline paint is always used, and the fill paint only when
 * outlineOnly is false. Once the circle's diameter passes 150 pixels, the view resizes itself
 * through its RelativeLayout parameters.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Black_White;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import unnamed.BrushHolder;

public class BrushView extends View {

    public float radiusRatio;
    public BrushHolder paints;
    public boolean outlineOnly = true;

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paints = new BrushHolder();
    }

    public void setShapeRadiusRatio(float size) {
        radiusRatio = size;
    }

    public void setShapeOpacity(float opacity) {
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();

        // Skips drawing until layout has given the view a non-zero size.
        if(w == 0 || h == 0)
            return;

        final float cX = w/2.0f;
        final float cY = h/2.0f;
        // Example: radiusRatio 200 and brushScale 0.5 give radius 50, so the circle is 100 pixels
        // across.
        final float radius = (radiusRatio*TouchImageView.brushScale) / 2.0f;

        // Grow the view when the brush circle no longer fits
        if((int)radius*2 > 150) {
            // The cast needs the parent to be a RelativeLayout; any other layout params type
            // throws ClassCastException.
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams)this.getLayoutParams();
            // Radius 100 gives a 240 pixel square, leaving 20 pixels between the outline and each
            // edge.
            rlp.width = rlp.height = (int) (radius * 2.0f) + 40;
            rlp.alignWithParent = true;
            this.setLayoutParams(rlp);
        }

        paints.circlePath.reset();
        paints.circlePath.addCircle(cX, cY, radius, Path.Direction.CCW);
        canvas.drawPath(paints.circlePath, paints.outlinePaint);
        if(!outlineOnly)
            canvas.drawPath(paints.circlePath, paints.fillPaint);
    }
}
