/*
 * Runs after a save and opens Save_ShareActivity with the saved path, putting an interstitial in
 * front of it once AdManager.clickCount passes AdManager.clickLimit. clickCount grows on every run
 * that has a path, including runs stopped by the network check. It is reset to zero only when a
 * shown ad is dismissed.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Insta_Square;

import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import com.mibezo.photoeditor.fotoappphotoeditor.Save_ShareActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import unnamed.AdManager;

public class SaveRunnable implements Runnable {
    public final Insta_SquareActivity.SaveTask task;

    public SaveRunnable(Insta_SquareActivity.SaveTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        final Intent intent = new Intent(task.activity, Save_ShareActivity.class);
        intent.putExtra("path", task.activity.imagePath);
        // A failed save leaves no path, and no share screen is opened for it.
        if (task.activity.imagePath == null) {
            Toast.makeText(task.activity, "Please try again", Toast.LENGTH_SHORT).show();
            return;
        }

        // Counted before the network check, so saves made while offline still move toward the
        // limit.
        AdManager.clickCount++;
        // With no network, nothing opens at all, not even the share screen.
        if (!AdManager.isNetworkAvailable(task.activity)) {
            Toast.makeText(task.activity, "Please Connect Internet Connection", Toast.LENGTH_SHORT).show();
            return;
        }

        // Example: with a clickLimit of 2, counts 1 and 2 open the share screen directly, and
        // count 3 is the first to try an interstitial.
        if (AdManager.clickCount > AdManager.clickLimit) {
            if (AdManager.interstitialAd != null) {
                // The ad is shown only while the activity is started. Navigation then waits for the
                // dismiss or fail callback; otherwise the share screen opens at once below.
                if (task.activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    AdManager.isAdShowing = true;
                    AdManager.interstitialAd.show(task.activity);
                    // The callback is set after show is called. Both dismissal and failure clear
                    // the used ad, request a new one, clear isAdShowing and then navigate. Only
                    // dismissal resets clickCount, so after a failure the next save tries an ad
                    // again.
                    AdManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            AdManager.interstitialAd = null;
                            AdManager.loadInterstitial(task.activity);
                            AdManager.clickCount = 0;
                            AdManager.isAdShowing = false;
                            task.activity.startActivity(intent);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            AdManager.interstitialAd = null;
                            AdManager.loadInterstitial(task.activity);
                            AdManager.isAdShowing = false;
                            task.activity.startActivity(intent);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                        }
                    });
                    // Navigation is left to the callback above.
                    return;
                }
            }
            // No ad is ready or shown: one is requested and the share screen opens at once.
            AdManager.loadInterstitial(task.activity);
            AdManager.isAdShowing = false;
        }
        task.activity.startActivity(intent);
    }
}
