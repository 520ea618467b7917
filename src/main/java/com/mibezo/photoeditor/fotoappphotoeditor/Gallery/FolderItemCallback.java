/*
 * Handles a chosen folder: it switches the activity from the folder list to the image grid, sets
 * the title to the folder name and then starts ImageLoadTask, either directly or after an
 * interstitial ad closes. selectedBucketId must be set before the task runs, because the task
 * reads it to pick its query. AdManager's static counters decide whether an ad is due; when
 * offline only a toast is shown and no load is started.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Gallery;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import unnamed.AdManager;

public class FolderItemCallback implements FolderAdapter.FolderAdapterInterface {
    public final GalleryActivity activity;

    public FolderItemCallback(GalleryActivity galleryActivity) {
        activity = galleryActivity;
    }

    @Override
    public void itemClick(int position) {
        // A second 800 ms debounce, on the activity's own lastClickTime, on top of the one in
        // FolderClickListener.
        if ((SystemClock.elapsedRealtime() -
                activity.lastClickTime) < 800) {
            return;
        }
        activity.lastClickTime = SystemClock.elapsedRealtime();
        // An empty bucketId, as on the "All Images" entry, makes ImageLoadTask query every image.
        activity.selectedBucketId = activity.folders.get(position).bucketId;
        activity.imagePaths.clear();
        activity.folderList.setVisibility(View.GONE);
        activity.imageGrid.setVisibility(View.VISIBLE);
        activity.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        activity.titleView.setSingleLine(true);
        activity.titleView.setMarqueeRepeatLimit(-1);
        activity.titleView.setSelected(true);
        activity.titleView.setText(
                new StringBuilder("")
                        .append(activity.folders.get(position).name)
                        .toString());
        // The count is raised before the network check, so taps made offline also move it toward
        // clickLimit.
        AdManager.clickCount++;
        if (AdManager.isNetworkAvailable(activity)) {
            // An ad is due only once clickCount exceeds clickLimit; e.g. with a limit of 3, the
            // fourth counted tap qualifies.
            if (AdManager.clickCount > AdManager.clickLimit) {
                if (AdManager.interstitialAd != null) {
                    if (activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                        AdManager.isAdShowing = true;
                        AdManager.interstitialAd.show(activity);
                    }
                    // The dismissed and failed paths both drop the used ad, request a new one and
                    // start the image load, so the grid fills only after the ad is gone; only
                    // dismissal resets clickCount.
                    AdManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            AdManager.interstitialAd = null;
                            AdManager.loadInterstitial(activity);
                            AdManager.clickCount = 0;
                            AdManager.isAdShowing = false;
                            activity.new ImageLoadTask().execute(new Void[0]);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            AdManager.interstitialAd = null;
                            AdManager.loadInterstitial(activity);
                            AdManager.isAdShowing = false;
                            activity.new ImageLoadTask().execute(new Void[0]);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                        }
                    });
                } else {
                    // With no ad ready, a new one is requested and images load right away, with
                    // clickCount left as it is.
                    AdManager.loadInterstitial(activity);
                    AdManager.isAdShowing = false;
                    activity.new ImageLoadTask().execute(new Void[0]);
                }
            } else {
                activity.new ImageLoadTask().execute(new Void[0]);
            }
        } else {
            Toast.makeText(activity, "Please Connect Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
