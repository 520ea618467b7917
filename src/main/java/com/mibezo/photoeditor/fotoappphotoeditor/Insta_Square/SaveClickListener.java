/*
 * Handles the save button: every tap plays the pressed animation, but a SaveTask starts only when
 * 800 ms have passed since the last accepted tap.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Insta_Square;

import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.mibezo.photoeditor.R;

public class SaveClickListener implements View.OnClickListener {
    public final Insta_SquareActivity activity;

    public SaveClickListener(Insta_SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Animation animation = AnimationUtils.loadAnimation(
                activity.getApplicationContext(),
                R.anim.button_pressed
        );
        activity.btn_save.startAnimation(animation);
        // Example: taps at 1000 ms and 1500 ms; the second is 500 ms later and returns. A tap at
        // 1900 ms is 900 ms after the last accepted one and saves.
        if (SystemClock.elapsedRealtime() - activity.lastSaveTime < 800) return;
        activity.lastSaveTime = SystemClock.elapsedRealtime();
        activity.new SaveTask().execute();
    }
}
