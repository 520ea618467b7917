/*
 * Drives a 400 x 400 StickerView with raw MotionEvents. It checks where an added sticker lands,
 * that one finger drags it, that constrained keeps its centre inside the view, that locked ignores
 * moves, and that two fingers scale it by their change in spread. setUp measures and lays out the
 * view before adding the sticker, so the placement has a real size to work from.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Sticker.New_Sticker_Class;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DrawableSticker;
import unnamed.Sticker;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {
    private StickerView view;
    private Sticker sticker;

    @Before
    public void setUp() {
        view = new StickerView(RuntimeEnvironment.getApplication(), null);
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        sticker = new DrawableSticker(new BitmapDrawable(view.getResources(), Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        view.addSticker(sticker);
    }

    @Test
    public void addedStickerIsCenteredAtHalfTheViewAndDragsWithTheFingerInsideTheView() {
        assertSame(sticker, view.getCurrentSticker());
        // The 100 px sticker should span 100 to 300, a 200 px width that is half of the 400 px
        // view, centred.
        assertEquals(100, sticker.getMappedCorners()[0], 0.01);
        assertEquals(300, sticker.getMappedCorners()[4], 0.01);

        touch(MotionEvent.ACTION_DOWN, 200, 200);
        // A down on the centre followed by a move of (50, 20) shifts the centre by that same
        // offset.
        touch(MotionEvent.ACTION_MOVE, 250, 220);
        assertEquals(new PointF(250, 220), sticker.getMappedCenterPoint());

        view.constrained = true;
        touch(MotionEvent.ACTION_MOVE, 900, 220);
        // The finger went to x 900, but the centre stops at the right edge, 400.
        assertEquals(new PointF(400, 220), sticker.getMappedCenterPoint());

        view.locked = true;
        touch(MotionEvent.ACTION_MOVE, 300, 300);
        assertEquals(new PointF(400, 220), sticker.getMappedCenterPoint());
    }

    @Test
    public void twoFingersScaleTheStickerByTheirSpread() {
        touch(MotionEvent.ACTION_DOWN, 150, 200);
        // Pointer index 1 goes into the action's pointer-index bits, marking the second finger
        // going down, with the fingers 250 apart.
        view.onTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 250));
        // The spread grows from 250 to 500, a factor of 2, so the 200 px sticker becomes 400 px
        // wide; the fingers' midpoint stays at (200, 200), and so does the centre.
        view.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 500));

        float[] corners = sticker.getMappedCorners();
        assertEquals(400, corners[2] - corners[0], 0.01);
        assertEquals(new PointF(200, 200), sticker.getMappedCenterPoint());
    }

    private void touch(int action, float x, float y) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Fingers at 200 - spread/2 and 200 + spread/2 on the line y = 200. */
    private static MotionEvent twoFingers(int action, float spread) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            properties[i].id = i;
            // Finger 0 goes left of 200 and finger 1 goes right, each by half the spread; a spread
            // of 250 gives 75 and 325.
            coords[i].x = 200 + (i == 0 ? -spread : spread) / 2;
            coords[i].y = 200;
        }
        // Two pointers, with x and y precision 1 and zero for meta state, buttons, device, edge
        // flags, source and flags.
        return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
