/*
 * Opens the share screen for the image just saved, and may show an interstitial ad first when the
 * shared click counter in AdManager has passed its limit. It reaches the editing activity through
 * the SaveTask wrapper for both the context and the saved path. Offline it only shows a toast.
 * Otherwise the screen opens at once, or, when an ad is shown, from the ad's dismiss or failure
 * callback. That callback also drops the used ad, requests a new one and clears the ad-showing
 * flag.
 */
package com.mibezo.photoeditor.fotoappphotoeditor;

import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import unnamed.AdManager;

public class AdThenSaveShareTask implements Runnable{
    public final Edit_Activity.SaveTask wrapper;

    @Override
    public void run() {
        final Intent intent = new Intent(this.wrapper.editActivity, Save_ShareActivity.class);
        // savedImagePath holds the output path set by ImageSaveTask, so this task must run after
        // that one.
        intent.putExtra("path", this.wrapper.editActivity.savedImagePath);
        String savedPath = this.wrapper.editActivity.savedImagePath;
        // A failed save leaves no path, and no share screen is opened for it.
        if (savedPath == null) {
            Toast.makeText(this.wrapper.editActivity, "Please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        // The click is counted before the network check, so a click made offline still moves the
        // counter toward the limit.
        AdManager.clickCount++;
        // Offline, only a toast is shown and the share screen is not opened.
        if (!AdManager.isNetworkAvailable(this.wrapper.editActivity)) {
            Toast.makeText(this.wrapper.editActivity, "Please Connect Internet Connection", Toast.LENGTH_SHORT).show();
        } else if (AdManager.clickCount > AdManager.clickLimit) {
            if (AdManager.interstitialAd != null) {
                // The ad is shown only while the activity is at least STARTED; otherwise control
                // falls out of both ifs to the no-ad path below.
                if (this.wrapper.editActivity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                    AdManager.isAdShowing = true;
                    AdManager.interstitialAd.show(this.wrapper.editActivity);
                    // The callback is set right after show(). The share screen is opened from here
                    // rather than directly, so it appears only once the ad is gone.
                    AdManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            AdManager.interstitialAd = null;
                            AdManager.loadInterstitial(AdThenSaveShareTask.this.wrapper.editActivity);
                            // Only a dismissed ad resets the counter. A failed show leaves it
                            // above the limit, so the next click tries the newly requested ad.
                            AdManager.clickCount = 0;
                            AdManager.isAdShowing = false;
                            AdThenSaveShareTask.this.wrapper.editActivity.startActivity(intent);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            AdManager.interstitialAd = null;
                            AdManager.loadInterstitial(AdThenSaveShareTask.this.wrapper.editActivity);
                            AdManager.isAdShowing = false;
                            AdThenSaveShareTask.this.wrapper.editActivity.startActivity(intent);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                        }
                    });
                    // Returning here keeps the share screen from opening a second time, since the
                    // callback above opens it.
                    return;
                }
            }
            // No ad is ready or shown, so one is requested and the share screen opens at once.
            AdManager.loadInterstitial(this.wrapper.editActivity);
            AdManager.isAdShowing = false;
            this.wrapper.editActivity.startActivity(intent);
        } else {
            this.wrapper.editActivity.startActivity(intent);
        }
    }

    /**
     * Keeps the SaveTask whose activity supplies the saved path and the context for every call.
     */
    public AdThenSaveShareTask(Edit_Activity.SaveTask saveTask) {
        this.wrapper = saveTask;
    }
}
