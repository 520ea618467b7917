/*
 * Runs a photo from the square editor into the adjust screen and back: it checks the edit tab's
 * request code and target, applies and removes a lookup filter, opens and closes the adjust panel
 * without resizing the photo area, and verifies that done returns a capture sized to that area,
 * which the square screen then shows.
 */
package com.mibezo.photoeditor.fotoappphotoeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mibezo.photoeditor.R;
import com.mibezo.photoeditor.fotoappphotoeditor.Insta_Square.Insta_SquareActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;

@RunWith(RobolectricTestRunner.class)
public class Adjust_FilterActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void editTabOpensTheAdjustScreenWhoseDoneHandsItsImageBack() throws Exception {
        // A solid green 240x160 PNG in a temporary folder; the square activity loads it from the
        // "path" extra.
        Bitmap photo = Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        File file = tmp.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Insta_SquareActivity square = Robolectric.buildActivity(Insta_SquareActivity.class,
                new Intent().putExtra("path", file.getPath())).setup().get();
        // Runs the tasks posted to the main looper so the screen settles before the edit tab is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();

        square.findViewById(R.id.edit_LinearLayout).performClick();
        // The edit tab starts the adjust screen for a result; Robolectric only records the
        // request, so the adjust activity is built by hand next.
        ShadowActivity.IntentForResult request = shadowOf(square).getNextStartedActivityForResult();
        assertEquals(1001, request.requestCode);
        assertEquals(Adjust_FilterActivity.class.getName(), request.intent.getComponent().getClassName());

        // Built from the captured intent, so it gets the same extras the square screen sent.
        Adjust_FilterActivity adjust = Robolectric.buildActivity(Adjust_FilterActivity.class, request.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View area = adjust.findViewById(R.id.main_RelativeLayout);
        // Recorded before any panel opens, so the later size checks compare against the untouched
        // photo area.
        int areaWidth = area.getWidth(), areaHeight = area.getHeight();
        assertTrue(areaHeight > 0);

        // The Filter tab shows the thumbnails; a tap puts that filter on the GPU view.
        adjust.findViewById(R.id.filter_RelativeLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView filters = adjust.findViewById(R.id.filter_RecyclerView);
        assertTrue(filters.getChildCount() > 1);
        // Child 1 must give a lookup-based filter and child 0 the plain GPUImageFilter, hence the
        // exact class check after tapping it.
        filters.getChildAt(1).performClick();
        assertTrue(adjust.gpuImageView.getFilter() instanceof GPUImageLookupFilter);
        filters.getChildAt(0).performClick();
        assertEquals(GPUImageFilter.class, adjust.gpuImageView.getFilter().getClass());
        // Panels lie over the photo area: opened, then closed (INVISIBLE), it keeps its size.
        adjust.findViewById(R.id.adjust_RelativeLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(areaHeight, area.getHeight());
        // A second tap closes the panel again before done is pressed.
        adjust.findViewById(R.id.adjust_RelativeLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Done sets RESULT_OK, finishes the screen and publishes the capture through the static
        // resultBitmap field.
        adjust.findViewById(R.id.done_LinearLayout).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(adjust).getResultCode());
        assertTrue(adjust.isFinishing());
        Bitmap result = Adjust_FilterActivity.resultBitmap;
        // The capture is what the GPU view shows, at the full photo area's size, with the photo inside it.
        assertEquals(areaWidth, result.getWidth());
        assertEquals(areaHeight, result.getHeight());
        // LEGACY graphics records draws instead of rendering them: the capture drew the photo.
        assertTrue(shadowOf(result).getDescription().contains("Bitmap for file:" + file.getPath()));

        // Feeds the adjust screen's result intent back to the square screen as if it were
        // returning from request 1001.
        shadowOf(square).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(adjust).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame checks that the very same Bitmap object comes back, in the static field and
        // in the photo view's drawable, not an equal copy.
        assertSame(result, Insta_SquareActivity.loadedBitmap);
        assertSame(result, ((android.graphics.drawable.BitmapDrawable) ((ImageView) square.image.photoView).getDrawable()).getBitmap());
    }
}
