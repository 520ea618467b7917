package com.mibezo.photoeditor.fotoappphotoeditor.Drip.EraseBitmap;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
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

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_erase_background);
        editBitmap = eraseBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Cleared pixels must stay transparent, so the copy keeps alpha where it loses it.
        editBitmap.setHasAlpha(true);
        eraseImage = findViewById(R.id.erase_image);
        eraseImage.setImageBitmap(editBitmap);
        final float radius = Math.max(editBitmap.getWidth(), editBitmap.getHeight()) / 30f;
        eraseImage.setOnTouchListener((view, event) -> {
            // Touch points are mapped from the view into the bitmap through the image matrix.
            Matrix inverse = new Matrix();
            eraseImage.getImageMatrix().invert(inverse);
            float[] point = {event.getX() - eraseImage.getPaddingLeft(), event.getY() - eraseImage.getPaddingTop()};
            inverse.mapPoints(point);
            if (event.getActionMasked() != MotionEvent.ACTION_UP) {
                // Clears each pixel within radius of the point: a CLEAR circle, set pixel by pixel.
                for (int y = Math.max(0, (int) (point[1] - radius)); y < Math.min(editBitmap.getHeight(), point[1] + radius); y++)
                    for (int x = Math.max(0, (int) (point[0] - radius)); x < Math.min(editBitmap.getWidth(), point[0] + radius); x++)
                        if (Math.hypot(x - point[0], y - point[1]) <= radius) editBitmap.setPixel(x, y, Color.TRANSPARENT);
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
