package com.mibezo.photoeditor.fotoappphotoeditor.Drip.EraseBitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.mibezo.photoeditor.R;

import unnamed.BaseActivity;

/**
 * The drip screen's erase screen: shows eraseBitmap, clears it under the finger, and on done
 * stores the result back in eraseBitmap and returns RESULT_OK. Back leaves eraseBitmap as it was.
 */
public class EraseBackgroundActivity extends BaseActivity {
    /** Handed over by DripActivity before the start, and read back by it on RESULT_OK. */
    public static Bitmap eraseBitmap;
    public Bitmap editBitmap;
    public ImageView eraseImage;
    public final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_erase_background);
        editBitmap = eraseBitmap.copy(Bitmap.Config.ARGB_8888, true);
        eraseImage = findViewById(R.id.erase_image);
        eraseImage.setImageBitmap(editBitmap);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        final Canvas canvas = new Canvas(editBitmap);
        final float radius = Math.max(editBitmap.getWidth(), editBitmap.getHeight()) / 30f;
        eraseImage.setOnTouchListener((view, event) -> {
            // Touch points are mapped from the view into the bitmap through the image matrix.
            Matrix inverse = new Matrix();
            eraseImage.getImageMatrix().invert(inverse);
            float[] point = {event.getX() - eraseImage.getPaddingLeft(), event.getY() - eraseImage.getPaddingTop()};
            inverse.mapPoints(point);
            if (event.getActionMasked() != MotionEvent.ACTION_UP) {
                canvas.drawCircle(point[0], point[1], radius, erasePaint);
                eraseImage.invalidate();
            }
            return true;
        });
        findViewById(R.id.erase_back).setOnClickListener(v -> finish());
        findViewById(R.id.erase_done).setOnClickListener(v -> {
            eraseBitmap = editBitmap;
            setResult(RESULT_OK);
            finish();
        });
    }
}
