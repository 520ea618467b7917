/*
 * Handles a picked gallery image. It first checks that the file decodes as a bitmap, then stores
 * the file's URI and a fixed output path on the gallery activity. For action codes 100, 200, 300,
 * 400 and 500, read from MainActivity.pendingAction, it counts the click in the shared AdManager
 * state and opens the cropper. Once the count passes AdManager.clickLimit and an interstitial is
 * loaded, the crop waits for the ad's dismiss or failure callback, which also clears the ad and
 * requests a new one. Offline, a toast is shown and no crop starts.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Gallery;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import com.mibezo.photoeditor.fotoappphotoeditor.MainActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.io.File;

import unnamed.AdManager;

public class GalleryItemClickListener
                implements ImageAdapter.ImageAdapterInterface {
            /**
             * Load task whose activity receives cropSourceUri and currentPath and also supplies
             * the context for toasts, lifecycle checks and ads.
             */
            public final GalleryActivity.ImageLoadTask task;

            public GalleryItemClickListener(GalleryActivity.ImageLoadTask task) {
                this.task = task;
            }


            @Override
            public void item_click(String path) {
                // The whole file is decoded only to test that it is a readable image. A null
                // result, as for a missing or non-image file, stops here before any activity state
                // is changed.
                Bitmap myBitmap = BitmapFactory.decodeFile(path);
                if (myBitmap == null) {
                    Toast.makeText(task.activity.getApplicationContext(), "Invalid Image", Toast.LENGTH_SHORT).show();
                    return;
                }
                GalleryActivity activity = task.activity;
                // fromFile encodes the path, so a name with '#', '?' or '%' reaches the cropper whole.
                activity.cropSourceUri = Uri.fromFile(new File(path));
                // Output goes to a fixed file name in app-private storage, so each crop overwrites
                // the previous crop_image.jpg.
                String dirPath = task.activity.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + "cropedddimag";
                File dir = new File(dirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // If the folder still cannot be created, currentPath keeps whatever value it held
                // from an earlier pick.
                if (dir.exists()) {
                    File childFile = new File(dir.getAbsolutePath(), "crop_image.jpg");
                    activity = task.activity;
                    // startCrop later receives this value as the crop destination.
                    activity.currentPath = childFile.getAbsolutePath();
                }
                StringBuilder b = new StringBuilder();
                b.append("onClick:image_Uri  ").append(task.activity.cropSourceUri);
                // Each known action counts the click, may show an interstitial, then opens the cropper
                int requestCode = MainActivity.pendingAction;
                // Branch for code 100; the four branches that follow repeat exactly the same steps
                // for codes 200 to 500, and any other code reaches the end having only set the
                // paths.
                if (requestCode == 100) {
                    // Counted before the network check, so an offline tap still moves the count
                    // toward the next ad.
                    AdManager.clickCount++;
                    if (AdManager.isNetworkAvailable(task.activity)) {
                        // Strictly greater: with a clickLimit of 2, for example, clicks one and
                        // two crop at once and the third is the first that can bring an ad.
                        if (AdManager.clickCount > AdManager.clickLimit) {
                            if (AdManager.interstitialAd != null) {
                                // The ad is shown only while the activity is at least STARTED.
                                if (task.activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                                    // Raised before show() so other code reading AdManager sees an
                                    // ad on screen; both callbacks below lower it again.
                                    AdManager.isAdShowing = true;
                                    AdManager.interstitialAd.show(task.activity);
                                }
                                // The cropper is not started here; it opens from one of these
                                // callbacks when the ad closes or fails, using the URI and path
                                // already stored on the activity.
                                AdManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        super.onAdDismissedFullScreenContent();
                                        // The used ad object is dropped and a fresh load
                                        // requested, so the next interstitial comes from a new ad.
                                        AdManager.interstitialAd = null;
                                        AdManager.loadInterstitial(GalleryItemClickListener.this.task.activity);
                                        // Only a dismissed ad resets the count, starting a new run
                                        // of free clicks up to clickLimit.
                                        AdManager.clickCount = 0;
                                        AdManager.isAdShowing = false;
                                        GalleryActivity activity = GalleryItemClickListener.this.task.activity;
                                        activity.startCrop(activity.cropSourceUri, activity.currentPath);
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        super.onAdFailedToShowFullScreenContent(adError);
                                        // Unlike dismissal, a failure leaves clickCount above the
                                        // limit, so the very next click tries an ad again.
                                        AdManager.interstitialAd = null;
                                        AdManager.loadInterstitial(GalleryItemClickListener.this.task.activity);
                                        AdManager.isAdShowing = false;
                                        GalleryActivity activity = GalleryItemClickListener.this.task.activity;
                                        activity.startCrop(activity.cropSourceUri, activity.currentPath);
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        super.onAdShowedFullScreenContent();
                                    }
                                });
                                // Return here so the crop does not also start below; it now waits
                                // on the callback.
                                return;
                            }
                            // No ad is loaded yet: one is requested and the crop starts at once,
                            // with clickCount left unreset so each later click retries the ad.
                            AdManager.loadInterstitial(task.activity);
                            AdManager.isAdShowing = false;
                        }
                        activity = task.activity;
                        // Path for clicks at or under the limit, and for the no-ad case: the
                        // cropper opens immediately.
                        activity.startCrop(activity.cropSourceUri, activity.currentPath);
                        return;
                    }
                    // Offline: the tap has been counted, but no crop is started.
                    Toast.makeText(task.activity, "Please Connect Internet Connection", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Code 200: same counting, ad and crop steps as code 100.
                if (requestCode == 200) {
                    AdManager.clickCount++;
                    if (AdManager.isNetworkAvailable(task.activity)) {
                        if (AdManager.clickCount > AdManager.clickLimit) {
                            if (AdManager.interstitialAd != null) {
                                // As for code 100, show() is skipped unless the activity is at
                                // least STARTED.
                                if (task.activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                                    AdManager.isAdShowing = true;
                                    AdManager.interstitialAd.show(task.activity);
                                }
                                // The crop for this code also starts only from the dismiss or
                                // failure callback.
                                AdManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        super.onAdDismissedFullScreenContent();
                                        AdManager.interstitialAd = null;
                                        AdManager.loadInterstitial(GalleryItemClickListener.this.task.activity);
                                        // The count resets on dismissal here too; the failure
                                        // callback below leaves it as is.
                                        AdManager.clickCount = 0;
                                        AdManager.isAdShowing = false;
                                        GalleryActivity activity = GalleryItemClickListener.this.task.activity;
                                        activity.startCrop(activity.cropSourceUri, activity.currentPath);
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        super.onAdFailedToShowFullScreenContent(adError);
                                        AdManager.interstitialAd = null;
                                        AdManager.loadInterstitial(GalleryItemClickListener.this.task.activity);
                                        AdManager.isAdShowing = false;
                                        GalleryActivity activity = GalleryItemClickListener.this.task.activity;
                                        activity.startCrop(activity.cropSourceUri, activity.currentPath);
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        super.onAdShowedFullScreenContent();
                                    }
                                });
                                return;
                            }
                            // No ad ready: request one and crop straight away, keeping the count
                            // above the limit.
                            AdManager.loadInterstitial(task.activity);
                            AdManager.isAdShowing = false;
                        }
                        activity = task.activity;
                        activity.startCrop(activity.cropSourceUri, activity.currentPath);
                        return;
                    }
                    Toast.makeText(task.activity, "Please Connect Internet Connection", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Code 300: identical steps again.
                if (requestCode == 300) {
                    AdManager.clickCount++;
                    if (AdManager.isNetworkAvailable(task.activity)) {
                        if (AdManager.clickCount > AdManager.clickLimit) {
                            if (AdManager.interstitialAd != null) {
                                if (task.activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                                    AdManager.isAdShowing = true;
                                    AdManager.interstitialAd.show(task.activity);
                                }
                                // Deferred crop, as in the branches above.
                                AdManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        super.onAdDismissedFullScreenContent();
                                        AdManager.interstitialAd = null;
                                        AdManager.loadInterstitial(GalleryItemClickListener.this.task.activity);
                                        // Dismissal resets the count to zero.
                                        AdManager.clickCount = 0;
                                        AdManager.isAdShowing = false;
                                        GalleryActivity activity = GalleryItemClickListener.this.task.activity;
                                        activity.startCrop(activity.cropSourceUri, activity.currentPath);
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        super.onAdFailedToShowFullScreenContent(adError);
                                        // Failure clears and reloads the ad but keeps the count,
                                        // so the next click retries.
                                        AdManager.interstitialAd = null;
                                        AdManager.loadInterstitial(GalleryItemClickListener.this.task.activity);
                                        AdManager.isAdShowing = false;
                                        GalleryActivity activity = GalleryItemClickListener.this.task.activity;
                                        activity.startCrop(activity.cropSourceUri, activity.currentPath);
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        super.onAdShowedFullScreenContent();
                                    }
                                });
                                return;
                            }
                            // Request an ad and continue to the immediate crop.
                            AdManager.loadInterstitial(task.activity);
                            AdManager.isAdShowing = false;
                        }
                        activity = task.activity;
                        activity.startCrop(activity.cropSourceUri, activity.currentPath);
                        return;
                    }
                    Toast.makeText(task.activity, "Please Connect Internet Connection", Toast.LENGTH_SHORT).show();
                    return;
                } else if (requestCode == 400) {
                    AdManager.clickCount++;
                    if (AdManager.isNetworkAvailable(task.activity)) {
                        if (AdManager.clickCount > AdManager.clickLimit) {
                            if (AdManager.interstitialAd != null) {
                                if (task.activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                                    AdManager.isAdShowing = true;
                                    AdManager.interstitialAd.show(task.activity);
                                }
                                // The crop waits on this callback pair.
                                AdManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        super.onAdDismissedFullScreenContent();
                                        AdManager.interstitialAd = null;
                                        AdManager.loadInterstitial(GalleryItemClickListener.this.task.activity);
                                        // Count reset only after a dismissed ad.
                                        AdManager.clickCount = 0;
                                        AdManager.isAdShowing = false;
                                        GalleryActivity activity = GalleryItemClickListener.this.task.activity;
                                        activity.startCrop(activity.cropSourceUri, activity.currentPath);
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        super.onAdFailedToShowFullScreenContent(adError);
                                        // Failure path: count kept above the limit.
                                        AdManager.interstitialAd = null;
                                        AdManager.loadInterstitial(GalleryItemClickListener.this.task.activity);
                                        AdManager.isAdShowing = false;
                                        GalleryActivity activity = GalleryItemClickListener.this.task.activity;
                                        activity.startCrop(activity.cropSourceUri, activity.currentPath);
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        super.onAdShowedFullScreenContent();
                                    }
                                });
                                return;
                            }
                            // No ad loaded: request one, then crop at once.
                            AdManager.loadInterstitial(task.activity);
                            AdManager.isAdShowing = false;
                        }
                        activity = task.activity;
                        activity.startCrop(activity.cropSourceUri, activity.currentPath);
                        return;
                    }
                    Toast.makeText(task.activity, "Please Connect Internet Connection", Toast.LENGTH_SHORT).show();
                    return;
                } else if (requestCode == 500) {
                    AdManager.clickCount++;
                    if (AdManager.isNetworkAvailable(task.activity)) {
                        if (AdManager.clickCount > AdManager.clickLimit) {
                            if (AdManager.interstitialAd != null) {
                                if (task.activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                                    AdManager.isAdShowing = true;
                                    AdManager.interstitialAd.show(task.activity);
                                }
                                // Crop deferred to the callback, as above.
                                AdManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        super.onAdDismissedFullScreenContent();
                                        AdManager.interstitialAd = null;
                                        AdManager.loadInterstitial(GalleryItemClickListener.this.task.activity);
                                        // New run of free clicks starts after dismissal.
                                        AdManager.clickCount = 0;
                                        AdManager.isAdShowing = false;
                                        GalleryActivity activity = GalleryItemClickListener.this.task.activity;
                                        activity.startCrop(activity.cropSourceUri, activity.currentPath);
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        super.onAdFailedToShowFullScreenContent(adError);
                                        // Ad dropped and reloaded; count kept.
                                        AdManager.interstitialAd = null;
                                        AdManager.loadInterstitial(GalleryItemClickListener.this.task.activity);
                                        AdManager.isAdShowing = false;
                                        GalleryActivity activity = GalleryItemClickListener.this.task.activity;
                                        activity.startCrop(activity.cropSourceUri, activity.currentPath);
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        super.onAdShowedFullScreenContent();
                                    }
                                });
                                return;
                            }
                            // Request an ad and fall through to the immediate crop.
                            AdManager.loadInterstitial(task.activity);
                            AdManager.isAdShowing = false;
                        }
                        activity = task.activity;
                        activity.startCrop(activity.cropSourceUri, activity.currentPath);
                        return;
                    }
                    // Last branch, so no return is needed after the offline toast.
                    Toast.makeText(task.activity, "Please Connect Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        }
