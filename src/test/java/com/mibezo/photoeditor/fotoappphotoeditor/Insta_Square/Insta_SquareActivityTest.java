/*
 * Opens the square-canvas screen on a generated 300 x 200 photo and taps its ratio and background
 * pickers as a user would, then checks what the save writes and which screen follows. open()
 * writes the photo into a per-test temporary folder and points the static AdManager.folderPath,
 * the save target, inside that folder. Tests that save switch AsyncTask to run inline first. The
 * pick helper opens a picker through its tab only when it is hidden, and it flushes the main
 * looper after each tap. Other tests cover the blur background, the back button's two steps, a
 * failed save and an ad without an icon.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Insta_Square;

import static com.mibezo.photoeditor.fotoappphotoeditor.Black_White.Black_White_ActivityTest.adWithoutIcon;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.mibezo.photoeditor.R;
import com.mibezo.photoeditor.fotoappphotoeditor.Save_ShareActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import unnamed.AdManager;

@RunWith(RobolectricTestRunner.class)
public class Insta_SquareActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    Insta_SquareActivity activity;

    /** Opens the screen on a 300x200 photo, red on the left half and blue on the right. */
    @Before
    public void open() throws Exception {
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // setPixels with offset 0, stride 150, x 150, y 0 and a 150 x 200 block paints the right
        // half blue over the red fill.
        int[] blue = new int[150 * 200];
        Arrays.fill(blue, Color.BLUE);
        photo.setPixels(blue, 0, 150, 150, 0, 150, 200);
        File file = tmp.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A subfolder of this test's temporary folder, so saved images stay inside it.
        AdManager.folderPath = tmp.getRoot() + "/out/";
        activity = Robolectric.buildActivity(Insta_SquareActivity.class,
                new Intent().putExtra("path", file.getPath())).setup().get();
        idle();
    }

    void idle() {
        // 100 ms of main-looper time runs the layout and the work posted by a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    void pick(View tab, androidx.recyclerview.widget.RecyclerView picker, int position) {
        if (picker.getVisibility() != View.VISIBLE) tab.performClick();
        idle();
        // Taps the entry's row once the picker is visible and laid out, then flushes what the tap
        // posted.
        picker.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void ratioAndColourShapeTheSavedImageAndOpenTheShareScreen() {
        pick(activity.layout_ratio, activity.ratio_recycler_view, 4); // 16:9
        View photo = activity.image.photoView;
        // The view's shape should match 16:9 (about 1.78); the 0.02 slack covers the rounding of
        // whole-pixel view sizes.
        assertEquals(16 / 9f, photo.getWidth() / (float) photo.getHeight(), 0.02f);

        pick(activity.layout_background, activity.background_recycler_view, 1); // white
        // Makes the save task run inline so the share screen has started by the next idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity.btn_save.performClick();
        idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Save_ShareActivity.class.getName(), next.getComponent().getClassName());
        String path = next.getStringExtra("path");
        assertTrue(new File(path).getPath().startsWith(AdManager.folderPath));
        // Named by time as every screen's save is, so My creations lists it in order among them.
        assertTrue(path, new File(path).getName().matches("\\d{8}_\\d{6}\\.jpg"));
        Bitmap saved = BitmapFactory.decodeFile(path);
        // 16:9 at 1920 px wide gives 1080 px high.
        assertEquals(1920, saved.getWidth());
        assertEquals(1080, saved.getHeight());
        // LEGACY graphics records the composition instead of rendering it: the white background,
        // then the photo scaled from the 320 px wide view to the 1920 px output.
        String drawn = shadowOf(activity.image.getOutputBitmap()).getDescription();
        // "draw color -1" is the int value of opaque white, and the scale 6.0 equals 1920 / 320.
        assertTrue(drawn, drawn.matches("(?s).*draw color -1\nBitmap for file:.*photo.png transformed by .*scale 6.0 6.0.*"));
        // The 3:2 photo sits centred in the 16:9 view, leaving the sides to the background.
        RectF shown = new RectF(0, 0, 300, 200);
        activity.image.photoView.getImageMatrix().mapRect(shown);
        // Here photo is the view, so the 3:2 image must fill the view's height and sit at its
        // centre; a 320 x 180 view shows it at 270 x 180 with 25 px of background on each side.
        assertEquals(photo.getWidth() / 2f, shown.centerX(), 1);
        assertEquals(photo.getHeight(), shown.height(), 1);
        assertTrue(shown.width() < photo.getWidth());
    }

    @Test
    public void blurEntryPutsTheBlurredPhotoBack() {
        pick(activity.layout_background, activity.background_recycler_view, 1);
        // The white entry at position 1 leaves the background without a bitmap.
        assertNull(activity.image.background.bitmap);
        pick(activity.layout_background, activity.background_recycler_view, 0);
        Bitmap blurred = activity.image.background.bitmap;
        // Going back to the blur entry at position 0 reinstalls the screen's own canvasBackground
        // object, now holding a blurred copy of the photo.
        assertSame(activity.canvasBackground, activity.image.background);
        // Red and blue mix where the halves meet.
        int middle = blurred.getPixel(blurred.getWidth() / 2, blurred.getHeight() / 2);
        assertTrue(Color.red(middle) > 60 && Color.blue(middle) > 60);
    }

    @Test
    public void backClosesAnOpenPickerElseAsksBeforeLeaving() {
        activity.layout_ratio.performClick();
        activity.btn_back.performClick();
        // With a picker open, back only hides the picker and opens no dialog.
        assertEquals(View.GONE, activity.ratio_recycler_view.getVisibility());
        assertNull(activity.dialog);

        activity.btn_back.performClick();
        // With nothing open, back asks first; cancel closes the dialog and the screen stays open.
        assertTrue(activity.dialog.isShowing());
        activity.dialog.findViewById(R.id.cancel).performClick();
        assertFalse(activity.dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aFailedSaveOpensNoShareScreen() throws Exception {
        // newFile makes a regular file, so a path beneath it cannot be written and the save fails.
        AdManager.folderPath = tmp.newFile("not-a-folder") + "/";
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the tap debounce
        activity.btn_save.performClick();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nativeAdWithoutIconHidesTheIconView() {
        // A helper shared with the black-and-white screen's tests.
        NativeAd ad = adWithoutIcon();
        View banner = LayoutInflater.from(activity).inflate(R.layout.google_banner, null);
        activity.populateAdView(ad, banner.findViewById(R.id.ad_view_banner));
        assertEquals("Headline", ((TextView) banner.findViewById(R.id.ad_headline)).getText().toString());
        // With no icon, the icon view is hidden while the headline is still filled in.
        assertEquals(View.GONE, banner.findViewById(R.id.ad_app_icon).getVisibility());
    }
}
