/*
 * Turns touches on a TouchImageView into either brush strokes or panning, and keeps all of its
 * state in the view's public fields. Each event first goes to the view's scale detector. The
 * listener then records the pointer count and a touch point shifted up by three times the offset
 * seek bar's progress, and maps that point into bitmap coordinates using the view's cached
 * matrixValues. A down starts the stroke paths and shows the preview, and a move either extends
 * the paths or pans the image matrix. A lift paints the collected mask path onto the drawing
 * bitmap and resets the paths. After every event the matrix is applied again and the view is
 * redrawn.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Blur;

import android.graphics.BlurMaskFilter;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

public class BrushTouchListener implements View.OnTouchListener {
    /**
     * The view this listener reads and writes; TouchImageView creates one listener for itself in
     * its constructor.
     */
    public final TouchImageView view;

    public BrushTouchListener(TouchImageView paramEditDrawView) {
        this.view = paramEditDrawView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        TouchImageView editDrawView = this.view;
        // The scale detector runs first, so a pinch that begins on this event has already set
        // touchMode to ZOOM or PAN_ZOOM and cleared drawing before the switch below checks them.
        editDrawView.scaleDetector.onTouchEvent(event);

        this.view.pointerCount = event.getPointerCount();

        // The point is raised by progress × 3 pixels; for example, progress 20 with a raw y of 500
        // gives 440. This shifted point drives the circle, the preview, the mask and the panning
        // alike.
        float pointY = event.getY() - BlurActivity.offsetSeekBar.getProgress() * 3;

        this.view.touchPoint = new PointF(event
                .getX(), pointY);

        // touch position in image coordinates
        // Maps screen to image coordinates by undoing the saved translation (index 2 and 5) and
        // scale (index 0 and 4). Example: scale 0.5, translation 100 and touch x 300 give image x
        // 400.
        this.view.imageTouchX = (this.view.touchPoint.x - this.view.matrixValues[Matrix.MTRANS_X]) / this.view.matrixValues[Matrix.MSCALE_X];
        this.view.imageTouchY = (this.view.touchPoint.y - this.view.matrixValues[Matrix.MTRANS_Y]) / this.view.matrixValues[Matrix.MSCALE_Y];
        switch (event.getActionMasked()) {
            // A pointer lift ends a ZOOM gesture by going back to NONE, while PAN_ZOOM is kept.
            case MotionEvent.ACTION_POINTER_UP:
                if (this.view.touchMode == TouchImageView.ZOOM) {
                    this.view.touchMode = TouchImageView.NONE;
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only in PAN mode are the cached matrix values refreshed at lift, so later image
                // coordinates follow the panned matrix.
                if (this.view.touchMode == TouchImageView.PAN)
                    this.view.imageMatrix.getValues(this.view.matrixValues);
                // A lift within 3 pixels of the down point on both axes counts as a click; for
                // example, down (100,200) and up (102,201) give j=2 and i=1, so performClick runs.
                int i = (int) Math.abs(this.view.touchPoint.y - this.view.downPoint.y);
                int j = (int) Math.abs(this.view.touchPoint.x - this.view.downPoint.x);
                if ((j < 3) && (i < 3)) {
                    this.view.performClick();
                }
                // The stroke is committed only at lift. The mask path, held in bitmap coordinates,
                // is drawn onto maskCanvas with the unscaled width, a blur of 30 and an identity
                // shader matrix, because that canvas is in bitmap pixels and the shader's bitmap
                // then lines up pixel for pixel.
                if (this.view.drawing) {
                    this.view.brushPaint.setStrokeWidth(this.view.brushWidth);
                    this.view.brushPaint.setMaskFilter(new BlurMaskFilter(30.0F, BlurMaskFilter.Blur.NORMAL));
                    this.view.brushPaint.getShader().setLocalMatrix(new Matrix());
                    this.view.maskCanvas.drawPath(this.view.maskPath, this.view.brushPaint);
                }
                // Clearing all three paths and the drawing flag makes the next down start a fresh
                // stroke and stops onDraw from drawing the live path.
                BlurActivity.previewImageView.setVisibility(View.INVISIBLE);
                this.view.circlePath.reset();
                this.view.maskPath.reset();
                this.view.previewPath.reset();
                this.view.drawing = false;
                break;
            case MotionEvent.ACTION_DOWN:
                // On down the paint is set up for on-screen drawing: width and blur are scaled by
                // brushScale, and the shader follows imageMatrix so the live path shows the image
                // under the finger. For example, brushWidth 150 with brushScale 0.5 gives a stroke
                // of 75.
                this.view.brushPaint.setStrokeWidth(this.view.brushWidth * TouchImageView.brushScale);
                this.view.brushPaint.setMaskFilter(new BlurMaskFilter(30 * TouchImageView.brushScale, BlurMaskFilter.Blur.NORMAL));
                this.view.brushPaint.getShader().setLocalMatrix(this.view.imageMatrix);
                // lastPoint is the anchor for panning in MOVE, and downPoint is kept for the click
                // test at lift.
                this.view.lastPoint.set(this.view.touchPoint);
                this.view.downPoint.set(this.view.lastPoint);
                // Painting starts only when the mode is neither PAN nor PAN_ZOOM.
                if ((this.view.touchMode != TouchImageView.PAN) &&
                        (this.view.touchMode != TouchImageView.PAN_ZOOM)) {
                    this.view.drawing = true;
                    BlurActivity.previewImageView.setVisibility(View.VISIBLE);
                }
                // The circle outlines the brush at the finger with half the scaled width as its
                // radius; for example, 150 × 0.5 / 2 = 37.5.
                this.view.circlePath.reset();
                this.view.circlePath.moveTo(this.view.touchPoint.x, this.view.touchPoint.y);
                this.view.circlePath.addCircle(this.view.touchPoint.x, this.view.touchPoint.y, this.view.brushWidth * TouchImageView.brushScale / 2, Path.Direction.CW);

                // Two paths grow side by side: maskPath in bitmap coordinates for the commit at
                // lift, and previewPath in screen coordinates for onDraw.
                this.view.maskPath.moveTo(this.view.imageTouchX, this.view.imageTouchY);
                this.view.previewPath.moveTo(this.view.touchPoint.x, this.view.touchPoint.y);
                this.view.drawPreview();
                break;
            case MotionEvent.ACTION_MOVE:
                // Strokes grow only while drawing is set, which happens at down and is cleared
                // when a pinch begins.
                if ((this.view.touchMode != TouchImageView.PAN) &&
                        (this.view.touchMode != TouchImageView.PAN_ZOOM) &&
                        this.view.drawing) {
                    this.view.circlePath.reset();
                    this.view.circlePath.moveTo(this.view.touchPoint.x, this.view.touchPoint.y);
                    this.view.circlePath.addCircle(this.view.touchPoint.x, this.view.touchPoint.y, this.view.brushWidth * TouchImageView.brushScale / 2, Path.Direction.CW);

                    this.view.maskPath.lineTo(this.view.imageTouchX, this.view.imageTouchY);
                    this.view.previewPath.lineTo(this.view.touchPoint.x, this.view.touchPoint.y);
                    this.view.drawPreview();

                    // The corner size is 1.3 times the preview's width; for example, a width of
                    // 200 gives 260, so the corner is x ≤ 260 and y ≥ viewHeight − 260.
                    int imageBitmapWidth = BlurActivity.previewImageView.getWidth();
                    int offset = (int) (imageBitmapWidth * 1.3D);
                    // The preview sits bottom-left and slides to the top while the finger is in
                    // that corner; it slides only when its side changes.
                    boolean inCorner = (this.view.touchPoint.x <= offset) && (this.view.touchPoint.y >= this.view.viewHeight - offset);
                    // Leaving the corner while the preview is at the top slides it down by
                    // viewHeight minus its width. Because fill-after is off,
                    // SlideAnimationListener then sets the margin so the preview stays where the
                    // slide ended.
                    if (this.view.atTop && !inCorner) {
                        this.view.atTop = false;
                        TranslateAnimation slide = new TranslateAnimation(0.0F, 0.0F, 0.0F, this.view.viewHeight - BlurActivity.previewImageView
                                .getWidth());
                        slide.setDuration(500L);
                        slide.setFillAfter(false);
                        slide.setAnimationListener(this.view.new SlideAnimationListener());
                        BlurActivity.previewImageView.startAnimation(slide);
                    } else if (!this.view.atTop && inCorner) {
                        this.view.atTop = true;
                        TranslateAnimation slide = new TranslateAnimation(0.0F, 0.0F, 0.0F, -(this.view.viewHeight - BlurActivity.previewImageView
                                .getWidth()));
                        slide.setDuration(500L);
                        slide.setFillAfter(false);
                        slide.setAnimationListener(this.view.new SlideAnimationListener());
                        BlurActivity.previewImageView.startAnimation(slide);
                    }
                } else {
                    // The image pans only when both this event and the previous one had a single
                    // pointer, so the first move after a second finger lifts does not jump.
                    // lastPoint is still updated in that case.
                    if ((this.view.prevPointerCount == 1) && (this.view.pointerCount == 1)) {
                        this.view.imageMatrix.postTranslate(this.view.touchPoint.x - this.view.lastPoint.x,
                                this.view.touchPoint.y - this.view.lastPoint.y);
                    }
                    this.view.lastPoint.set(this.view.touchPoint.x, this.view.touchPoint.y);
                }
                break;
        }
        // This count feeds the single-pointer pan check on the next event.
        this.view.prevPointerCount = this.view.pointerCount;
        this.view.setImageMatrix(this.view.imageMatrix);
        this.view.invalidate();

        // Returning true consumes the event, so the later move and up events of the gesture also
        // arrive here.
        return true;
    }
}
