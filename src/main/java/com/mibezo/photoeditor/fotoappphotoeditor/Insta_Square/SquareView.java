/*
 * Stacks two children in a FrameLayout: a center-cropped ImageView showing the background bitmap
 * or color, and a MatrixImageView on top holding the photo. Both children get the same rectangle,
 * the largest one of the current aspect ratio centered in the view. It is applied once at the
 * first sized layout with ratio 1, and again on each setRatio call. getOutputBitmap renders the
 * same layering with a short side of 1080 pixels: the background scaled to cover, then the photo
 * drawn with the photo view's image matrix scaled from view size to output size.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Insta_Square;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import unnamed.CanvasBackground;
import unnamed.MatrixImageView;

/** Crop surface + background compositor for {@link Insta_SquareActivity}. */
public class SquareView extends FrameLayout {

    public Context context;
    /**
     * Width divided by height of the frame; 1 is square. Only setRatio changes it, and the first
     * layout always uses 1.
     */
    public float ratio=1;
    /**
     * Keeps the initial frame from being applied again, so a later layout pass does not undo a
     * ratio set by setRatio.
     */
    public boolean laidOut;
    /**
     * Shared object from the activity; getOutputBitmap reads its bitmap or color at save time.
     */
    public CanvasBackground background;

    public ImageView imageView;
    public MatrixImageView photoView;

    /**
     * Child order sets drawing order, so imageView, added first, lies beneath photoView.
     */
    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = getContext();
        imageView=new ImageView(this.context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView);
        photoView =new MatrixImageView(this.context);
        addView(photoView);
    }

    public void setImageBitmap(Bitmap bitmap){
        photoView.setImageBitmap(bitmap);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed,left,top,right,bottom);
        // Waits for a pass with changed bounds and a non-zero size, because computeRect needs the
        // real width and height.
        if (!laidOut&&changed&&getWidth()>0&&getHeight()>0){
            laidOut=true;
            Rect rect = computeRect(1f);
            applyRect(imageView, rect);
            applyRect(photoView, rect);
        }
    }

    /**
     * Sizes the view to the rectangle and places it with left and top margins, which FrameLayout
     * applies from its top-left corner. The cast holds because addView gives each child
     * FrameLayout.LayoutParams, a subclass of MarginLayoutParams.
     */
    public final void applyRect(View view,Rect rect){
        if (view!=null){
            MarginLayoutParams layoutParams = (MarginLayoutParams)view.getLayoutParams();
            if (layoutParams==null){
                layoutParams=generateDefaultLayoutParams();
            }
            layoutParams.width=rect.width();
            layoutParams.height=rect.height();
            layoutParams.leftMargin=rect.left;
            layoutParams.topMargin=rect.top;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * A bitmap takes priority and is shown in imageView; without one, the image is cleared and the
     * color fills the view. A null argument is stored, so getOutputBitmap draws no background, but
     * the current display is left as it is.
     */
    public void setBackground(CanvasBackground canvasBackground) {
        this.background=canvasBackground;
        if (background!=null){
            if (background.bitmap!=null){
                imageView.setImageBitmap(background.bitmap);
                return;
            }
            imageView.setImageBitmap(null);
            imageView.setBackgroundColor(background.color);
        }
    }

    /**
     * Example: ratio 0.8 gives a 1080 x 1350 output, and a photoView of 800 x 1000 on screen gives
     * widthRatio and heightRatio of 1.35 each. Any Throwable, including running out of memory, is
     * caught and null is returned.
     */
    public Bitmap getOutputBitmap() {
        int outW, outH;
        if(ratio>1){
            outW = (int) (ratio * 1080);
            outH = 1080;
        }else {
            outW = 1080;
            outH = (int) (1080 / ratio);
        }
        try{
            float widthRatio = (float) outW * 1f / photoView.getWidth();
            float heightRatio = (float) outH * 1f / photoView.getHeight();
            Bitmap bitmap = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
            if (background!=null){
                Bitmap bgBitmap = background.bitmap;
                if (bgBitmap!=null){
                    Matrix matrix = new Matrix();
                    float bitmapWidth = bgBitmap.getWidth();
                    float bitmapHeight = bgBitmap.getHeight();
                    // Cover scaling: the larger factor fills both sides, and the centering
                    // translate splits the overflow evenly. Example: a 300 x 200 bitmap into 1080
                    // x 1080 uses max(3.6, 5.4) = 5.4, giving 1620 x 1080 shifted left by 270.
                    float scale = Math.max(outW/bitmapWidth, outH/bitmapHeight);
                    matrix.setScale(scale, scale);
                    matrix.postTranslate(Math.round((outW-bitmapWidth*scale)*.5f), Math.round((outH-bitmapHeight*scale)*.5f));
                    canvas.drawBitmap(bgBitmap,matrix,null);
                }else {
                    canvas.drawColor(background.color);
                }
            }
            // Starts from the matrix the photo view uses on screen, then post-scales it so view
            // coordinates map to output pixels, keeping the placement seen in the view.
            Matrix matrix = new Matrix();
            matrix.set(photoView.getImageMatrix());
            matrix.postScale(widthRatio, heightRatio);
            Bitmap imageBitmap = photoView.getImageBitmap();
            canvas.drawBitmap(imageBitmap, matrix, paint);
            return bitmap;
        }catch (Throwable th){
            th.printStackTrace();
            return null;
        }
    }


    /**
     * Returns the largest rectangle of the given width-to-height ratio that fits in the view,
     * centered. Example: a 1000 x 800 view with ratio 1 gives 800 x 800 at left 100, top 0; with
     * ratio 2 it gives 1000 x 500 at left 0, top 150.
     */
    public final Rect computeRect(float ratio) {
        Rect rect=new Rect();
        int w = getWidth();
        int h = getHeight();
        int i2, i3;
        // A ratio wider than the view fills the width, with height = width / ratio; otherwise the
        // height fills, with width = height * ratio. i2 holds the height and i3 the width.
        if (ratio > (float) w*1f / (float) h) {
            i2 = Math.round((float) w/ratio);
            i3 = w;
        } else {
            i3 = Math.round((float) h*ratio);
            i2 = h;
        }
        int i4 = Math.round((float) (w-i3)*.5f);
        int i5= Math.round((float) (h-i2)*.5f);
        rect.left=i4;
        rect.top=i5;
        rect.right=rect.left+i3;
        rect.bottom=rect.top+i2;
        return rect;
    }

    /**
     * Applies the new frame at once using the current size, and stores the ratio so
     * getOutputBitmap produces the same proportions.
     */
    public void setRatio(float ratio){
        this.ratio = ratio;
            Rect rect = computeRect(ratio);
            applyRect(imageView, rect);
            applyRect(photoView, rect);
    }
}
