/*
 * Robolectric tests that drive BlurActivity through its full use: the ad panel, the failed-save
 * path, preview placement, pinch zoom, static view cleanup across two stacked screens, brush
 * strokes, reset, save and share, and the exit dialog. Photos, strokes and save/share checks come
 * from helpers imported statically from Black_White_ActivityTest, so both screens are held to the
 * same checks. The tests share static state: AdManager.nativeAd, which is put back to null in a
 * finally block, and BlurActivity's static views and blurredBitmap, which a test replaces after
 * setup.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Blur;

import static com.mibezo.photoeditor.fotoappphotoeditor.Black_White.Black_White_ActivityTest.adWithoutIcon;
import static com.mibezo.photoeditor.fotoappphotoeditor.Black_White.Black_White_ActivityTest.assertFailedSaveSharesNothing;
import static com.mibezo.photoeditor.fotoappphotoeditor.Black_White.Black_White_ActivityTest.assertPinchingOutStopsAtTheFit;
import static com.mibezo.photoeditor.fotoappphotoeditor.Black_White.Black_White_ActivityTest.assertPreviewAvoidsTheFinger;
import static com.mibezo.photoeditor.fotoappphotoeditor.Black_White.Black_White_ActivityTest.assertSavesAndShares;
import static com.mibezo.photoeditor.fotoappphotoeditor.Black_White.Black_White_ActivityTest.photo;
import static com.mibezo.photoeditor.fotoappphotoeditor.Black_White.Black_White_ActivityTest.assertStrokePaints;
import static com.mibezo.photoeditor.fotoappphotoeditor.Black_White.Black_White_ActivityTest.stroke;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.mibezo.photoeditor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AdManager;

@RunWith(RobolectricTestRunner.class)
public class BlurActivityTest {
    /**
     * Each test gets a fresh directory: photo(tmp) writes the input photo there, and newFile or
     * newFolder supply the save targets.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void anIconlessAdShowsAndAFailedSaveOpensNoShareScreen() throws Exception {
        // The ad is static and cached, so it is set before the activity is built and cleared in
        // finally; otherwise every later test in the same JVM would see an ad with no icon.
        AdManager.nativeAd = adWithoutIcon();
        try {
            BlurActivity activity = Robolectric.buildActivity(BlurActivity.class, photo(tmp)).setup().get();
            assertEquals(View.GONE, activity.findViewById(R.id.ad_app_icon).getVisibility());
            // A plain file given where a folder is expected makes the save fail, and the helper
            // then checks that no share screen is started.
            assertFailedSaveSharesNothing(activity, tmp.newFile("notAFolder"));
        } finally {
            AdManager.nativeAd = null;
        }
    }

    @Test
    public void thePreviewSlidesAwayFromTheFingerAndPinchingOutStopsAtTheFit() throws Exception {
        BlurActivity activity = Robolectric.buildActivity(BlurActivity.class, photo(tmp)).setup().get();
        // previewImageView is a static field, so it is read from the class rather than from the
        // instance.
        assertPreviewAvoidsTheFinger(activity.touchImageView, BlurActivity.previewImageView);
        assertPinchingOutStopsAtTheFit(activity.touchImageView, activity.touchImageView.imageMatrix);
        // With a delta of 0, the zoom must be exactly 1 once a pinch-out has been stopped at the
        // fitted size.
        assertEquals(1, activity.touchImageView.zoom, 0);
    }

    @Test
    public void aDestroyedScreenLeavesNoStaticViewsAndAnOlderOneTakesItsOwnBackOnResume() throws Exception {
        // Blur, share, home, Blur again: the older screen stays behind the newer one.
        ActivityController<BlurActivity> older = Robolectric.buildActivity(BlurActivity.class, photo(tmp)).setup();
        // pause().stop() sends the older screen to the background without destroying it, as
        // happens when the user leaves it through share and home.
        older.pause().stop();
        // The newer screen is built from the same intent and destroyed; the null checks below show
        // its destroy clears the static fields even though the older screen is still alive.
        Robolectric.buildActivity(BlurActivity.class, older.getIntent()).setup().pause().stop().destroy();
        assertNull(BlurActivity.previewImageView);
        assertNull(BlurActivity.brushView);
        assertNull(BlurActivity.offsetSeekBar);
        assertNull(BlurActivity.radiusSeekBar);
        assertNull(BlurActivity.blurrinessSeekBar);

        // Restarting and resuming the older screen must point every static field back at its own
        // views; the stroke that follows shows that brushing reaches its mask canvas again, with
        // exactly one path painted.
        older.restart().resume();
        BlurActivity activity = older.get();
        assertSame(activity.findViewById(R.id.preview), BlurActivity.previewImageView);
        assertSame(activity.findViewById(R.id.magnifyingView), BlurActivity.brushView);
        assertSame(activity.findViewById(R.id.offsetBar), BlurActivity.offsetSeekBar);
        assertSame(activity.findViewById(R.id.radiusBar), BlurActivity.radiusSeekBar);
        assertSame(activity.findViewById(R.id.blurrinessSeekBar), BlurActivity.blurrinessSeekBar);
        stroke(activity.touchImageView, activity.touchImageView.imageMatrix, 100, 500, 300);
        assertEquals(1, shadowOf(activity.touchImageView.maskCanvas).getPathPaintHistoryCount());
    }

    @Test
    public void strokePaintsSharpPixelsOverTheBlurredLayerResetRestoresSaveSharesBackAsks() throws Exception {
        // Sharp photo: left half red, right half green.
        Bitmap photo = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        // The left half stays red; setPixels below, with stride 300, x 300, y 0, width 300 and
        // height 600, fills columns 300..599 green.
        photo.eraseColor(Color.RED);
        int[] green = new int[300 * 600];
        Arrays.fill(green, Color.GREEN);
        photo.setPixels(green, 0, 300, 300, 0, 300, 600);
        File file = tmp.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the activity decodes exactly red and green and the pixel checks
            // below can compare colours exactly.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BlurActivity activity = Robolectric.buildActivity(BlurActivity.class,
                new Intent().putExtra("path", file.getPath())).setup().get();
        // The host's RenderScript leaves the pixels as they are, so the test makes the blurred layer.
        BlurActivity.blurredBitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        // Blue appears in neither half of the sharp photo, so any pixel that reads blue comes from
        // the blurred layer.
        BlurActivity.blurredBitmap.eraseColor(Color.BLUE);
        TouchImageView view = activity.touchImageView;
        // Called after blurredBitmap is replaced, so the view's drawing layers are rebuilt over
        // the test's blue layer rather than the one made at setup.
        view.initCanvases();

        stroke(view, view.imageMatrix, 100, 500, 300);

        // The stroke is drawn into the shown blurred layer with the sharp photo's pixels in place.
        assertEquals(Color.BLUE, view.drawingBitmap.getPixel(300, 100));
        assertTrue(shadowOf(view.drawingBitmap).getDescription().contains("Path"));
        assertEquals(1, shadowOf(view.maskCanvas).getPathPaintHistoryCount());
        // The sharp source is left unchanged by the stroke: x 150 falls in the red half and x 450
        // in the green half.
        assertEquals(Color.RED, view.originalBitmap.getPixel(150, 300));
        assertEquals(Color.GREEN, view.originalBitmap.getPixel(450, 300));
        assertStrokePaints(view.maskCanvas, view.originalBitmap, 150);

        // Reset asks for confirmation first; pressing yes closes the dialog, empties the mask's
        // path history and leaves the shown layer blue at (150, 300).
        activity.findViewById(R.id.resetBtn).performClick();
        Dialog reset = ShadowDialog.getLatestDialog();
        reset.findViewById(R.id.yes).performClick();
        assertTrue(!reset.isShowing());
        assertEquals(0, shadowOf(view.maskCanvas).getPathPaintHistoryCount());
        assertEquals(Color.BLUE, view.drawingBitmap.getPixel(150, 300));

        // A fresh stroke after the reset gives the save an edit to write; the new folder is a real
        // directory, so this save succeeds, unlike the one in the first test.
        stroke(view, view.imageMatrix, 100, 500, 300);
        assertSavesAndShares(activity, tmp.newFolder("saved"));

        // The first back press shows the exit dialog, and cancel closes it without finishing; the
        // second back press followed by discard finishes the activity.
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.cancel).performClick();
        assertTrue(!exit.isShowing() && !activity.isFinishing());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.discard).performClick();
        assertTrue(activity.isFinishing());
    }
}
