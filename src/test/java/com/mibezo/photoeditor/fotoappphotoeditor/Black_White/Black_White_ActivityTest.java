package com.mibezo.photoeditor.fotoappphotoeditor.Black_White;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;
import com.mibezo.photoeditor.R;
import com.mibezo.photoeditor.fotoappphotoeditor.Save_ShareActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AdManager;

@RunWith(RobolectricTestRunner.class)
public class Black_White_ActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A blue 600x600 photo with a red square 150..450, opened in the colour-splash screen. */
    private Black_White_Activity open() throws Exception {
        return Robolectric.buildActivity(Black_White_Activity.class, photo(tmp)).setup().get();
    }

    /** An intent whose "path" is a blue 600x600 photo with a red square 150..450. */
    public static Intent photo(TemporaryFolder tmp) throws Exception {
        Bitmap photo = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        int[] red = new int[300 * 300];
        Arrays.fill(red, Color.RED);
        photo.setPixels(red, 0, 300, 150, 150, 300, 300);
        File file = tmp.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().putExtra("path", file.getPath());
    }

    /** A finger stroke along image row y from x0 to x1, in the view's coordinates. */
    public static void stroke(View view, Matrix matrix, float x0, float x1, float y) {
        float[] p = {x0, y, (x0 + x1) / 2, y, x1, y, x1, y};
        matrix.mapPoints(p);
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, i, actions[i], p[2 * i], p[2 * i + 1], 0));
        }
    }

    /**
     * Asserts that the canvas's last drawn path is the stroke along row 300 from x 100 to 500 in
     * image pixels, painted width wide with the pixels of source laid in place (LEGACY graphics
     * records the draw instead of rendering it).
     */
    public static void assertStrokePaints(Canvas canvas, Bitmap source, float width) {
        ShadowCanvas shadow = shadowOf(canvas);
        int last = shadow.getPathPaintHistoryCount() - 1;
        RectF bounds = new RectF();
        shadow.getDrawnPath(last).computeBounds(bounds, true);
        assertEquals(100, bounds.left, 0.5);
        assertEquals(500, bounds.right, 0.5);
        assertEquals(300, bounds.top, 0.5);
        assertEquals(300, bounds.bottom, 0.5);
        Paint paint = shadow.getDrawnPathPaint(last);
        assertEquals(width, paint.getStrokeWidth(), 0.01);
        BitmapShader shader = (BitmapShader) paint.getShader();
        assertSame(source, ReflectionHelpers.getField(shader, "mBitmap"));
        Matrix local = new Matrix();
        shader.getLocalMatrix(local);
        assertTrue(local.isIdentity());
    }

    /** The grey image: made through a saturation filter, which LEGACY graphics names in its description. */
    static boolean isGrey(Bitmap shown) {
        return shadowOf(shown).getDescription().contains("ColorMatrixColorFilter");
    }

    static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    /** Asserts that saving writes a JPEG into AdManager.folderPath and opens the share screen with it. */
    public static void assertSavesAndShares(android.app.Activity activity, File folder) throws Exception {
        String defaultFolder = AdManager.folderPath;
        AdManager.folderPath = folder.getPath() + File.separator;
        AdManager.clickCount = 0;
        try {
            // The save button ignores taps within 800 ms of the clock's start.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            activity.findViewById(R.id.saveBtn).performClick();
            runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        } finally {
            AdManager.folderPath = defaultFolder;
        }

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Save_ShareActivity.class.getName(), started.getComponent().getClassName());
        File saved = new File(started.getStringExtra("path"));
        assertEquals(folder, saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpg") && saved.length() > 0);
    }

    /** A cached native ad without an icon, which is common. */
    public static NativeAd adWithoutIcon() {
        return new NativeAd() {
            public String getHeadline() { return "Headline"; }
            public String getBody() { return "Body"; }
            public String getCallToAction() { return "Open"; }
            public Image getIcon() { return null; }
            public MediaContent getMediaContent() { return null; }
        };
    }

    /** Asserts that a save into a folder that cannot be made writes nothing, says so and opens no share screen. */
    public static void assertFailedSaveSharesNothing(android.app.Activity activity, File notAFolder) {
        String defaultFolder = AdManager.folderPath;
        AdManager.folderPath = notAFolder.getPath() + File.separator;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            activity.findViewById(R.id.saveBtn).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        } finally {
            AdManager.folderPath = defaultFolder;
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Drags the brush out of, into and back out of the bottom-left corner: the preview, at the
     * top when the screen opens, slides down while the finger is away from that corner and up
     * while it is in it, staying there for each move in the corner.
     */
    public static void assertPreviewAvoidsTheFinger(View view, View preview) {
        int h = view.getHeight();
        int down = h - preview.getWidth();
        float[][] moves = {{200, 100, down}, {10, h - 10, 0}, {12, h - 12, 0}, {200, 100, down}};
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 100, 0));
        for (float[] move : moves) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, move[0], move[1], 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            assertEquals(move[2], preview.getTop(), 0);
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, 100, 0));
    }

    /** Asserts that a two-finger pinch from a span of 600 px to 250 px leaves the fitted image at its size. */
    public static void assertPinchingOutStopsAtTheFit(View view, Matrix matrix) {
        float[] fitted = new float[9];
        float[] pinched = new float[9];
        matrix.getValues(fitted);
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 300, 0));
        // The second finger comes down, the span narrows in four moves, then that finger lifts.
        for (int i = 0; i <= 5; i++) {
            float span = 600 - 350 * Math.min(i, 4) / 4f;
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            at[0].x = 300 - span / 2;
            at[1].x = 300 + span / 2;
            at[0].y = at[1].y = 300;
            int action = i == 0 ? MotionEvent.ACTION_POINTER_DOWN : i == 5 ? MotionEvent.ACTION_POINTER_UP : MotionEvent.ACTION_MOVE;
            action |= i % 5 == 0 ? 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT : 0;
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 175, 300, 0));
        matrix.getValues(pinched);
        assertEquals(fitted[Matrix.MSCALE_X], pinched[Matrix.MSCALE_X], 1e-4);
    }

    @Test
    public void anIconlessAdShowsAndAFailedSaveOpensNoShareScreen() throws Exception {
        AdManager.nativeAd = adWithoutIcon();
        try {
            Black_White_Activity activity = open();
            assertEquals(View.GONE, activity.findViewById(R.id.ad_app_icon).getVisibility());
            assertFailedSaveSharesNothing(activity, tmp.newFile("notAFolder"));
        } finally {
            AdManager.nativeAd = null;
        }
    }

    @Test
    public void thePreviewSlidesAwayFromTheFingerAndPinchingOutStopsAtTheFit() throws Exception {
        Black_White_Activity activity = open();
        assertPreviewAvoidsTheFinger(activity.touchImage, Black_White_Activity.previewImage);
        assertPinchingOutStopsAtTheFit(activity.touchImage, activity.touchImage.imageMatrix);
        assertEquals(1, activity.touchImage.currentScale, 0);
    }

    @Test
    public void strokeBringsColourBackUnderTheBrushAndSaveOpensShare() throws Exception {
        Black_White_Activity activity = open();
        TouchImageView view = activity.touchImage;
        assertTrue(isGrey(view.drawnBitmap));
        assertEquals(0, shadowOf(view.mainCanvas).getPathPaintHistoryCount());

        stroke(view, view.imageMatrix, 100, 500, 300);

        // One stroke baked into the shown grey image, painting the colour photo's pixels under
        // the 150 px brush only: the red square's top edge (y 150) and the background stay grey.
        assertEquals(1, shadowOf(view.mainCanvas).getPathPaintHistoryCount());
        assertSame(view.drawnBitmap, ((BitmapDrawable) view.getDrawable()).getBitmap());
        assertEquals(Color.RED, Black_White_Activity.originalBitmap.getPixel(300, 300));
        assertStrokePaints(view.mainCanvas, Black_White_Activity.originalBitmap, 150);

        assertSavesAndShares(activity, tmp.newFolder("saved"));
    }

    @Test
    public void resetAsksThenRestoresGreyAndBackAsksBeforeLeaving() throws Exception {
        Black_White_Activity activity = open();
        TouchImageView view = activity.touchImage;
        stroke(view, view.imageMatrix, 100, 500, 300);
        ((SeekBar) activity.findViewById(R.id.opacitySeekBar)).setProgress(0);

        activity.findViewById(R.id.resetBtn).performClick();
        Dialog reset = ShadowDialog.getLatestDialog();
        reset.findViewById(R.id.no).performClick();
        assertFalse(reset.isShowing());
        Bitmap painted = view.drawnBitmap;
        assertTrue(shadowOf(painted).getDescription().contains("Path"));

        activity.findViewById(R.id.resetBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // A fresh grey image without the stroke is shown.
        assertNotSame(painted, view.drawnBitmap);
        assertSame(view.drawnBitmap, ((BitmapDrawable) view.getDrawable()).getBitmap());
        assertTrue(isGrey(view.drawnBitmap));
        assertFalse(shadowOf(view.drawnBitmap).getDescription().contains("Path"));
        // The brush paints the colours again after a reset, at the opacity still chosen (0 gives alpha 15).
        stroke(view, view.imageMatrix, 100, 500, 300);
        assertStrokePaints(view.mainCanvas, Black_White_Activity.originalBitmap, 150);
        assertEquals(15, shadowOf(view.mainCanvas).getDrawnPathPaint(0).getAlpha());

        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.cancel).performClick();
        assertFalse(exit.isShowing() || activity.isFinishing());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.discard).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recolorPickerOkMakesTheBrushPaintTheTintedGrey() throws Exception {
        Black_White_Activity activity = open();
        activity.findViewById(R.id.recolorBtn).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(Black_White_Activity.filteredBitmap, activity.touchImage.sourceBitmap);
    }
}
