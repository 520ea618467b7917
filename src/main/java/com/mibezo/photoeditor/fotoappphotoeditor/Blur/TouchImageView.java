/*
 * An ImageView that shows a blurred copy of an image, where finger strokes paint the original back
 * in, with pinch zoom and panning through an image matrix. initCanvases must run before touches or
 * size changes. It copies BlurActivity's original and blurred bitmaps, makes the blurred copy both
 * the displayed bitmap and maskCanvas's target, and builds the paths and paints that
 * BrushTouchListener uses. onMeasure fits the image once it gets a non-zero size, ScaleListener
 * changes zoom and the matrix, and the static brushScale converts brush widths from bitmap pixels
 * to screen pixels. onDraw clips to the image and overlays the live stroke and the brush circle.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Blur;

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
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class TouchImageView extends ImageView {

    public PointF touchPoint = new PointF();
    public boolean drawing = false;
    /**
     * The last touch in bitmap pixels, set by BrushTouchListener.
     */
    public float imageTouchX, imageTouchY;

    public PointF lastPoint = new PointF();
    public PointF downPoint = new PointF();

    /**
     * zoom is relative to the fitted scale, and ScaleListener keeps it between minZoom and
     * maxZoom.
     */
    public float zoom = 1.0F;
    public float maxZoom = 5;
    public float minZoom = 1;

    /**
     * Values for touchMode, which starts at NONE. The touch listener does not paint while the mode
     * is PAN or PAN_ZOOM.
     */
    static final int NONE = 0;
    static final int PAN = 1;
    static final int ZOOM = 2;
    static final int PAN_ZOOM = 3;

    public int touchMode = NONE;
    public int defaultBrushSize = 25;

    /**
     * imageMatrix maps bitmap pixels to the view. matrixValues is a cached copy refreshed by
     * fitToView, onScale, refreshMatrixValues and a lift in PAN mode, but panning during a move
     * does not refresh it.
     */
    public Matrix imageMatrix;
    public float[] matrixValues;
    /**
     * The size of the fitted image at zoom 1, in view pixels; other code multiplies it by zoom.
     */
    public float displayWidth;
    public float displayHeight;
    public int viewWidth;
    public int viewHeight;
    /**
     * Once set, this stops onMeasure from fitting the image again.
     */
    public boolean sizeInitialized = false;
    public int lastMeasuredHeight;
    public ScaleGestureDetector scaleDetector;
    /**
     * Both counts are -1 until the first touch.
     */
    public int prevPointerCount = -1;
    public int pointerCount = -1;

    public Bitmap originalBitmap;
    /**
     * A mutable blurred copy that is displayed, drawn on by maskCanvas and written out by
     * SaveImageTask.
     */
    public Bitmap drawingBitmap;
    public Bitmap previewBitmap;
    public Canvas maskCanvas;
    public Canvas previewCanvas;
    public Path circlePath;
    public Path maskPath;
    public Path previewPath;
    public Paint borderPaint;
    public Paint brushPaint;
    public Paint fillPaint;
    public Paint maskPaint;
    public Rect previewRect;

    /**
     * The brush width in bitmap pixels; multiplying by brushScale gives screen pixels.
     */
    public float brushWidth = 150;
    /**
     * It is static so BrushView can read it, which means updateBrushStyle in any instance
     * overwrites it for all of them.
     */
    public static float brushScale;
    /**
     * Tracks whether the preview is at the top; it starts true.
     */
    public boolean atTop;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setClickable(true);

        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        imageMatrix = new Matrix();
        matrixValues = new float[9];
        setImageMatrix(imageMatrix);
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new BrushTouchListener(this));
        atTop = true;
        setDrawingCacheEnabled(true);
    }

    // Fits the image to the view size
    public void fitToView() {
        // For example, a 1080 × 1500 view and a 2000 × 1000 bitmap give ratios of 0.54 and 1.5.
        // The scale is then 0.54, the image is 1080 × 540, translateX is 0, translateY is 480, and
        // displayHeight is 540.
        Drawable drawable = getDrawable();

        if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
            return;
        }

        float bitmapWidth = drawable.getIntrinsicWidth();
        float bitmapHeight = drawable.getIntrinsicHeight();

        float ratioWidth = (float) viewWidth / bitmapWidth;
        float ratioHeight = (float) viewHeight / bitmapHeight;
        // To resize the image so that it fits into the view, scale
        // based on the smaller side (either width or height)
        float scale = Math.min(ratioWidth, ratioHeight);

        // Set scale, then set the image translation to place it in the center
        imageMatrix.setScale(scale, scale);
        float translateY = (viewHeight - (scale * bitmapHeight)) / 2;
        float translateX = (viewWidth - (scale * bitmapWidth)) / 2;
        imageMatrix.postTranslate(translateX, translateY);

        displayWidth = viewWidth - 2 * translateX;
        displayHeight = viewHeight - 2 * translateY;

        setImageMatrix(imageMatrix);

        imageMatrix.getValues(matrixValues);
        imageMatrix.getValues(matrixValues);
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];
        // boundDelta then moves the centred image into the allowed translation range at the
        // current zoom.
        float deltaX = boundDelta(transX, viewWidth, displayWidth * zoom);
        float deltaY = boundDelta(transY, viewHeight, displayHeight * zoom);
        if (!(deltaX == 0 && deltaY == 0)) {
            imageMatrix.postTranslate(deltaX, deltaY);
        }
        imageMatrix.getValues(matrixValues);

        // brushScale depends on displayHeight, so it is recomputed after every fit.
        updateBrushStyle();
    }

    public void updateShader() {
        // Replaces brushPaint's shader with one over originalBitmap, where CLAMP repeats edge
        // pixels beyond the bitmap; brushPaint and originalBitmap must already exist from
        // initCanvases.
        BitmapShader bitmapShader = new BitmapShader(originalBitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        brushPaint.setShader(bitmapShader);
        updateBrushStyle();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        // updateBrushStyle needs brushPaint and BlurActivity.originalBitmap, so initCanvases must
        // already have run.
        updateBrushStyle();
    }

    /**
     * Returns the shift that brings the translation into range: an image smaller than the view may
     * sit anywhere in [0, view − image], while a larger one must cover the view, in [view − image,
     * 0]. For example, view 1000, image 1500 and translation 100 give −100, and a translation of
     * −700 gives +200.
     */
    public float boundDelta(float currentTrans, float viewDim, float imageDim) {
        float min, max;
        float deltaX = 0.0f;
        if (imageDim <= viewDim) {
            min = 0;
            max = viewDim - imageDim;
        } else {
            min = viewDim - imageDim;
            max = 0;
        }

        if (currentTrans < min) {
            deltaX = -currentTrans + min;
        } else if (currentTrans > max) {
            deltaX = -currentTrans + max;
        }
        return deltaX;
    }

    public void initCanvases() {
        originalBitmap = BlurActivity.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);

        // Bitmap.createBitmap(Bitmap) may return its source unchanged, so the mutable ARGB_8888
        // copy is what lets maskCanvas draw on the displayed bitmap.
        Bitmap blurredCopy = Bitmap.createBitmap(BlurActivity.blurredBitmap);
        drawingBitmap = blurredCopy.copy(Bitmap.Config.ARGB_8888, true);

        setImageBitmap(drawingBitmap);

        maskCanvas = new Canvas(drawingBitmap);

        circlePath = new Path();

        maskPath = new Path();

        previewPath = new Path();

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.RED);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(5);

        brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeWidth(brushWidth);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        // software layer so that the blur mask filter is drawn
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);

        maskPaint = new Paint();
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // used for drawing the preview
        previewBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        previewCanvas = new Canvas(previewBitmap);

        previewRect = new Rect(0, 0, 100, 100);

        // blur brush
        Paint blurBrush = new Paint(brushPaint);
        BitmapShader blurBitmapShader = new BitmapShader(BlurActivity.blurredBitmap, BitmapShader.TileMode.CLAMP,
                BitmapShader.TileMode.CLAMP);
        blurBrush.setShader(blurBitmapShader);
        // original brush
        Paint originalImageBrush = brushPaint;
        BitmapShader bitmapShader = new BitmapShader(originalBitmap, BitmapShader.TileMode.CLAMP,
                BitmapShader.TileMode.CLAMP);
        originalImageBrush.setShader(bitmapShader);

        Paint resetBrush = new Paint(brushPaint);
    }

    /**
     * Draws the pixels by the finger to the preview area.
     */
    public void drawPreview() {

        // Copies a snapshot of the whole view, takes the 200 × 200 square centred on the touch
        // point and draws it at half scale into the 100 × 100 preview. For example, a touch at
        // (300,400) takes x 200–400 and y 300–500. When the drawing cache is unavailable, the
        // preview is left as it was.
        buildDrawingCache();

        try {
            Bitmap bigBitmap = Bitmap.createBitmap(getDrawingCache());

            // fill previewBitmap with white
            previewCanvas.drawRect(previewRect, fillPaint);

            previewCanvas.drawBitmap(
                    bigBitmap,
                    new Rect(((int) touchPoint.x - 100), ((int) touchPoint.y - 100), ((int) touchPoint.x) + 100, ((int) touchPoint.y) + 100),
                    previewRect, maskPaint);

            BlurActivity.previewImageView.setImageBitmap(previewBitmap);

            destroyDrawingCache();

        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    /**
     * Handles brush size changes.
     */
    public void updateStrokeWidth() {
        try {
            // Applies the scaled width only, leaving the blur and brushScale as they are; any
            // exception, such as brushPaint not yet existing, is ignored.
            brushPaint.setStrokeWidth(brushWidth * brushScale);
        } catch (Exception e) {

        }
    }

    /**
     * Updates the style of the selected filter brush
     */
    public void updateBrushStyle() {
        // For example, a 2000 × 1000 bitmap on a 1080-wide screen gives 0.54, and zoom 2 makes
        // that 1.08, so a width of 150 draws at 162 with a blur of 32.4. Portrait bitmaps use
        // displayHeight, which is 0 until the first fit.
        if (BlurActivity.originalBitmap.getWidth() > BlurActivity.originalBitmap.getHeight()) {
            brushScale = (float) BlurActivity.screenWidth / BlurActivity.originalBitmap.getWidth();
        } else {
            brushScale = displayHeight / BlurActivity.originalBitmap.getHeight();
        }

        brushScale = brushScale * zoom;

        brushPaint.setStrokeWidth(brushWidth * brushScale);
        brushPaint.setMaskFilter(new BlurMaskFilter(30 * brushScale, BlurMaskFilter.Blur.NORMAL));
    }

    public void refreshMatrixValues() {
        imageMatrix.getValues(matrixValues);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // This reads the live matrix rather than the cached matrixValues, so the clip follows
        // panning during a move.
        float[] matrixValues = new float[9];
        imageMatrix.getValues(matrixValues);
        int left = (int) matrixValues[Matrix.MTRANS_X];
        int top = (int) matrixValues[Matrix.MTRANS_Y];

        super.onDraw(canvas);

        // The clip is set after super.onDraw, so it limits only the overlays to the image
        // rectangle, with its top clamped to 0 and its bottom to viewHeight.
        float imageBottom = top + displayHeight * zoom;
        if (top < 0) {
            canvas.clipRect(left, 0, left + (displayWidth * zoom), imageBottom > viewHeight ? viewHeight : imageBottom);
        } else {
            canvas.clipRect(left, top, left + (displayWidth * zoom), imageBottom > viewHeight ? viewHeight : imageBottom);
        }
        // brushPaint still holds the screen-scaled width and imageMatrix shader that were set at
        // down.
        if (drawing) {
            canvas.drawPath(previewPath, brushPaint);
            canvas.drawPath(circlePath, borderPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Measuring repeats until both sizes are non-zero; the fit is applied only at zoom 1.
        if (!sizeInitialized) {
            viewWidth = MeasureSpec.getSize(widthMeasureSpec);
            viewHeight = MeasureSpec.getSize(heightMeasureSpec);

            if (lastMeasuredHeight == viewWidth && lastMeasuredHeight == viewHeight || viewWidth == 0 || viewHeight == 0) {

            } else {
                lastMeasuredHeight = viewHeight;

                if (zoom == 1)
                    fitToView();

                sizeInitialized = true;
            }
        }
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            BlurActivity.previewImageView.setVisibility(INVISIBLE);
            // A pinch that starts in PAN or PAN_ZOOM mode switches to PAN_ZOOM. Otherwise the
            // mode is ZOOM, which the first pointer-up resets to NONE.
            if (touchMode == PAN || touchMode == PAN_ZOOM)
                touchMode = PAN_ZOOM;
            else
                touchMode = ZOOM;

            drawing = false;

            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            float origScale = zoom;
            zoom *= scaleFactor;

            // Shrinks the factor so the matrix lands exactly on maxZoom, or minZoom. Example: at
            // zoom 4 a factor of 1.5 becomes 1.25.
            if (zoom > maxZoom) {
                scaleFactor = maxZoom / origScale;
                zoom = maxZoom;
            } else if (zoom < minZoom) {
                scaleFactor = minZoom / origScale;
                zoom = minZoom;
            }

            // While the scaled image fits within the view in either dimension, scaling is about
            // the view centre so the image stays centred; otherwise it is about the fingers' focus
            // point.
            if (displayWidth * zoom <= viewWidth || displayHeight * zoom <= viewHeight) {
                imageMatrix.postScale(scaleFactor, scaleFactor, viewWidth / 2, viewHeight / 2);
            } else {
                imageMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
            }

            imageMatrix.getValues(matrixValues);

            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // Dividing by zoom keeps the on-screen size steady, because brushScale includes zoom;
            // for example, progress 100 at zoom 2 gives a width of 75.
            brushWidth = (BlurActivity.radiusSeekBar.getProgress() + 50) / zoom;
            BlurActivity.brushView.setShapeRadiusRatio((BlurActivity.radiusSeekBar.getProgress() + 50) / zoom);

            updateBrushStyle();
        }
    }

    /**
     * Because slides do not fill after, each slide's end moves the preview's layout to where it
     * ended: a top margin of 0 when at the top, or viewHeight minus the preview width when at the
     * bottom.
     */
    public class SlideAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (atTop) {
                RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(BlurActivity.previewImageView.getWidth(), BlurActivity.previewImageView.getHeight());
                parms.setMargins(0, 0, 0, 0);
                BlurActivity.previewImageView.setLayoutParams(parms);
            } else {
                RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(BlurActivity.previewImageView.getWidth(), BlurActivity.previewImageView.getHeight());
                parms.setMargins(0, viewHeight - BlurActivity.previewImageView.getWidth(), 0, 0);
                BlurActivity.previewImageView.setLayoutParams(parms);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
