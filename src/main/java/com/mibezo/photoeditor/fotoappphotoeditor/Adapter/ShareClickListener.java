/*
 * Handles a thumbnail tap by opening Save_ShareActivity with the file's path in the "path" extra,
 * sometimes after an interstitial ad. A tap within 800 ms of the last accepted one, tracked in
 * adapter.lastClickTime, is ignored. Each accepted tap increments AdManager.clickCount; without a
 * network only a toast is shown. Once the count exceeds clickLimit and an ad is loaded, the ad is
 * shown and the screen opens from the ad's dismiss or failure callback, which also requests a new
 * ad. Otherwise a load is requested and the screen opens at once.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Adapter;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.mibezo.photoeditor.fotoappphotoeditor.Save_ShareActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import unnamed.AdManager;

public class ShareClickListener implements View.OnClickListener {

    public final Creation_Adapter adapter;
    public final int position;

    public ShareClickListener(Creation_Adapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // String.valueOf on a File gives its path string.
        String path = String.valueOf(adapter.files.get(position));
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Ignore repeated taps within 800 ms
        if (elapsedRealtime - adapter.lastClickTime < 800) return;
        // The clock is read again here; a rejected tap returns before this line, so it never
        // resets the 800 ms window.
        adapter.lastClickTime = SystemClock.elapsedRealtime();

        final Intent intent = new Intent(adapter.activity, Save_ShareActivity.class);
        intent.putExtra("path", path);

        // The count also increases when there is no network, so a tap made offline still moves the
        // next ad closer.
        AdManager.clickCount++;
        if (AdManager.isNetworkAvailable(adapter.activity)) {
            // With clickLimit at 3, accepted taps 1 to 3 open the screen directly and tap 4 is the
            // first that tries the ad.
            if (AdManager.clickCount > AdManager.clickLimit) {
                if (AdManager.interstitialAd != null) {
                    // Show the ad only while the app is in the foreground
                    if (((LifecycleOwner) adapter.activity).getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                        AdManager.isAdShowing = true;
                        AdManager.interstitialAd.show(adapter.activity);
                    }
                    AdManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            AdManager.interstitialAd = null;
                            AdManager.loadInterstitial(adapter.activity);
                            // The count is reset only when the ad is dismissed. After a failed
                            // show, the next tap past the limit tries again.
                            AdManager.clickCount = 0;
                            AdManager.isAdShowing = false;
                            adapter.activity.startActivity(intent);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            AdManager.interstitialAd = null;
                            AdManager.loadInterstitial(adapter.activity);
                            AdManager.isAdShowing = false;
                            adapter.activity.startActivity(intent);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                        }
                    });
                    // Returns so the screen is not also opened here; in this path the callbacks
                    // open it.
                    return;
                }
                // No ad is loaded: a load is requested and the screen opens directly. The count is
                // kept, so the next tap checks again.
                AdManager.loadInterstitial(adapter.activity);
                AdManager.isAdShowing = false;
            }
            adapter.activity.startActivity(intent);
        } else {
            Toast.makeText(adapter.activity, "Please Connect Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
