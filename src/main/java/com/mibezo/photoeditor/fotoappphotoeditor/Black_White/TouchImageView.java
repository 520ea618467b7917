/*
 * Shows the filtered photo in an ImageView driven by a single Matrix and lets the user brush the
 * original photo back in through a BitmapShader built on Black_White_Activity.originalBitmap.
 * initDrawing must run before any layout or touch callback that reaches updateBrushScale, because
 * that method uses brushPaint. initDrawing builds drawnBitmap from filteredBitmap, and drawnBitmap
 * is both the displayed image and the target of mainCanvas. TouchListener and ScaleListener change
 * imageMatrix and currentScale, while matrixValues caches the matrix so screen points can be
 * mapped to bitmap pixels. Strokes are previewed on screen in onDraw and baked into drawnBitmap
 * when the finger lifts.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Black_White;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

// Lets users zoom, pan and brush over an image in an ImageView.
public class TouchImageView extends ImageView {
    /**
     * Shown by the view and drawn into through mainCanvas, so baked strokes appear on screen and
     * are what SaveImageTask writes.
     */
    public Bitmap drawnBitmap;
    public Canvas mainCanvas;

    public Matrix imageMatrix;
    public int viewWidth;
    public int viewHeight;

    /**
     * The nine values of imageMatrix; TouchListener reads their scale and translation to map
     * touches, so the cache must be refreshed after the matrix changes.
     */
    public float[] matrixValues;

    // Touch modes
    static final int NONE = 0;
    static final int PAN = 1;
    static final int ZOOM = 2;
    static final int PAN_ZOOM = 3;

    public PointF lastPoint = new PointF();
    /**
     * Limits for currentScale relative to the fitted size; onScale clamps to them.
     */
    public float maxScale = 5f;
    public float minScale = 1f;
    public float currentScale = 1f;
    public int touchMode = NONE;

    /**
     * Height of the fitted image on screen at scale 1, set by fitToView; imageWidth is its
     * counterpart.
     */
    public float imageHeight;

    public PointF touchPoint = new PointF();

    /**
     * Scales the drawable to fit inside the view while keeping its aspect ratio, then centres it.
     * Example: a 1000x500 image in a 500x800 view gets scale 0.5, shows as 500x250, and is offset
     * 275 pixels from the top.
     */
    public void fitToView() {
        Drawable drawable = getDrawable();

        // Nothing to fit without a drawable that has a size
        if(null == drawable || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
            return;
        }

        // Drawable properties

        final int intrinsicWidth = drawable.getIntrinsicWidth();
        final int intrinsicHeight = drawable.getIntrinsicHeight();

        final float drawableWidth = (float)intrinsicWidth;
        final float drawableHeight = (float)intrinsicHeight;

        //
        // Scaling
        //

        // The image must be scaled to fit within the view
        float wRatio = (float)viewWidth / drawableWidth;
        float hRatio = (float)viewHeight / drawableHeight;

        float scale = Math.min(wRatio, hRatio);

        imageMatrix.setScale(scale, scale);

        //
        // Translating
        //

        // Center the scaled image in the view
        float scaledDrawableHeight = scale * drawableHeight;

        float scaledDrawableWidth = scale * drawableWidth;

        float translateY = ((float)viewHeight - scaledDrawableHeight) / 2.f;
        float translateX = ((float)viewWidth - scaledDrawableWidth) / 2.f;

        imageMatrix.postTranslate(translateX, translateY);

        // Size of the image on screen at scale 1
        imageWidth = (float)viewWidth - 2 * translateX;
        imageHeight = (float)viewHeight - 2 * translateY;

        // Apply transformation matrix
        setImageMatrix(imageMatrix);

        imageMatrix.getValues(matrixValues);

        //
        // Check translation limits
        //

        imageMatrix.getValues(matrixValues);

        float dX = matrixValues[Matrix.MTRANS_X];
        float dY = matrixValues[Matrix.MTRANS_Y];

        // With currentScale at 1, the centred offsets fall inside the allowed bounds, so both
        // corrections come out as 0.
        float cX = clampTranslation(dX, (float) viewWidth, imageWidth * currentScale);
        float cY = clampTranslation(dY, (float) viewHeight, imageHeight * currentScale);

        // Translate so image isn't off-screen
        if(cX != 0 || cY != 0)
            imageMatrix.postTranslate(cX, cY);

        imageMatrix.getValues(matrixValues);

        updateBrushScale();
    }

    /**
     * Returns how far to move along one axis: an image larger than the view must keep the view
     * filled, and a smaller one must stay fully inside it. Example: view 800 and image 1000 allow
     * offsets from -200 to 0, so an offset of 50 returns -50 and an offset of -100 returns 0.
     */
    public float clampTranslation(float old, float viewSize, float drawableSize) {
        float min;
        float max;

        if(drawableSize > viewSize) {
            // Scaled bounds of image must be larger than the view size
            // Otherwise we have extra space in the view

            min = viewSize - drawableSize;
            max = 0f;
        } else {
            // Image is smaller than screen

            min = 0f;
            max = viewSize - drawableSize;
        }

        float xReturn = 0f;

        if(old < min)
            xReturn = -old + min;
        else if(old > max)
            xReturn = -old + max;

        return xReturn;
    }

    /** The brush source each stroke keeps: -1 original colours, -2 grey, else the picked tint colour. */
    public int colorMode = -1;
    public float imageWidth;
    /**
     * Screen point of the last ACTION_DOWN; TouchListener compares the release point with it to
     * detect a tap.
     */
    public PointF downPoint = new PointF();
    //
    // Drawing functionality
    //

    // Drawing attributes
    public Path imageStrokePath;
    /**
     * Holds the stroke in screen pixels for the live preview, while imageStrokePath holds the same
     * stroke in bitmap pixels for baking.
     */
    public Path strokePath;
    /**
     * Circle at the finger, drawn with guideStrokePaint while a stroke is in progress.
     */
    public Path cursorPath;
    //
    public ScaleGestureDetector scaleDetector;
    /**
     * True when the preview panel sits at the top; PanelAnimationListener places the panel by this
     * flag after each slide.
     */
    public boolean panelExpanded;
    /**
     * Brush diameter in bitmap pixels; it is multiplied by brushScale wherever it is drawn on
     * screen.
     */
    public float brushWidth = 150f;

    public Paint brushPaint;
    /**
     * Ratio of on-screen pixels to bitmap pixels, zoom included; it is static so BrushView can
     * read it as well.
     */
    public static float brushScale;
    public int pointerCount = -1;
    public boolean drawing = false;
    /**
     * Pointer count of the previous event; panning needs one pointer in both this event and the
     * previous one.
     */
    public int lastPointerCount = -1;
    public ArrayList<PointF> strokePoints;
    public float imageTouchY;
    public float imageTouchX;
    /**
     * Alpha from 0 to 255, applied to the paint by applyBrushSettings.
     */
    public int brushAlpha = 240;
    /**
     * 100x100 bitmap that TouchListener fills with the area around the finger and shows in
     * previewImage.
     */
    public Bitmap thumbBitmap;
    public Canvas thumbCanvas;
    public Rect thumbRect;
    public Paint fillPaint;
    /**
     * SRC_IN keeps the copied pixels only where the canvas already has content, and the white fill
     * drawn before them covers the whole preview.
     */
    public Paint maskPaint;
    public int lastMeasuredHeight;
    public Paint guideStrokePaint;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setClickable(true);
        // Pinch gestures go to ScaleListener, and TouchListener passes every event to this
        // detector first.
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());

        // Set up matrix and matrix array
        imageMatrix = new Matrix();
        matrixValues = new float[9];
        setImageMatrix(imageMatrix);

        // MATRIX makes the ImageView use imageMatrix exactly as set instead of fitting the image
        // itself.
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new TouchListener(this));
        panelExpanded = true;
        setDrawingCacheEnabled(true);
    }

    public void updateShader() {
        // The shader samples sourceBitmap in bitmap pixels; updateBrushScale then gives it
        // imageMatrix so it lines up with the image on screen.
        BitmapShader shader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        brushPaint.setShader(shader);

        updateBrushScale();
    }

    public Bitmap sourceBitmap;

    public void initDrawing() {
        sourceBitmap = Black_White_Activity.originalBitmap;

        drawnBitmap = Bitmap.createBitmap(Black_White_Activity.filteredBitmap);
        // The displayed bitmap is also mainCanvas's target, so baked strokes show up without
        // calling setImageBitmap again.
        this.setImageBitmap(drawnBitmap);
        mainCanvas = new Canvas(drawnBitmap);

        cursorPath = new Path();
        imageStrokePath = new Path();
        strokePath = new Path();
        guideStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        guideStrokePaint.setColor(Color.RED);
        guideStrokePaint.setStyle(Paint.Style.STROKE);
        guideStrokePaint.setStrokeWidth(5f);

        brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeWidth(brushWidth);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        // A software layer is used because hardware-accelerated canvases on older Android versions
        // do not draw BlurMaskFilter.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);

        maskPaint = new Paint();
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        thumbBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        thumbCanvas = new Canvas(thumbBitmap);

        thumbRect = new Rect(0, 0, 100, 100);

        Paint brushPaintErase = new Paint(brushPaint);
        brushPaintErase.setShader(new BitmapShader(Black_White_Activity.filteredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        BitmapShader shader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        brushPaint.setShader(shader);

        Paint brushCursorPaint = new Paint(brushPaint);
    }

    /**
     * Applies the screen-scaled brushWidth and brushAlpha to the paint; any exception, such as
     * brushPaint not yet being created, is ignored.
     */
    public void applyBrushSettings() {
        try {
            brushPaint.setStrokeWidth(brushWidth * brushScale);
            brushPaint.setAlpha(brushAlpha);
        } catch(Exception x) {

        }
    }

    /**
     * Landscape bitmaps use screenWidth over the bitmap width, other bitmaps use the fitted
     * imageHeight over the bitmap height, and the zoom is then multiplied in. Example: a 2000
     * pixel wide landscape bitmap on a 1000 pixel screen at zoom 2 gives brushScale 1, so a
     * brushWidth of 150 is 150 pixels on screen.
     */
    public void updateBrushScale() {
        if (Black_White_Activity.originalBitmap.getWidth() > Black_White_Activity.originalBitmap.getHeight())
            brushScale = (float) Black_White_Activity.screenWidth / Black_White_Activity.originalBitmap.getWidth();
        else
            brushScale = imageHeight / Black_White_Activity.originalBitmap.getHeight();

        brushScale *= currentScale;

        brushPaint.setStrokeWidth(brushWidth * brushScale);
        // The 15 pixel bitmap blur is scaled the same way as the width; ACTION_UP puts it back to
        // 15 for baking.
        brushPaint.setMaskFilter(new BlurMaskFilter(15f * brushScale, BlurMaskFilter.Blur.NORMAL));

        // Maps bitmap pixels to the screen so the original photo revealed by the preview stroke
        // lines up with the displayed image.
        brushPaint.getShader().setLocalMatrix(imageMatrix);
    }

    public void refreshMatrixValues() {
        imageMatrix.getValues(matrixValues);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int drawableLeft, drawableTop;

        float[] data = new float[9];
        imageMatrix.getValues(data);

        drawableLeft = (int)data[Matrix.MTRANS_X];
        drawableTop = (int)data[Matrix.MTRANS_Y];

        super.onDraw(canvas);

        // The clip is the fitted size times currentScale, starting at the matrix offset. Example:
        // offset (50, -100) with a 500x250 image at zoom 2 gives left 50, right 1050 and bottom
        // 400.
        final float aTop = drawableTop;
        final float aLeft = drawableLeft;
        final float aRight = drawableLeft + this.imageWidth * currentScale;
        float aBottom = drawableTop + this.imageHeight * currentScale;

        // A negative top is clipped at 0, and the bottom is never allowed past viewHeight.
        if(drawableTop < 0) {
           aBottom = Math.min((float)viewHeight, aBottom);

            canvas.clipRect(aLeft, 0, aRight, aBottom);
        } else {
            aBottom = Math.min((float)viewHeight, aBottom);
            canvas.clipRect(aLeft, aTop, aRight, aBottom);
        }

        // Preview only: this stroke is in screen coordinates and has not yet been baked into
        // drawnBitmap.
        if(drawing) {
            canvas.drawPath(strokePath, brushPaint);
            canvas.drawPath(cursorPath, guideStrokePaint);
        }
    }

    /**
     * Measure will do the following:
     *  1) Update the internal view width/height
     *  2) If scale == 1, call fitToView()
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only the first measure with a non-zero size fits the image; later passes keep the user's
        // zoom and pan.
        if(sizeInitialized)
            return;

        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // In case the view hasn't been initialized
        if(lastMeasuredHeight != viewWidth || lastMeasuredHeight != viewHeight) {
            // A zero size returns without setting sizeInitialized, so a later measure tries again.
            if(viewWidth == 0 || viewHeight == 0)
                return;

            lastMeasuredHeight = viewHeight;
            if(currentScale == 1) {
                fitToView();
            }

            sizeInitialized = true;
        }
    }

    public boolean sizeInitialized = false;

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight)
    {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        // We need to update brushScale to be relative to the size of the viewport
        updateBrushScale();
    }

    /**
     * A pinch starting in PAN or PAN_ZOOM mode stays PAN_ZOOM; otherwise it is ZOOM. Both
     * stop the current stroke.
     */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Hides the preview panel while the user is pinching.
            Black_White_Activity.previewImage.setVisibility(View.INVISIBLE);
            if(touchMode == PAN || touchMode == PAN_ZOOM) {
                touchMode = PAN_ZOOM;
            }
            else {
                touchMode = ZOOM;
            }

            // Turning drawing off means ACTION_UP will not bake the partial stroke.
            drawing = false;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float mScaleFactor = detector.getScaleFactor();
            float origScale = currentScale;
            currentScale *= mScaleFactor;


            // Clamped to minScale..maxScale, with the factor recomputed so the matrix agrees. From 4
            // with factor 1.5 the scale becomes 5 and the factor 1.25.
            if(currentScale > maxScale) {
                currentScale = maxScale;
                mScaleFactor = maxScale / origScale;
            } else if(currentScale < minScale) {
                currentScale = minScale;
                mScaleFactor = minScale / origScale;
            }

            // While either side still fits inside the view, zoom centres on the view to keep the
            // image centred; otherwise it follows the pinch focus.
            if(imageWidth * currentScale <= viewWidth || imageHeight * currentScale <= viewHeight)
                imageMatrix.postScale(mScaleFactor, mScaleFactor, viewWidth / 2, viewHeight / 2);
            else
                imageMatrix.postScale(mScaleFactor, mScaleFactor, detector.getFocusX(), detector.getFocusY());

            // Refreshes the cache that TouchListener uses to map touches to bitmap pixels.
            imageMatrix.getValues(matrixValues);

            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // Keeps the brush the same size on screen: the slider value plus 50 is divided by the
            // zoom, and brushScale multiplies the zoom back in. Example: progress 100 at zoom 2
            // gives a brushWidth of 75.
            brushWidth = (Black_White_Activity.radiusSeekBar.getProgress()+50) / (float)currentScale;
            Black_White_Activity.magnifier.setShapeRadiusRatio((Black_White_Activity.radiusSeekBar.getProgress()+50) / (float)currentScale);
            updateBrushScale();
        }
    }

    /**
     * When a slide ends, this moves previewImage for real by setting its top margin, because
     * setFillAfter(false) returns the view to its old place as soon as the animation ends.
     */
    public class PanelAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if(panelExpanded) {
                RelativeLayout.LayoutParams marginParams = new RelativeLayout.LayoutParams(Black_White_Activity.previewImage.getWidth(), Black_White_Activity.previewImage.getHeight());
                marginParams.setMargins(0, 0, 0, 0);
                Black_White_Activity.previewImage.setLayoutParams(marginParams);
            }
            else {

                RelativeLayout.LayoutParams marginParams = new RelativeLayout.LayoutParams(Black_White_Activity.previewImage.getWidth(), Black_White_Activity.previewImage.getHeight());
                // A top margin of viewHeight minus the preview width puts a preview as tall as it
                // is wide at the bottom; for example, 1600 and 300 give a margin of 1300.
                marginParams.setMargins(0, viewHeight - Black_White_Activity.previewImage.getWidth(),  0, 0);
                Black_White_Activity.previewImage.setLayoutParams(marginParams);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
