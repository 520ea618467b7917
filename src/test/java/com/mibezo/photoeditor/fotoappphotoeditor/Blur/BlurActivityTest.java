package com.mibezo.photoeditor.fotoappphotoeditor.Blur;

import static com.mibezo.photoeditor.fotoappphotoeditor.Black_White.Black_White_ActivityTest.assertSavesAndShares;
import static com.mibezo.photoeditor.fotoappphotoeditor.Black_White.Black_White_ActivityTest.stroke;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.mibezo.photoeditor.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void strokePaintsSharpPixelsOverTheBlurredLayerResetRestoresSaveSharesBackAsks() throws Exception {
        // Sharp photo: left half red, right half green.
        Bitmap photo = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Paint green = new Paint();
        green.setColor(Color.GREEN);
        new Canvas(photo).drawRect(300, 0, 600, 600, green);
        File file = tmp.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BlurActivity activity = Robolectric.buildActivity(BlurActivity.class,
                new Intent().putExtra("path", file.getPath())).setup().get();
        // The host's RenderScript leaves the pixels as they are, so the test makes the blurred layer.
        BlurActivity.blurredBitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        BlurActivity.blurredBitmap.eraseColor(Color.BLUE);
        TouchImageView view = activity.touchImageView;
        view.initCanvases();

        stroke(view, view.imageMatrix, 100, 500, 300);

        assertEquals(Color.RED, view.drawingBitmap.getPixel(150, 300));
        assertEquals(Color.GREEN, view.drawingBitmap.getPixel(450, 300));
        assertEquals(Color.BLUE, view.drawingBitmap.getPixel(300, 100));

        activity.findViewById(R.id.resetBtn).performClick();
        Dialog reset = ShadowDialog.getLatestDialog();
        reset.findViewById(R.id.yes).performClick();
        assertTrue(!reset.isShowing());
        assertEquals(Color.BLUE, view.drawingBitmap.getPixel(150, 300));

        stroke(view, view.imageMatrix, 100, 500, 300);
        assertSavesAndShares(activity, tmp.newFolder("saved"));

        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.cancel).performClick();
        assertTrue(!exit.isShowing() && !activity.isFinishing());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.discard).performClick();
        assertTrue(activity.isFinishing());
    }
}
