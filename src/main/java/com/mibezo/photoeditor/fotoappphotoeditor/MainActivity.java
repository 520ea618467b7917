/*
 * Home screen that sends taps on six feature tiles and a settings icon to the gallery, creation or
 * settings screens. Tile taps need storage permission, pass an 800 ms debounce and may first show
 * a click-counted interstitial kept in AdManager. On creation it checks for a newer Play Store
 * version and, when online, POSTs to a remote config endpoint whose JSON reply fills AdManager's
 * ad unit ids, click count, click limit and loaded flag, may hand off to another package, and then
 * picks a native ad or a medium rectangle for the home layout. Offline, it shows a non-cancelable
 * dialog and registers a receiver that dismisses it and retries the config fetch when connectivity
 * returns. The back key opens an exit dialog with the same kind of ad, and the paused flag set in
 * onPause keeps a resume from rebuilding the native ad.
 */
package com.mibezo.photoeditor.fotoappphotoeditor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.mibezo.photoeditor.R;
import com.mibezo.photoeditor.fotoappphotoeditor.Gallery.GalleryActivity;
import com.mibezo.photoeditor.fotoappphotoeditor.Splash.SettingsActivity;
import com.github.javiersantos.appupdater.AppUpdaterUtils;
import com.github.javiersantos.appupdater.UtilsAsync;
import com.github.javiersantos.appupdater.enums.AppUpdaterError;
import com.github.javiersantos.appupdater.enums.UpdateFrom;
import com.github.javiersantos.appupdater.objects.Update;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdLoaderHelper;
import unnamed.AdManager;
import unnamed.BaseActivity;
import androidx.core.content.ContextCompat;
import unnamed.ExitBannerAdListener;
import unnamed.DiscardClickListener;
import unnamed.AdLoadListener;
import unnamed.ExitNativeAdLoadedListener;
import unnamed.GalleryAdCallback;
import unnamed.NativeAdLoadedHandler;
import com.android.volley.VolleyError;
import unnamed.RetryConnectionClickListener;
import unnamed.StringCipher;
import com.android.volley.toolbox.StringRequest;
import unnamed.CancelClickListener;
import unnamed.UpdateNowClickListener;

public class MainActivity extends BaseActivity {
    /**
     * Time of the last accepted tap, from SystemClock.elapsedRealtime. launchGallery, the creation
     * tile and the settings icon share it, so one 800 ms window covers all three.
     */
    public long lastClickTime;
    /**
     * Static code that each gallery tile sets just before calling launchGallery: 100 edit, 200
     * square, 300 black and white, 400 blur, 500 drip. It starts at 500, the same value as the
     * drip tile.
     */
    public static int pendingAction = 500;
    /**
     * Home-screen container for the native ad, looked up again each time the native path is
     * chosen.
     */
    public RelativeLayout nativeBigLayout;
    /**
     * Static ad that only onBackPressed reads here. loadNativeAd works from AdManager.nativeAd
     * instead.
     */
    public static NativeAd nativeAd;
    /**
     * Becomes true once a cached native ad has been placed in a layout. From then on loadNativeAd
     * rebuilds the view from the cache and does not call AdManager.preloadNativeAd again.
     */
    public boolean nativeShown = false;
    /**
     * Exit dialog, built anew on every back press.
     */
    public Dialog exitDialog;
    public ImageView editImageView, instaSquareView, settingView;
    public LinearLayout blackWhiteLayout, blurLayout, dripLayout, creationLayout;
    /**
     * Non-null only when onCreate found no network, so onDestroy unregisters it only in that case.
     */
    public NetworkChangeReceiver networkChangeReceiver;
    /**
     * Offline dialog. The network receiver dismisses it and sets this to null.
     */
    public Dialog page;
    /**
     * Set by onPause and cleared by whichever comes first, onResume or the config reply. While it
     * is set, the next one of them skips loading the native ad.
     */
    public boolean paused = false;
    /** The config fetches' one queue, made at the first fetch and stopped at onDestroy. */
    public RequestQueue queue;


    /**
     * Opens the gallery, possibly behind an interstitial. Example: a tap at 10,000 ms after one at
     * 9,500 ms is ignored because 500 < 800, and lastClickTime stays 9,500. A tap at 10,400 ms
     * passes (900 ≥ 800) and becomes the new lastClickTime.
     */
    public static void launchGallery(MainActivity activity) {
        // Ignore clicks that follow the previous one too closely.
        if (SystemClock.elapsedRealtime() - activity.lastClickTime < 800) {
            return;
        }
        activity.lastClickTime = SystemClock.elapsedRealtime();
        Intent gallery = new Intent(activity, GalleryActivity.class);

        // With no network only a toast appears and the gallery is not opened, whatever the click
        // count.
        if (AdManager.isNetworkAvailable(activity)) {

            // Show an interstitial once the click count passes the limit.
            if (AdManager.clickCount > AdManager.clickLimit) {
                // Example: ads_click "3" sets clickCount and clickLimit to 3, so the next tile tap
                // makes clickCount 4, 4 > 3, and that tap gets the ad. A cached ad is shown only
                // while the activity is at least STARTED, and this branch does not start the
                // gallery itself; the intent goes to GalleryAdCallback.
                if (AdManager.interstitialAd != null) {

                    if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                        AdManager.isAdShowing = true;
                        AdManager.interstitialAd.show(activity);
                    }

                    AdManager.interstitialAd.setFullScreenContentCallback(new GalleryAdCallback(activity, gallery));


                } else {
                    // No ad is ready: a load starts and the gallery opens at once, so this tap
                    // goes without an ad.
                    AdManager.loadInterstitial(activity);
                    AdManager.isAdShowing = false;
                    activity.startActivity(gallery);
                }
            } else {
                activity.startActivity(gallery);
            }

        } else {
            Toast.makeText(activity, "Please Connect Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        nativeShown = false;


        editImageView = findViewById(R.id.edit_image_ImageView);
        instaSquareView = findViewById(R.id.insta_square_ImageView);
        blackWhiteLayout = findViewById(R.id.black_white_LinearLayout);
        blurLayout = findViewById(R.id.blur_LinearLayout);
        dripLayout = findViewById(R.id.drip_LinearLayout);
        creationLayout = findViewById(R.id.creation_LinearLayout);
        settingView = findViewById(R.id.setting);


        // Online path: version check, one config fetch per process, and an interstitial load.
        if (AdManager.isNetworkAvailable(this)) {
            // The listener shows the update dialog only when the lookup reports a newer version.
            // Lookup failures are ignored.
            AppUpdaterUtils appUpdaterUtils = new AppUpdaterUtils(this).withListener(new AppUpdaterUtils.UpdateListener() {
                @Override
                public void onSuccess(Update updateInfo, Boolean isUpdateAvailable) {
                    if (isUpdateAvailable) {
                        Dialog dialog = new Dialog(MainActivity.this);
                        @SuppressLint("InflateParams") View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_update, null);
                        TextView update = (TextView) view.findViewById(R.id.update);
                        TextView not_now = (TextView) view.findViewById(R.id.not_now);
                        // Non-cancelable, so back presses and outside taps do not close it,
                        // leaving its two text buttons as the way out.
                        dialog.setCancelable(false);
                        dialog.setContentView(view);
                        dialog.show();
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorTransparent)));
                        not_now.setOnClickListener(new CancelClickListener(dialog));
                        update.setOnClickListener(new UpdateNowClickListener(MainActivity.this, dialog));
                    }
                }

                @Override
                public void onFailed(AppUpdaterError error) {
                }
            });
            // Starts the asynchronous Play Store version lookup, whose result reaches the listener
            // above.
            new UtilsAsync.LatestAppVersion(appUpdaterUtils.context, Boolean.TRUE, UpdateFrom.GOOGLE_PLAY, null,
                    new com.github.javiersantos.appupdater.LatestVersionListener(appUpdaterUtils)).execute();
            // AdManager.configLoaded is static, so another MainActivity in the same process skips
            // the fetch once a reply has loaded.
            if (!AdManager.configLoaded) {
                fetchAdConfig(this);
            }
            AdManager.loadInterstitial(this);
        } else {
            // Offline path: a dialog plus a connectivity receiver that finishes the work once a
            // network appears.
            page = new Dialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_internet, null);
            page.setContentView(view);
            // Non-cancelable, so back cannot dismiss it. It stays until the receiver or the retry
            // text's listener acts.
            page.setCancelable(false);
            if (!AdManager.isNetworkAvailable(this)) {
                try {
                    networkChangeReceiver = new NetworkChangeReceiver();
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
                    intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                    // Listens for both wifi state changes and general connectivity changes. Any
                    // exception while registering is dropped.
                    registerReceiver(networkChangeReceiver, intentFilter);
                } catch (Exception e) {
                }
            }
            TextView img_views = page.findViewById(R.id.img_views);
            // The retry listener gets this activity twice, once as context and once as the
            // activity.
            img_views.setOnClickListener(new RetryConnectionClickListener(this, this));

            if (!AdManager.isNetworkAvailable(this)) {
                page.show();
            }

            // A transparent window background, so only the inflated layout's own shape shows.
            page.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }


        editImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editImageView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_pressed));
                // Each gallery tile follows the same steps: animate, raise AdManager.clickCount,
                // then set pendingAction and call launchGallery if both storage permissions are
                // held. The count rises before launchGallery's debounce, so a tap rejected as too
                // quick still counts toward the interstitial.
                AdManager.clickCount++;
                if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE) && hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    pendingAction = 100;
                    launchGallery(MainActivity.this);
                } else {
                    // Nothing retries after the request, so once permission is granted the user
                    // has to tap the tile again.
                    requestStoragePermission();
                }
            }
        });

        instaSquareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                instaSquareView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_pressed));
                AdManager.clickCount++;
                if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE) && hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    pendingAction = 200;
                    launchGallery(MainActivity.this);
                } else {
                    requestStoragePermission();
                }
            }
        });

        blackWhiteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                blackWhiteLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_pressed));
                AdManager.clickCount++;
                if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE) && hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    pendingAction = 300;
                    launchGallery(MainActivity.this);
                } else {
                    requestStoragePermission();
                }

            }
        });

        blurLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                blurLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_pressed));
                AdManager.clickCount++;
                if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE) && hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    pendingAction = 400;
                    launchGallery(MainActivity.this);
                } else {
                    requestStoragePermission();
                }
            }
        });

        dripLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dripLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_pressed));
                AdManager.clickCount++;
                if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE) && hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    pendingAction = 500;
                    launchGallery(MainActivity.this);
                } else {
                    requestStoragePermission();
                }
            }
        });

        creationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                creationLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_pressed));
                // The creation tile debounces before counting, unlike the gallery tiles, so a
                // rejected quick tap here does not raise the click count.
                if (SystemClock.elapsedRealtime() - lastClickTime < 800) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                AdManager.clickCount++;
                if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE) && hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Runs the same network and interstitial steps as launchGallery, inline, but
                    // targets CreationActivity.
                    Intent creationIntent = new Intent(MainActivity.this, CreationActivity.class);

                    if (AdManager.isNetworkAvailable(MainActivity.this)) {

                        if (AdManager.clickCount > AdManager.clickLimit) {
                            if (AdManager.interstitialAd != null) {

                                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                    AdManager.isAdShowing = true;
                                    AdManager.interstitialAd.show(MainActivity.this);
                                }

                                // Both dismissal and failure to show open the creation screen, but
                                // only dismissal resets clickCount to 0. Example with limit 3:
                                // after a dismissal it takes taps 1 to 4 to pass 4 > 3 again.
                                // After a failure the count stays above the limit, so the next tap
                                // tries an ad again.
                                AdManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        super.onAdDismissedFullScreenContent();
                                        // The shown ad is dropped and a new one requested, since
                                        // one interstitial object serves one showing.
                                        AdManager.interstitialAd = null;
                                        AdManager.loadInterstitial(MainActivity.this);
                                        AdManager.clickCount = 0;
                                        AdManager.isAdShowing = false;
                                        startActivity(creationIntent);
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        super.onAdFailedToShowFullScreenContent(adError);
                                        AdManager.interstitialAd = null;
                                        AdManager.loadInterstitial(MainActivity.this);
                                        AdManager.isAdShowing = false;
                                        startActivity(creationIntent);
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        super.onAdShowedFullScreenContent();
                                    }
                                });


                            } else {
                                // No ad is ready: a load starts and the creation screen opens
                                // without an ad.
                                AdManager.loadInterstitial(MainActivity.this);
                                AdManager.isAdShowing = false;
                                startActivity(creationIntent);
                            }
                        } else {
                            startActivity(creationIntent);
                        }

                    } else {
                        Toast.makeText(MainActivity.this, "Please Connect Internet Connection", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    requestStoragePermission();
                }

            }
        });


        settingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                settingView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_pressed));
                // Settings shares the debounce but does not touch the click count and needs no
                // permission.
                if (SystemClock.elapsedRealtime() - lastClickTime < 800) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                startActivity(new Intent(MainActivity.this, SettingsActivity.class));

            }
        });


    }

    /**
     * Sends one POST and applies the JSON reply to AdManager on Volley's main-thread callback. A
     * network error is ignored, which leaves configLoaded false, so the network receiver can fetch
     * again later. Needs a live activity, since the reply handler looks up views and may start
     * activities or call finish.
     */
    public void fetchAdConfig(Activity activity) {
        // Created on first use and reused by later fetches, so repeated connectivity broadcasts
        // share one queue.
        if (queue == null) {
            queue = Volley.newRequestQueue(activity);
        }
        String urls = "53CF096A7892548C91F90E35C99C5044A4C8F7A55C22CC951F2A2AB747C5E91B";
        // If decrypt throws, the stack trace is printed and urls keeps the value it already held.
        try {
            urls = StringCipher.decrypt(urls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A POST whose form body comes from getParams below. The listener needs a reply that
        // parses as a JSON object.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, urls,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // A reply without ads_status clears every ad id and leaves
                            // configLoaded false.
                            if (jsonObject.has("ads_status")) {
                                String st_ads = jsonObject.getString("ads_status");
                                // Throws when the field is missing.
                                jsonObject.getInt("ads_second");
                                // Missing data, or data that is not an object, throws
                                // JSONException here. That skips the rest, and AdManager is left
                                // as it was.
                                JSONObject jsonl = jsonObject.getJSONObject("data");
                                // Set before the remaining fields are read, so an exception after
                                // this point still leaves the config marked loaded and stops any
                                // later fetch.
                                AdManager.configLoaded = true;

                                // A non-empty data.redirect hands the user to that package. Every
                                // ad id is cleared first and the activity finishes afterwards.
                                if (jsonl.has("redirect") && !jsonl.getString("redirect").equals("")) {
                                    String uri = jsonl.getString("redirect");
                                    PackageManager pm = MainActivity.this.getPackageManager();
                                    Intent intent;
                                    boolean isInstalled;
                                    try {
                                        // getPackageInfo throws NameNotFoundException when the
                                        // package is absent, which is how installed is told apart
                                        // from not installed.
                                        pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
                                        isInstalled = true;
                                    } catch (PackageManager.NameNotFoundException e) {
                                        isInstalled = false;
                                    }

                                    AdManager.appOpenId = "";
                                    AdManager.appOpenSplashId = "";
                                    AdManager.interstitialId = "";
                                    AdManager.nativeId = "";
                                    AdManager.interstitialSplashId = "";
                                    AdManager.mediumRectangleId = "";
                                    if (isInstalled) {
                                        intent =
                                                getPackageManager().getLaunchIntentForPackage(
                                                        jsonl.getString("redirect"));
                                        MainActivity.this.startActivity(intent);
                                    } else {
                                        // If the package is not installed, its Play Store details
                                        // page opens instead, built from the same package id.
                                        intent = new Intent(Intent
                                                .ACTION_VIEW)
                                                .setData(Uri
                                                        .parse("https://play.google" +
                                                                ".com/store/apps/details?id=" + jsonl.getString("redirect")));

                                        MainActivity.this.startActivity(intent);
                                    }

                                    // finish only schedules the close, so the handler keeps
                                    // running. An "on" status below can fill in the ids that were
                                    // just cleared.
                                    finish();
                                }
                                // The same number becomes both count and limit. That puts the
                                // count at the limit, so the next counted tap passes the
                                // greater-than test.
                                if (jsonl.has("ads_click")) {
                                    String ads_pages = jsonl.getString("ads_click");
                                    if (!ads_pages.equals("")) {
                                        AdManager.clickCount = Integer.parseInt(ads_pages);
                                        AdManager.clickLimit = Integer.parseInt(ads_pages);
                                    }

                                }

                                // Only the exact lowercase "on" enables ads. Empty values leave
                                // whatever id AdManager already held, except
                                // google_interstitial_splash, which is copied even when empty.
                                if (st_ads.equals("on")) {
                                    if (jsonl.has("google_app_open")) {
                                        String google_app_open = jsonl.getString("google_app_open");
                                        if (!google_app_open.equals("")) {
                                            AdManager.appOpenId = google_app_open;
                                        }
                                    }

                                    if (jsonl.has("google_app_open_splash")) {
                                        String google_app_open_splash = jsonl.getString("google_app_open_splash");
                                        if (!google_app_open_splash.equals("")) {
                                            AdManager.appOpenSplashId = google_app_open_splash;
                                        }
                                    }

                                    if (jsonl.has("google_interstitial_splash")) {

                                        AdManager.interstitialSplashId = jsonl.getString("google_interstitial_splash");
                                    }

                                    if (jsonl.has("google_interstitial")) {
                                        String google_interstitial = jsonl.getString("google_interstitial");
                                        if (!google_interstitial.equals("")) {
                                            AdManager.interstitialId = google_interstitial;
                                        }
                                    }

                                    if (jsonl.has("google_native")) {
                                        String google_native_ = jsonl.getString("google_native");
                                        if (!google_native_.equals("")) {
                                            AdManager.nativeId = google_native_;
                                        }
                                    }


                                    if (jsonl.has("google_mediam_rectengle")) {
                                        String google_mediam_rectengle_ = jsonl.getString("google_mediam_rectengle");
                                        if (!google_mediam_rectengle_.equals("")) {
                                            AdManager.mediumRectangleId = google_mediam_rectengle_;
                                        }
                                    }
                                } else {
                                    // Any status other than "on" clears all six ids, which turns
                                    // the ad paths off.
                                    AdManager.appOpenId = "";
                                    AdManager.appOpenSplashId = "";
                                    AdManager.interstitialId = "";
                                    AdManager.nativeId = "";
                                    AdManager.interstitialSplashId = "";
                                    AdManager.mediumRectangleId = "";
                                }

                                // The same choice onResume makes. If the activity is paused when
                                // the reply arrives, the flag is cleared and nothing loads, so the
                                // next onResume sees false and loads the native ad then.
                                if (AdManager.mediumRectangleId.equals("")) {
                                    nativeBigLayout = findViewById(R.id.native_big);
                                    if (!paused) {
                                        loadNativeAd(nativeBigLayout);
                                    } else {
                                        paused = false;
                                    }
                                } else {
                                    loadMediumRectangleAd();
                                }


                                // Requested only when no interstitial is already cached, so a load
                                // started in onCreate is not repeated.
                                if (AdManager.interstitialAd == null) {
                                    AdManager.loadInterstitial(MainActivity.this);
                                }

                            } else {

                                AdManager.appOpenId = "";
                                AdManager.appOpenSplashId = "";
                                AdManager.interstitialId = "";
                                AdManager.nativeId = "";
                                AdManager.interstitialSplashId = "";
                                AdManager.mediumRectangleId = "";
                            }

                        } catch (JSONException e) {
                            // A JSONException is dropped after any AdManager fields it did not
                            // reach; the ones already set stay as they are.
                            e.getMessage();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> findParameters = new HashMap<String, String>();
                findParameters.put("appkey", "YOUR_APP_KEY");
                findParameters.put("os", "android");
                findParameters.put("ver", "7.6");
                findParameters.put("pkg_name", MainActivity.this.getPackageName());
                findParameters.put("device", "htc");
                return findParameters;
            }
        };
        queue.add(stringRequest);
        queue.getCache().clear();
    }

    /**
     * Registered only when onCreate finds no network, and unregistered at onDestroy. When wifi or
     * mobile becomes available, it dismisses the offline dialog and fetches the ad config if that
     * has not loaded yet.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {

        public boolean firstEvent = true;

        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (firstEvent) {
                firstEvent = false;
            }
            // Looks at wifi and mobile separately, then checks again with
            // AdManager.isNetworkAvailable before acting. When neither type is available, nothing
            // happens.
            ConnectivityManager systemService = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetwork = systemService.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetwork = systemService.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // A network type the device lacks is reported as null.
            if ((wifiNetwork == null || !wifiNetwork.isAvailable())
                    && (mobileNetwork == null || !mobileNetwork.isAvailable())) {

            } else if (AdManager.isNetworkAvailable(context)) {
                try {
                    // Any exception from dismiss is ignored. finally clears page either way, so
                    // later broadcasts skip the dismissal.
                    if (MainActivity.this.page != null && MainActivity.this.page.isShowing()) {
                        MainActivity.this.page.dismiss();
                    }
                } catch (Exception unused) {
                } finally {
                    MainActivity.this.page = null;
                }

                // Until a reply marks the config loaded, each broadcast that finds a network sends
                // another request. After that, broadcasts only touch the dialog.
                if (!AdManager.configLoaded) {
                    fetchAdConfig(MainActivity.this);
                }

            }
        }
    }


    /**
     * True for any state other than PERMISSION_DENIED, which for checkSelfPermission means
     * PERMISSION_GRANTED.
     */
    public boolean hasPermission(String perm) {
        return (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_DENIED);
    }

    /**
     * Asks for both storage permissions through the Permissions library, which shows dialogs
     * titled Info and Warning. Both result callbacks are empty, so nothing happens after the
     * answer.
     */
    public void requestStoragePermission() {
        String permission[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        Permissions.Options options = new Permissions.Options();
        options.rationaleDialogTitle = "Info";
        options.settingsDialogTitle = "Warning";

        Permissions.check(this, permission, "Please provide location permission so that you can ...", options, new PermissionHandler() {
            @Override
            public void onDenied(Context context, ArrayList<String> list) {

            }

            @Override
            public void onGranted() {

            }
        });
    }


    /**
     * Three paths. If no ad has been shown yet and none is cached, one is loaded through the
     * listener. If none has been shown yet but one is cached, it is shown, the next one is
     * preloaded, and the ad is marked shown. If one was already shown, the view is rebuilt from
     * the cached ad without preloading. This reads AdManager.nativeAd, not the static nativeAd of
     * this class.
     */
    public final void loadNativeAd(RelativeLayout relativeLayout) {
        if (!nativeShown) {
            if (AdManager.nativeAd == null) {
                // The loaded ad goes to NativeAdLoadedHandler together with the target layout. The
                // AdListener overrides do nothing beyond their super calls.
                AdLoader adLoader = new AdLoader.Builder(this, AdManager.nativeId).forNativeAd(new NativeAdLoadedHandler(this, relativeLayout)).withAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        loadAdError.getMessage();
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }
                }).build();

                AdLoaderHelper.loadAd(adLoader);

            } else {
                @SuppressLint("InflateParams") View adView1 = LayoutInflater.from(this).inflate(R.layout.native_big, null);
                NativeAdView adView = adView1.findViewById(R.id.ad_view);
                if (AdManager.nativeAd != null) {
                    populateNativeAd(AdManager.nativeAd, adView);
                }
                // The container is emptied first, so repeated calls replace the ad view instead of
                // stacking copies.
                relativeLayout.removeAllViews();
                relativeLayout.addView(adView1);
                // Calls AdManager.preloadNativeAd only on this first display, then marks the ad
                // shown so later calls skip the preload.
                AdManager.preloadNativeAd(this);
                nativeShown = true;

            }
        } else {
            @SuppressLint("InflateParams") View adView1 = LayoutInflater.from(this).inflate(R.layout.native_big, null);
            NativeAdView adView = adView1.findViewById(R.id.ad_view);
            if (AdManager.nativeAd != null) {
                populateNativeAd(AdManager.nativeAd, adView);
            }
            relativeLayout.removeAllViews();
            relativeLayout.addView(adView1);
        }

    }

    /**
     * Binds a native_big layout to the ad. The requireNonNull calls throw NullPointerException if
     * the layout lacks the headline, body, call-to-action or icon view. The caller must add the
     * returned view hierarchy to a container itself.
     */
    public void populateNativeAd( NativeAd nativeAd,  NativeAdView adView) {
        // Set the media view.
        MediaView mediaView = adView.findViewById(R.id.ad_media);

        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        // This block runs only when the layout has an ad_media view. requireNonNull then throws if
        // the ad has no media content.
        if (adView.getMediaView() != null) {
            MediaContent mediaContent = nativeAd.getMediaContent();
            Objects.requireNonNull(mediaContent);
            mediaView.setMediaContent(mediaContent);
        }

        ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(nativeAd.getHeadline());
        ((TextView) Objects.requireNonNull(adView.getBodyView())).setText(nativeAd.getBody());
        ((TextView) Objects.requireNonNull(adView.getCallToActionView())).setText(nativeAd.getCallToAction());

        // The icon may be missing, so hide its view in that case.
        if (nativeAd.getIcon() == null) {
            Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Finally, register the native ad with the native ad view.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Does not call super, so the back key by itself does not close the screen. Each press counts
     * toward the interstitial and builds a fresh exit dialog.
     */
    @Override
    public void onBackPressed() {

        AdManager.clickCount++;

        exitDialog = new Dialog(this, R.style.UserDialog);
        exitDialog.setContentView(R.layout.dialog_main_exit);


        Button exitButton = exitDialog.findViewById(R.id.exit_btn);

        // Uses the same test as the home screen: an empty medium rectangle id means the native ad
        // goes in the dialog.
        if (AdManager.mediumRectangleId.equals("")) {
            RelativeLayout relativeLayoutBig = exitDialog.findViewById(R.id.relative_big_native);
            // This checks the static nativeAd field of this class, not the AdManager.nativeAd used
            // by loadNativeAd.
            if (nativeAd == null) {
                // The loaded ad goes to ExitNativeAdLoadedListener together with the dialog's
                // container. AdLoadListener receives this activity.
                AdLoader adLoader = new AdLoader.Builder(this, AdManager.nativeId).forNativeAd(new ExitNativeAdLoadedListener(this, relativeLayoutBig)).withAdListener(new AdLoadListener(this)).build();
                AdLoaderHelper.loadAd(adLoader);
            } else {

                @SuppressLint("InflateParams") View adView1 = LayoutInflater.from(this).inflate(R.layout.native_big, null);
                NativeAdView adView = adView1.findViewById(R.id.ad_view);
                populateNativeAd(nativeAd, adView);
                relativeLayoutBig.removeAllViews();
                relativeLayoutBig.addView(adView1);
                // Also marks nativeShown, so a later loadNativeAd on the home screen rebuilds from
                // the cache without calling preloadNativeAd.
                AdManager.preloadNativeAd(this);
                nativeShown = true;
            }
        } else {

            RelativeLayout mrAdsLayout = exitDialog.findViewById(R.id.mrads);
            if (!AdManager.mediumRectangleLoaded) {

                // Until a load has succeeded, each back press creates a new AdView and stores it
                // in AdManager.mediumRectangleView, replacing the previous reference. The listener
                // is attached after loadAd is called.
                AdManager.mediumRectangleView = new AdView(this);
                AdManager.mediumRectangleView.setAdUnitId(AdManager.mediumRectangleId);
                AdRequest adRequest = new AdRequest.Builder().build();

                AdSize adSize = AdSize.MEDIUM_RECTANGLE;
                AdManager.mediumRectangleView.setAdSize(adSize);

                mrAdsLayout.addView(AdManager.mediumRectangleView);

                AdManager.mediumRectangleView.loadAd(adRequest);

                AdManager.mediumRectangleView.setAdListener(new ExitBannerAdListener(this));

            } else {
                if (AdManager.mediumRectangleView != null) {
                    // A view can have only one parent, and addView throws IllegalStateException
                    // otherwise. Detaching first moves the loaded ad from the home layout into the
                    // dialog.
                    if (AdManager.mediumRectangleView.getParent() != null) {
                        ((ViewGroup) AdManager.mediumRectangleView.getParent()).removeView(AdManager.mediumRectangleView);
                    }
                    mrAdsLayout.addView(AdManager.mediumRectangleView);
                }
            }
        }

        // Exit handling is left to DiscardClickListener; this method only wires and shows the
        // dialog.
        exitButton.setOnClickListener(new DiscardClickListener(this));
        exitDialog.show();


    }

    /**
     * Shows the medium rectangle in the main layout. The listener records the load result in
     * AdManager.mediumRectangleLoaded. Once that is true, later calls move the existing view here
     * instead of requesting again.
     */
    public final void loadMediumRectangleAd() {

        RelativeLayout mrAdsLayout = findViewById(R.id.mediumractad);
        // Cleared first, so a call while the ad is already here does not add it twice.
        mrAdsLayout.removeAllViews();

        // The flag is true only after onAdLoaded, so after a failure every call builds a new
        // AdView and sends a new request.
        if (!AdManager.mediumRectangleLoaded) {
            AdManager.mediumRectangleView = new AdView(this);
            AdManager.mediumRectangleView.setAdUnitId(AdManager.mediumRectangleId);
            AdRequest adRequest = new AdRequest.Builder().build();
            AdSize adSize = AdSize.MEDIUM_RECTANGLE;
            AdManager.mediumRectangleView.setAdSize(adSize);
            mrAdsLayout.addView(AdManager.mediumRectangleView);

            AdManager.mediumRectangleView.loadAd(adRequest);

            AdManager.mediumRectangleView.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // Code to be executed when an ad request fails.
                    AdManager.mediumRectangleLoaded = false;
                }

                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    AdManager.mediumRectangleLoaded = true;
                }

                @Override
                public void onAdOpened() {
                }
            });
        } else {
            if (AdManager.mediumRectangleView != null) {
                // The view may still be attached to the exit dialog's container, so it is detached
                // before being brought back here.
                if (AdManager.mediumRectangleView.getParent() != null) {
                    ((ViewGroup) AdManager.mediumRectangleView.getParent()).removeView(AdManager.mediumRectangleView);
                }
                mrAdsLayout.addView(AdManager.mediumRectangleView);
            }
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (networkChangeReceiver != null) {
            // Paired with the registration in onCreate's offline branch.
            unregisterReceiver(networkChangeReceiver);
        }
        if (queue != null) {
            // Stops the queue's dispatchers when the activity is destroyed.
            queue.stop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Trace: on first start paused is false, so the native ad loads. After a pause, this call
        // only clears the flag and keeps the view already shown. The medium rectangle path ignores
        // the flag and re-attaches the shared view on every resume.
        if (AdManager.mediumRectangleId.equals("")) {
            nativeBigLayout = findViewById(R.id.native_big);
            if (!paused) {
                loadNativeAd(nativeBigLayout);
            } else {
                paused = false;
            }
        } else {
            loadMediumRectangleAd();
        }

    }


}
