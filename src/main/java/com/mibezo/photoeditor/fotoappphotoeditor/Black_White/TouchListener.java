/*
 * Sends every touch on a TouchImageView to its scale detector first, then turns one-finger moves
 * into a brush stroke or a pan depending on touchMode. Each touch point is moved up by three times
 * the offset seek bar's progress and converted to bitmap pixels through the cached matrixValues.
 * While a stroke is in progress, it copies the area around the finger into a preview and slides
 * the preview panel away from the finger's corner. On release it bakes the stroke into drawnBitmap
 * and records it in Black_White_Activity.history. Every event ends by applying imageMatrix and
 * redrawing the view.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Black_White;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;

import unnamed.BrushStroke;

// Handles drawing, panning and the preview panel for a TouchImageView.
public class TouchListener implements View.OnTouchListener
{

    public final TouchImageView imageView;

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        imageView.scaleDetector.onTouchEvent(event);
        imageView.pointerCount = event.getPointerCount();
        // Example: progress 20 places the point 60 pixels above the finger.
        imageView.touchPoint = new PointF(event.getX(), event.getY()-Black_White_Activity.offsetSeekBar.getProgress()*3.0f);
        // Screen to bitmap: subtract the matrix offset, then divide by its scale; with offset 50
        // and scale 0.5, x 300 maps to 500.
        imageView.imageTouchX = (imageView.touchPoint.x - imageView.matrixValues[Matrix.MTRANS_X]) / imageView.matrixValues[Matrix.MSCALE_X];
        imageView.imageTouchY = (imageView.touchPoint.y - imageView.matrixValues[Matrix.MTRANS_Y]) / imageView.matrixValues[Matrix.MSCALE_Y];

        switch(event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:

                // Restores the screen-scaled width, blur and shader matrix, because ACTION_UP
                // leaves the paint set up for bitmap pixels.
                imageView.brushPaint.setStrokeWidth(imageView.brushWidth * TouchImageView.brushScale);
                imageView.brushPaint.setMaskFilter(new BlurMaskFilter(15f * TouchImageView.brushScale, BlurMaskFilter.Blur.NORMAL));
                imageView.brushPaint.getShader().setLocalMatrix(imageView.imageMatrix);

                imageView.lastPoint.set(imageView.touchPoint);
                imageView.downPoint.set(imageView.lastPoint);

                // In PAN or PAN_ZOOM the touch only pans; in any other mode a stroke starts.
                if (imageView.touchMode != TouchImageView.PAN && imageView.touchMode != TouchImageView.PAN_ZOOM) {
                    imageView.drawing = true;
                    Black_White_Activity.previewImage.setVisibility(View.VISIBLE);
                }

                imageView.cursorPath.reset();
                imageView.cursorPath.moveTo(imageView.touchPoint.x, imageView.touchPoint.y);
                imageView.cursorPath.addCircle(imageView.touchPoint.x, imageView.touchPoint.y, imageView.brushWidth * TouchImageView.brushScale / 2f, Path.Direction.CW);

                // Each stroke gets a new list because the list is handed to a BrushStroke in
                // history.
                imageView.strokePoints = new ArrayList<PointF>();
                imageView.strokePoints.add(new PointF(imageView.imageTouchX, imageView.imageTouchY));

                // Both paths start here: imageStrokePath in bitmap pixels for baking, strokePath
                // in screen pixels for the preview.
                imageView.imageStrokePath.moveTo(imageView.imageTouchX, imageView.imageTouchY);
                imageView.strokePath.moveTo(imageView.touchPoint.x, imageView.touchPoint.y);

                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Lifting a finger after a plain zoom returns to NONE so the next touch draws;
                // PAN_ZOOM is left as it is.
                if(imageView.touchMode == TouchImageView.ZOOM)
                    imageView.touchMode = TouchImageView.NONE;
                break;

            case MotionEvent.ACTION_MOVE:
                if(imageView.touchMode != TouchImageView.PAN && imageView.touchMode != TouchImageView.PAN_ZOOM && imageView.drawing)
                {
                    imageView.cursorPath.reset();
                    imageView.cursorPath.moveTo(imageView.touchPoint.x, imageView.touchPoint.y);
                    imageView.cursorPath.addCircle(imageView.touchPoint.x, imageView.touchPoint.y, imageView.brushWidth * TouchImageView.brushScale / 2f, Path.Direction.CW);

                    imageView.strokePoints.add(new PointF(imageView.imageTouchX, imageView.imageTouchY));
                    imageView.imageStrokePath.lineTo(imageView.imageTouchX, imageView.imageTouchY);
                    imageView.strokePath.lineTo(imageView.touchPoint.x, imageView.touchPoint.y);

                    // Builds the cached view image, which is copied below so the cache can be
                    // destroyed right after use.
                    imageView.buildDrawingCache();

                    try {
                        // getDrawingCache can return null, for example for a view too large to
                        // cache; the resulting NullPointerException is caught and the preview
                        // keeps its last image.
                        Bitmap currentView = Bitmap.createBitmap(imageView.getDrawingCache());

                        // Copy the area around the touch point into the preview bitmap
                        imageView.thumbCanvas.drawRect(imageView.thumbRect, imageView.fillPaint);
                        // The source is the 200x200 square centred on the touch point, drawn into
                        // the 100x100 preview at half size.
                        imageView.thumbCanvas.drawBitmap(currentView, new Rect((int)imageView.touchPoint.x - 100,
                                (int)imageView.touchPoint.y - 100,
                                (int)imageView.touchPoint.x + 100,
                                (int)imageView.touchPoint.y + 100),
                                imageView.thumbRect, imageView.maskPaint);

                        Black_White_Activity.previewImage.setImageBitmap(imageView.thumbBitmap);

                        imageView.destroyDrawingCache();
                    } catch (NullPointerException x) {
                        x.printStackTrace();
                    }

                    // Example: a 300 pixel preview gives a 390 pixel corner square.
                    int panelSize = (int)(1.3 * Black_White_Activity.previewImage.getWidth());

                    // True when the touch is inside the bottom-left square of 1.3 times the
                    // preview width. The panel sits bottom-left and slides to the top while the
                    // finger is in that square; it slides only when its side changes.
                    boolean inCorner = imageView.touchPoint.x <= panelSize && imageView.touchPoint.y >= (imageView.viewHeight-panelSize);

                    if(inCorner && !imageView.panelExpanded) {
                        imageView.panelExpanded = true;

                        // The negative y moves the panel up by viewHeight minus its width, from
                        // the bottom to the top; PanelAnimationListener then sets the margin to
                        // match.
                        TranslateAnimation panelDown = new TranslateAnimation(0, 0, 0, -(imageView.viewHeight - Black_White_Activity.previewImage.getWidth()));
                        panelDown.setDuration(500);
                        panelDown.setFillAfter(false);
                        panelDown.setAnimationListener(imageView.new PanelAnimationListener());
                        Black_White_Activity.previewImage.startAnimation(panelDown);
                    }
                    else if(!inCorner && imageView.panelExpanded) {
                        imageView.panelExpanded = false;

                        TranslateAnimation panelUp = new TranslateAnimation(0, 0, 0, imageView.viewHeight - Black_White_Activity.previewImage.getWidth());
                        panelUp.setDuration(500);
                        panelUp.setFillAfter(false);
                        panelUp.setAnimationListener(imageView.new PanelAnimationListener());
                        Black_White_Activity.previewImage.startAnimation(panelUp);
                    }
                }
                else
                {
                    // Pans only when both this event and the previous one had a single pointer, so
                    // the first move after a pinch or a lifted finger does not jump.
                    if(imageView.lastPointerCount == 1 && imageView.pointerCount == 1) {
                        imageView.imageMatrix.postTranslate(imageView.touchPoint.x - imageView.lastPoint.x, imageView.touchPoint.y - imageView.lastPoint.y);
                    }

                    // lastPoint is updated on every pan move, so each step translates only by the
                    // distance since the previous event.
                    imageView.lastPoint.set(imageView.touchPoint.x, imageView.touchPoint.y);
                }

                break;

            case MotionEvent.ACTION_UP:
                // After a pan the cache is refreshed here; during a zoom, onScale refreshes it.
                if(imageView.touchMode == TouchImageView.PAN)
                    imageView.imageMatrix.getValues(imageView.matrixValues);

                int dY = (int)Math.abs(imageView.touchPoint.y - imageView.downPoint.y);
                int dX = (int)Math.abs(imageView.touchPoint.x - imageView.downPoint.x);

                // A move shorter than 3 pixels on both axes counts as a tap and fires the click
                // listener.
                if(dX < 3 && dY < 3)
                    imageView.performClick();

                if(imageView.drawing) {
                    // Bake onto the canvas
                    imageView.brushPaint.setStrokeWidth(imageView.brushWidth);
                    imageView.brushPaint.setMaskFilter(new BlurMaskFilter(15f, BlurMaskFilter.Blur.NORMAL));
                    imageView.brushPaint.getShader().setLocalMatrix(new Matrix());
                    imageView.mainCanvas.drawPath(imageView.imageStrokePath, imageView.brushPaint);
                }

                Black_White_Activity.previewImage.setVisibility(View.INVISIBLE);

                // Each ACTION_UP records the points, colour mode and bitmap-pixel width collected
                // since ACTION_DOWN.
                Black_White_Activity.history.add(new BrushStroke(imageView.strokePoints, imageView.colorMode, imageView.brushWidth));

                // All three paths are reset here because ACTION_DOWN only calls moveTo on them and
                // does not clear them.
                imageView.cursorPath.reset();
                imageView.imageStrokePath.reset();
                imageView.strokePath.reset();
                imageView.drawing = false;

                break;
        }

        // Saved for the next event's one-pointer pan check.
        imageView.lastPointerCount = imageView.pointerCount;
        // Applies the matrix changed by pan or zoom to the view and redraws the stroke preview.
        imageView.setImageMatrix(imageView.imageMatrix);
        imageView.invalidate();

        return true;
    }

    public TouchListener(TouchImageView view) {
        imageView = view;
    }
}
