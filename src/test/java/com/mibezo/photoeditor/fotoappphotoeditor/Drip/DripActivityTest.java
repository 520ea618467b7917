/*
 * Robolectric tests for DripActivity's pipeline: the photo is scaled and cut out, then drip
 * styles, colour tinting, the erase-screen round trip, and apply, which saves and opens the share
 * screen, with busy and back-button handling alongside. setUp runs AsyncTask work inline, supplies
 * a synthetic 1000x2000 photo through the static sourceBitmap, builds the activity and idles six
 * seconds so the cut-out and countdown have finished before any test body runs. Tests also change
 * AdManager.nativeAd, AdManager.folderPath and the default TimeZone, and put each back afterwards.
 * Results are read through the activity's fields and the bitmaps of its ImageViews.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Drip;

import static com.mibezo.photoeditor.fotoappphotoeditor.Black_White.Black_White_ActivityTest.adWithoutIcon;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.mibezo.photoeditor.R;
import com.mibezo.photoeditor.fotoappphotoeditor.Drip.EraseBitmap.EraseBackgroundActivity;
import com.mibezo.photoeditor.fotoappphotoeditor.Save_ShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import unnamed.AdManager;
import unnamed.DripMenuAdapter;

@RunWith(RobolectricTestRunner.class)
public class DripActivityTest {
    private DripActivity activity;

    @Before
    public void setUp() {
        // Background steps run in place, so each step's result is there when the looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A red subject (600..1400 tall, 300..700 wide) on a plain white background.
        Bitmap photo = Bitmap.createBitmap(1000, 2000, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        int[] red = new int[400 * 800];
        Arrays.fill(red, Color.RED);
        // Stride 400 matches the 400-pixel-wide block, which is placed at x 300 and y 600, so it
        // covers x 300..699 and y 600..1399.
        photo.setPixels(red, 0, 400, 300, 600, 400, 800);
        // The photo is passed through a static field rather than an intent extra, so it must be
        // set before the activity is built.
        DripActivity.sourceBitmap = photo;
        activity = Robolectric.buildActivity(DripActivity.class).setup().get();
        // Past the delayed call and the 5 s countdown.
        idle(6000);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Bitmap shown(ImageView view) {
        // Returns the bitmap behind an ImageView's BitmapDrawable so a test can compare it by
        // identity or read its pixels.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void preparesScaledPhotoThenPicksDripColourErasesAndApplies() {
        // The 1000x2000 photo is scaled to 512x1024, which keeps its 1:2 aspect ratio.
        assertEquals(512, activity.scaledBitmap.getWidth());
        assertEquals(1024, activity.scaledBitmap.getHeight());
        assertSame(activity.scaledBitmap, shown(activity.frameBackView));
        assertEquals(View.GONE, activity.cropProgressBar.getVisibility());
        assertSame(activity.resultBitmap, shown(activity.frameFrontView));
        assertEquals(1024, activity.resultBitmap.getHeight());
        // The cut-out: transparent where the background was, the subject opaque.
        assertEquals(0, Color.alpha(activity.resultBitmap.getPixel(5, 5)));
        assertEquals(0, Color.alpha(activity.resultBitmap.getPixel(256, 250)));
        assertEquals(Color.RED, activity.resultBitmap.getPixel(256, 512));

        // Drip tab: style 5 reaches lower down than style 1.
        DripMenuAdapter adapter = activity.adapter;
        DripMenuAdapter.Holder holder = adapter.onCreateViewHolder(activity.dripMenuRecyclerView, 0);
        // Position 4 is zero-based, so it binds the fifth style; clicking it applies that style to
        // dripView.
        adapter.onBindViewHolder(holder, 4);
        holder.itemView.performClick();
        Bitmap drip = shown(activity.dripView);
        // In this style, the drip colour is opaque at y 20 and fully transparent by y 40 in the
        // same column.
        assertEquals(Color.rgb(0x26, 0x32, 0x38), drip.getPixel(10, 20));
        assertEquals(0, Color.alpha(drip.getPixel(10, 40)));

        // Colours tab: the white layer is tinted by the picked swatch.
        activity.colorsLayout.performClick();
        assertEquals(View.VISIBLE, activity.colorScroll.getVisibility());
        // Child 2 of stylesLayout is the swatch for 0xF44336; picking it sets selectedColor.
        activity.stylesLayout.getChildAt(2).performClick();
        int red = Color.rgb(0xF4, 0x43, 0x36);
        assertEquals(red, activity.selectedColor);
        Bitmap tinted = shown(activity.postImageView);
        // The tinted layer is a new bitmap; the white layer itself is left untouched.
        assertNotSame(activity.whiteBitmap, tinted);
        // LEGACY graphics copies the white layer but records the lighting filter instead of applying it.
        assertTrue(shadowOf(tinted).getDescription().endsWith(" with LightingColorFilter"));
        assertEquals(red, ((ColorDrawable) activity.mainFrame.getBackground()).getColor());
        // The same colour tints the frame background and, through an SRC_ATOP filter, the drip;
        // PorterDuffColorFilter equality compares colour and mode.
        assertEquals(new PorterDuffColorFilter(red, PorterDuff.Mode.SRC_ATOP), activity.dripView.getColorFilter());

        // Erase tab: round trip through the erase screen.
        activity.eraseLayout.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1001, started.requestCode);
        EraseBackgroundActivity erase = Robolectric.buildActivity(EraseBackgroundActivity.class, started.intent).setup().get();
        ImageView image = erase.eraseImage;
        // A single ACTION_DOWN at the centre of the erase image is enough to erase a spot there.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, image.getWidth() / 2f, image.getHeight() / 2f, 0));
        erase.findViewById(R.id.erase_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(erase).getResultCode());
        // The erased bitmap comes back through a static field rather than the result intent, which
        // is why receiveResult below is given null data.
        Bitmap erased = EraseBackgroundActivity.eraseBitmap;
        // The layers beneath show through the erased spot; the rest of the subject stays.
        assertTrue(erased.hasAlpha());
        assertEquals(0, Color.alpha(erased.getPixel(256, 512)));
        // y 400 maps back to 400 / 0.512 ≈ 781 in the source, inside the red block, and lies away
        // from the erased centre, so it stays red.
        assertEquals(Color.RED, erased.getPixel(256, 400));
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertSame(erased, shown(activity.frameFrontView));

        // Apply: saves the composed frame and opens the share screen with its path; in the
        // afternoon (here 14:xx) the name's hour reads 14, so a save 12 hours later keeps its own.
        TimeZone zone = TimeZone.getDefault();
        // The offset moves the local hour to 14. For example, if the UTC hour is 9 the offset is
        // +5 h, and if it is 20 the offset is −6 h; minutes are unchanged.
        TimeZone.setDefault(new SimpleTimeZone((14 - (int) (System.currentTimeMillis() / 3600000 % 24)) * 3600000, "PM"));
        idle(1000);
        activity.applyButton.performClick();
        idle(100);
        // The real zone is restored as soon as the save has run, so later code and tests see it
        // again.
        TimeZone.setDefault(zone);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Save_ShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("path"));
        assertTrue(saved.length() > 0);
        // Indexes 9 and 10 of the file name hold the hour, which reads 14 rather than a 12-hour
        // 02.
        assertEquals("14", saved.getName().substring(9, 11));

        // A save that fails (the folder is a file) opens no share screen.
        String folder = AdManager.folderPath;
        // The folder path now lies under an existing file, so the save cannot create its directory
        // and fails; the original path is restored once the click has run.
        AdManager.folderPath = saved.getPath() + "/";
        // Clearing the queue ensures the null check below reflects only this second apply.
        shadowOf(activity).clearNextStartedActivities();
        idle(1000);
        activity.applyButton.performClick();
        idle(100);
        AdManager.folderPath = folder;
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photoWithNoUsableColourStillShowsButSaysNoPerson() {
        // All background: the cut-out is empty, so no swatch is left.
        DripActivity.sourceBitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // A uniform blue 300x300 photo with no subject, so the cut-out finds nothing to keep.
        DripActivity.sourceBitmap.eraseColor(Color.BLUE);
        DripActivity dark = Robolectric.buildActivity(DripActivity.class).setup().get();
        // The bitmap is captured after 100 ms, before the delayed call is due, so the identity
        // check after the long idle shows that no second cut-out replaced it.
        idle(100);
        Bitmap first = dark.resultBitmap;
        idle(6000);
        // One crop task: the delayed call does not make a second cut-out.
        assertSame(first, dark.resultBitmap);
        assertEquals(dark.getString(R.string.txt_not_detect_human), ShadowToast.getTextOfLatestToast());
        assertSame(dark.resultBitmap, shown(dark.frameFrontView));
        // For this square 300-pixel source, the scaled width is 1024, not the 512 of the tall
        // photo.
        assertEquals(1024, dark.scaledBitmap.getWidth());
    }

    @Test
    public void withNoPhotoNorAdIconTheScreenOpensAndItsTabsWait() {
        // A cached ad without an icon, and no photo (e.g. after the process was recreated).
        AdManager.nativeAd = adWithoutIcon();
        // sourceBitmap needs no restoring here, because setUp assigns it again before each test.
        DripActivity.sourceBitmap = null;
        try {
            DripActivity empty = Robolectric.buildActivity(DripActivity.class).setup().get();
            assertEquals(View.GONE, empty.findViewById(R.id.ad_app_icon).getVisibility());
            idle(6000);
            // With no photo, nothing is ready, so the erase tab only shows "Please wait" and
            // starts no activity.
            empty.eraseLayout.performClick();
            assertEquals("Please wait", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(empty).getNextStartedActivity());
        } finally {
            AdManager.nativeAd = null;
        }
    }

    @Test
    public void tabsWaitWhileBusyAndBackClosesPanelBeforeAskingToExit() {
        // A visible progress bar marks the screen as busy, so the drip tab refuses to open and its
        // menu stays hidden.
        activity.cropProgressBar.setVisibility(View.VISIBLE);
        activity.dripLayout.performClick();
        assertEquals("Please wait", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.dripMenuRecyclerView.getVisibility());

        activity.cropProgressBar.setVisibility(View.GONE);
        activity.dripLayout.performClick();
        assertEquals(View.VISIBLE, activity.dripMenuRecyclerView.getVisibility());
        // With a panel open, the first back press only closes it; exitDialog is still null, so no
        // exit dialog has been created yet.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.dripMenuRecyclerView.getVisibility());
        assertEquals(null, activity.exitDialog);

        // Once no panel is open, back shows the exit dialog; cancel keeps the activity, and
        // discard on the next back press finishes it.
        activity.onBackPressed();
        assertTrue(activity.exitDialog.isShowing());
        activity.exitDialog.findViewById(R.id.cancel).performClick();
        assertFalse(activity.exitDialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        activity.exitDialog.findViewById(R.id.discard).performClick();
        assertTrue(activity.isFinishing());
    }
}
