/*
 * Robolectric tests for Edit_Activity in LEGACY graphics mode: filter picks, the adjust slider
 * building a GPUImage filter chain, text stickers, saving a JPEG and opening the share screen, and
 * the sticker list fetched over HTTP. Before each test a local StickerServer listens on the port
 * of AdManager.serverUrl and serves the temp "stickers" folder; it is stopped after each test.
 * start() writes a 60x40 PNG and opens the editor with its path, so every test needs a running
 * server or deliberately stops it first. Volley replies arrive on background threads, so some
 * tests sleep in real time and then idle the main looper.
 */
package com.mibezo.photoeditor.fotoappphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.SeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import com.android.volley.CacheDispatcher;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import server.StickerServer;
import unnamed.AdManager;
import unnamed.DrawableSticker;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class Edit_ActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer stickerServer;

    /** The editor asks the sticker server for its list once, when it opens. */
    @Before
    public void startStickerServer() throws Exception {
        // The port is taken from AdManager.serverUrl so the editor's own requests reach this local
        // server.
        stickerServer = StickerServer.start(URI.create(AdManager.serverUrl).getPort(), folder.newFolder("stickers"));
    }

    @After
    public void stopStickerServer() {
        stickerServer.stop(0);
    }

    private Edit_Activity start() throws Exception {
        File photo = folder.newFile("photo.png");
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        // An opaque, uniform colour, which makes the photo decode to a known bitmap.
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent().putExtra("path", photo.getPath());
        return Robolectric.buildActivity(Edit_Activity.class, intent).setup().get();
    }

    private static void idle() {
        // Runs only the main-looper tasks that are already due, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void filterPickAndSliderReleaseSetTheFilterChain() throws Exception {
        Edit_Activity activity = start();
        activity.filterTab.performClick();
        idle();
        // Item 2 of the filter list sets the thumbnail prefix "thumb_effect_00002" and installs a
        // lookup filter.
        activity.filterList.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("thumb_effect_00002", activity.thumbEffectPrefix);
        assertTrue(activity.gpuImageView.getFilter() instanceof GPUImageLookupFilter);

        activity.adjustTab.performClick();
        activity.contrastIcon.performClick();
        // setProgress alone does not fire onStopTrackingTouch, so the listener is fetched from the
        // shadow and called directly to apply the slider value.
        activity.adjustSeekBar.setProgress(5);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(activity.adjustSeekBar).getOnSeekBarChangeListener();
        listener.onStopTrackingTouch(activity.adjustSeekBar);

        List<GPUImageFilter> chain = ((GPUImageFilterGroup) activity.gpuImageView.getFilter()).getFilters();
        // The group holds the contrast filter first and the earlier lookup filter second, so
        // adjusting keeps the picked filter.
        assertEquals(2, chain.size());
        // GPUImageContrastFilter has no getter: its contrast is read from its private field.
        Field contrast = GPUImageContrastFilter.class.getDeclaredField("contrast");
        contrast.setAccessible(true);
        // Slider progress 5 is expected to give a contrast of 1.5.
        assertEquals(1.5f, contrast.getFloat((GPUImageContrastFilter) chain.get(0)), 0.001f);
        assertEquals(512, ((GPUImageLookupFilter) chain.get(1)).getBitmap().getWidth());
    }

    @Test
    public void textStickerNeedsTextAndSaveOpensTheShareScreenWithTheJpegOnlyOnceWritten() throws Exception {
        Edit_Activity activity = start();
        activity.textTab.performClick();
        // With an empty field, Yes only shows a toast and adds no sticker.
        activity.textDialogYes.performClick();
        assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
        assertNull(activity.stickerViewLayout.getCurrentSticker());

        activity.textEditField.setText("Hello");
        activity.textDialogYes.performClick();
        assertTrue(activity.stickerViewLayout.getCurrentSticker() instanceof DrawableSticker);

        // A folder under the temp root, ending in a separator like the other folderPath values
        // these tests use.
        AdManager.folderPath = folder.getRoot() + File.separator + "saved" + File.separator;
        // The save's background work runs inline, so its result is posted by the time the looper
        // idles 100 ms after the click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Save_ShareActivity.class.getName(), started.getComponent().getClassName());
        File saved = new File(started.getStringExtra("path"));
        assertEquals(folder.getRoot() + File.separator + "saved", saved.getParent());
        try (FileInputStream in = new FileInputStream(saved)) {
            // 0xFF 0xD8 is the JPEG start-of-image marker, so the file was written as a JPEG
            // before the share screen opened.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }

        // Here the folder path is an existing file, so this save fails; it must start nothing and
        // show the retry toast.
        AdManager.folderPath = folder.newFile("not-a-folder") + File.separator;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stickerListComesFromTheServerFolder() throws Exception {
        // A category is a subfolder of the served "stickers" folder; cat.png becomes the first
        // sticker of category "animals", with its URL under AdManager.stickerBaseUrl.
        File animals = new File(folder.getRoot(), "stickers" + File.separator + "animals");
        assertTrue(animals.mkdirs());
        Bitmap cat = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(animals, "cat.png"))) {
            cat.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Edit_Activity activity = start();
        // The reply arrives on Volley's own threads, so the loop sleeps in real time and then
        // idles the main looper, waiting up to 100 × 50 ms = 5 s for the pager's adapter.
        for (int i = 0; i < 100 && activity.stickerPager.getAdapter() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(1, activity.stickerCategories.size());
        assertEquals("animals", activity.stickerCategories.get(0).name);
        assertEquals(AdManager.stickerBaseUrl + "animals/cat.png", activity.stickerCategories.get(0).stickers.get(0).thumbUrl);
        assertEquals(1, activity.stickerPager.getAdapter().getItemCount());
    }

    @Test
    public void anUnreachableStickerServerIsNotAskedAgainOnNewQueues() throws Exception {
        // Stopping the server before the screen opens makes its sticker request fail.
        stickerServer.stop(0);
        long queues = queues();
        start();
        // Roughly 1 s of real time, with main-looper idling, gives any retry or new queue a chance
        // to appear.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            idle();
        }
        // One queue (one cache dispatcher thread) for the screen's requests; a stopped queue of an
        // earlier test may end meanwhile.
        assertTrue(queues() <= queues + 1);
    }

    private static long queues() {
        // Counts the live Volley CacheDispatcher threads; each started RequestQueue runs one, so
        // the count tracks how many queues exist.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof CacheDispatcher).count();
    }
}
