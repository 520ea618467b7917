/*
 * Opens Save_ShareActivity with the saved file's path, sometimes after an interstitial ad. It must
 * run after SaveImageTask, which sets filePath. Each call with a path raises AdManager.clickCount.
 * Once the count exceeds AdManager.clickLimit and an ad is loaded while the activity is at least
 * STARTED, the ad is shown and the share screen opens from the ad's dismiss or failure callback.
 * Without a network connection nothing opens and a toast asks for one. The shared AdManager fields
 * clickCount, interstitialAd and isAdShowing are read and written here.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Black_White;

import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import com.mibezo.photoeditor.fotoappphotoeditor.Save_ShareActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import unnamed.AdManager;

public class ShareAfterAdTask implements Runnable {

    public final Black_White_Activity activity;

    @Override
    public void run() {
        final Intent shareIntent = new Intent(activity, Save_ShareActivity.class);
        shareIntent.putExtra("path", activity.filePath);
        String path = activity.filePath;
        // A failed save leaves no path, and nothing is shared.
        if (path == null) {
            return;
        }

            // Counted before the network check, so taps made while offline still move toward the
            // limit.
            AdManager.clickCount++;

            if (AdManager.isNetworkAvailable(activity)) {
                // Example: with clickLimit 3 and a count starting at 0, the fourth share is the
                // first one that can show an ad.
                if (AdManager.clickCount > AdManager.clickLimit) {
                    if (AdManager.interstitialAd != null) {
                        if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                            AdManager.isAdShowing = true;
                            AdManager.interstitialAd.show(activity);
                            // Dismissal resets clickCount to 0 and requests the next ad before it
                            // opens the share screen.
                            AdManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    AdManager.interstitialAd = null;
                                    AdManager.loadInterstitial(activity);
                                    AdManager.clickCount = 0;
                                    AdManager.isAdShowing = false;
                                    activity.startActivity(shareIntent);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);
                                    // A failed show leaves clickCount unchanged, so the next share
                                    // tries to show an ad again.
                                    AdManager.interstitialAd = null;
                                    AdManager.loadInterstitial(activity);
                                    AdManager.isAdShowing = false;
                                    activity.startActivity(shareIntent);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent();
                                }
                            });
                            // Returns here so the share screen opens only from a callback, and
                            // never a second time below.
                            return;
                        }
                    } else {

                        // No ad is loaded yet, so one is requested and sharing goes on without
                        // waiting for it.
                        AdManager.loadInterstitial(activity);
                        AdManager.isAdShowing = false;
                    }
                }
                // Reached when the count is under the limit, when no ad was loaded, or when the
                // activity is below STARTED.
                activity.startActivity(shareIntent);

            } else {
                Toast.makeText(activity, "Please Connect Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }

    public ShareAfterAdTask(Black_White_Activity activity) {
        this.activity = activity;
    }
}
