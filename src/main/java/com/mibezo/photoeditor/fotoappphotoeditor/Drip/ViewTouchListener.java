/*
 * Drags a view by its translation, using raw screen coordinates so the view's own movement does
 * not shift the reference point.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Drip;

import android.view.MotionEvent;
import android.view.View;

/** Drags the touched view with the finger. */
public class ViewTouchListener implements View.OnTouchListener {
    public float startX, startY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // This is the finger's offset from the current translation: raw 300 with
                // translation 100 gives 200, so a move to raw 350 sets translation 150.
                startX = event.getRawX() - view.getTranslationX();
                startY = event.getRawY() - view.getTranslationY();
                return true;
            case MotionEvent.ACTION_MOVE:
                view.setTranslationX(event.getRawX() - startX);
                view.setTranslationY(event.getRawY() - startY);
                return true;
            default:
                return true;
        }
    }
}
