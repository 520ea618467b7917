package com.mibezo.photoeditor.fotoappphotoeditor.Drip;

import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import com.mibezo.photoeditor.fotoappphotoeditor.Save_ShareActivity;

import unnamed.AdManager;
import unnamed.GalleryAdCallback;

/**
 * Opens Save_ShareActivity with the saved path, as the other screens do: past the click limit an
 * interstitial is shown first when one is loaded; without a network, or when the save failed,
 * only a toast is shown.
 */
public class ApplyFinishRunnable implements Runnable {
    public final DripActivity.ApplyTask applyTask;

    public ApplyFinishRunnable(DripActivity.ApplyTask applyTask) {
        this.applyTask = applyTask;
    }

    @Override
    public void run() {
        final DripActivity activity = applyTask.activity;
        final Intent intent = new Intent(activity, Save_ShareActivity.class);
        intent.putExtra("path", activity.filePath);
        AdManager.clickCount++;
        if (activity.filePath == null) {
            Toast.makeText(activity, "Please try again", Toast.LENGTH_SHORT).show();
        } else if (!AdManager.isNetworkAvailable(activity)) {
            Toast.makeText(activity, "Please Connect Internet Connection", Toast.LENGTH_SHORT).show();
        } else if (AdManager.clickCount <= AdManager.clickLimit) {
            activity.startActivity(intent);
        } else if (AdManager.interstitialAd == null) {
            AdManager.loadInterstitial(activity);
            AdManager.isAdShowing = false;
            activity.startActivity(intent);
        } else {
            if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                AdManager.isAdShowing = true;
                AdManager.interstitialAd.show(activity);
            }
            AdManager.interstitialAd.setFullScreenContentCallback(new GalleryAdCallback(activity, intent));
        }
    }
}
