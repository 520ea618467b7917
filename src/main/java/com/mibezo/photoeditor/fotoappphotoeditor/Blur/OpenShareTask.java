/*
 * Runs after a save to open Save_ShareActivity with the saved file's path, sometimes after an
 * interstitial ad. It reads the filePath that SaveImageTask left on the activity and stops if that
 * is null. Otherwise it bumps the shared AdManager click counter. Once the counter passes
 * clickLimit while an ad is loaded and the activity is at least STARTED, the ad is shown and the
 * share screen opens when the ad is dismissed or fails to show. Without a network, only a toast is
 * shown.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Blur;

import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import com.mibezo.photoeditor.fotoappphotoeditor.Save_ShareActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import unnamed.AdManager;

public class OpenShareTask implements Runnable {
    public final BlurActivity.SaveTask saveTask;

    public OpenShareTask(BlurActivity.SaveTask saveTask) {
        this.saveTask = saveTask;
    }

    @Override
    public void run() {
        // The intent is built before the null check, but it is started only on paths where
        // filePath is not null.
        final Intent i = new Intent(saveTask.activity,
                Save_ShareActivity.class);
        i.putExtra("path",
                saveTask.activity.filePath);
        String path = saveTask.activity.filePath;
        // A failed save leaves no path, and nothing is shared.
        if (path == null) {
            return;
        }

        // The count rises before the network check, so offline attempts count as well.
        AdManager.clickCount++;

        if (AdManager.isNetworkAvailable(saveTask.activity)) {
            // For example, with clickLimit 3 the fourth counted share shows an ad if one is ready.
            if (AdManager.clickCount > AdManager.clickLimit) {
                if (AdManager.interstitialAd != null) {
                    // Below STARTED the ad is not shown and the share screen opens at once.
                    if (saveTask.activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                        AdManager.isAdShowing = true;
                        AdManager.interstitialAd.show(saveTask.activity);

                        AdManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();

                                // On dismissal the used ad is dropped, the next one starts
                                // loading, the counter restarts at zero and the share screen
                                // opens.
                                AdManager.interstitialAd = null;
                                AdManager.loadInterstitial(saveTask.activity);
                                AdManager.clickCount = 0;
                                AdManager.isAdShowing = false;
                                saveTask.activity.startActivity(i);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);

                                // On failure to show, clickCount is not reset, so the next share
                                // tries an ad again.
                                AdManager.interstitialAd = null;
                                AdManager.loadInterstitial(saveTask.activity);
                                AdManager.isAdShowing = false;
                                saveTask.activity.startActivity(i);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                            }
                        });
                    } else {
                        saveTask.activity.startActivity(i);
                    }
                } else {
                    // With no ad loaded, loading starts and the share screen opens at once.
                    AdManager.loadInterstitial(saveTask.activity);
                    AdManager.isAdShowing = false;
                    saveTask.activity.startActivity(i);
                }
            } else {
                saveTask.activity.startActivity(i);
            }
        }else {
            // When offline, the share screen is not opened.
            Toast.makeText(saveTask.activity, "Please Connect Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
