/*
 * Keeps an ordered list of stickers, each placed by its own matrix, and draws them after the
 * children. Touch gestures become matrix changes on the current sticker. The view takes a gesture
 * from its children only when the down lands on a sticker. onTouchEvent then tracks that down, an
 * optional second finger for scaling, the moves and the up, and reports one outcome to the
 * listener.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Sticker.New_Sticker_Class;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.Sticker;

/**
 * Draws its stickers over its children. One finger drags the sticker under it, two fingers scale
 * it about their midpoint; the touched sticker becomes the current one and gets a border.
 * locked: no touch handling and no border (set while the screen is saved). constrained: a dragged
 * sticker's center stays inside the view.
 */
public class StickerView extends FrameLayout {
    public boolean locked;
    public boolean constrained;
    public OnStickerOperationListener onStickerOperationListener;

    /**
     * Later entries are drawn on top and are found first by the hit test.
     */
    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint();
    /**
     * A finger must travel this many pixels from its down point before the gesture counts as a
     * drag rather than a click.
     */
    private final int touchSlop;
    private Sticker currentSticker;
    /**
     * down* is where the gesture began, for the slop check; last* is the previous move position,
     * for incremental translation; startDistance is the finger spread at the previous scale step.
     */
    private float downX, downY, lastX, lastY, startDistance;
    private boolean moved, zooming;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(3);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    /** Adds the sticker at the view's center, scaled to half the view's shorter side. */
    public void addSticker(Sticker sticker) {
        // Example: a 1000x800 view and a 200x100 sticker give scale 800 / 2 / 200 = 2, so the
        // sticker spans 400 pixels.
        float scale = Math.min(getWidth(), getHeight()) / 2f / Math.max(sticker.getWidth(), sticker.getHeight());
        // Before layout, or for an empty sticker, the division above gives zero, infinity or NaN,
        // so the sticker keeps its own size.
        if (getWidth() == 0 || getHeight() == 0 || sticker.getWidth() <= 0 || sticker.getHeight() <= 0) {
            scale = 1;
        }
        // Translates first so the sticker's center lands on the view's center, then scales about
        // that center so it stays there.
        sticker.matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        sticker.matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        stickers.add(sticker);
        currentSticker = sticker;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (!locked && currentSticker != null) {
            // The loop reads eight values, four x,y corners; the modulo joins the last corner back
            // to the first to close the outline.
            float[] corners = currentSticker.getMappedCorners();
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(corners[i], corners[i + 1], corners[(i + 2) % 8], corners[(i + 3) % 8], borderPaint);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepts only when the down hits a sticker, so touches elsewhere still reach the
        // children.
        return !locked && ev.getActionMasked() == MotionEvent.ACTION_DOWN && findSticker(ev.getX(), ev.getY()) != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentSticker = findSticker(event.getX(), event.getY());
                // Returning false on a down outside every sticker drops the rest of this gesture,
                // and the redraw removes the old border because no sticker is current.
                if (currentSticker == null) {
                    invalidate();
                    return false;
                }
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                moved = false;
                zooming = false;
                if (onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerTouchedDown(currentSticker);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only a second finger starts scaling; a zero spread would divide by zero in the
                // move step, so zooming stays off then.
                if (currentSticker != null && event.getPointerCount() == 2) {
                    startDistance = distance(event);
                    zooming = startDistance > 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentSticker == null) {
                    break;
                }
                if (zooming && event.getPointerCount() >= 2) {
                    float newDistance = distance(event);
                    // The scale is relative to the previous move, not to the gesture's start, so
                    // the factors multiply: spreads 100, 120, 150 give 1.2, then 1.25, which is
                    // 1.5 in all.
                    float scale = newDistance / startDistance;
                    currentSticker.matrix.postScale(scale, scale, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    startDistance = newDistance;
                } else if (!zooming) {
                    moved |= Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop;
                    currentSticker.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                    if (constrained) {
                        constrain(currentSticker);
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (currentSticker != null && onStickerOperationListener != null) {
                    // The up ends the gesture with one report: zoom, a drag past the slop, or
                    // otherwise a click.
                    if (zooming) {
                        onStickerOperationListener.onStickerZoomFinished(currentSticker);
                    } else if (moved) {
                        onStickerOperationListener.onStickerDragFinished(currentSticker);
                    } else {
                        onStickerOperationListener.onStickerClicked(currentSticker);
                    }
                }
                zooming = false;
                break;
        }
        return true;
    }

    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private void constrain(Sticker sticker) {
        PointF center = sticker.getMappedCenterPoint();
        // Pushes the center back to the nearest edge: a center at x = -30 gives dx 30, one at
        // width + 20 gives dx -20.
        float dx = Math.max(0, -center.x) - Math.max(0, center.x - getWidth());
        float dy = Math.max(0, -center.y) - Math.max(0, center.y - getHeight());
        sticker.matrix.postTranslate(dx, dy);
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
