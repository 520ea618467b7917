package com.yalantis.ucrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UCropActivityTest {

    private ShadowActivity crop(File in, File out) {
        Intent intent = new Intent()
                .putExtra(UCrop.EXTRA_INPUT_URI, Uri.parse("file://" + in.getAbsolutePath()))
                .putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.parse(out.getAbsolutePath()))
                .putExtra(UCrop.EXTRA_ASPECT_RATIO_X, 1f)
                .putExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 1f);
        return shadowOf(Robolectric.buildActivity(UCropActivity.class, intent).create().get());
    }

    @Test
    public void cropsTheCentreSquareAndReturnsTheOutput() throws Exception {
        // 40 x 20: red left half, blue right half; the centre square spans x 10..30.
        Bitmap source = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        int[] red = new int[20 * 20];
        Arrays.fill(red, Color.RED);
        source.setPixels(red, 0, 20, 0, 0, 20, 20);
        File in = File.createTempFile("source", ".png");
        try (FileOutputStream stream = new FileOutputStream(in)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        File out = File.createTempFile("cropped", ".png");

        ShadowActivity result = crop(in, out);

        assertEquals(Activity.RESULT_OK, result.getResultCode());
        assertEquals(Uri.parse(out.getAbsolutePath()),
                result.getResultIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI));
        Bitmap cropped = BitmapFactory.decodeFile(out.getAbsolutePath());
        assertEquals(20, cropped.getWidth());
        assertEquals(20, cropped.getHeight());
        assertEquals(Color.RED, cropped.getPixel(9, 10));
        assertEquals(Color.BLUE, cropped.getPixel(10, 10));
    }

    @Test
    public void unreadableInputReturnsAnError() throws Exception {
        ShadowActivity result = crop(new File("/no/such/image.png"), File.createTempFile("cropped", ".png"));

        assertEquals(UCrop.RESULT_ERROR, result.getResultCode());
        assertTrue(result.getResultIntent().getSerializableExtra(UCrop.EXTRA_ERROR) instanceof Throwable);
    }
}
