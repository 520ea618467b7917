/*
 * The final screen after a save. It previews the file named by the "path" extra, shows the save
 * folder in a scrolling title, and shares the image through a chooser or straight to a chosen app.
 * Files reach other apps only as content URIs from the app's FileProvider, with a read grant. The
 * new-image button returns to MainActivity, counts a click against the shared AdManager limit like
 * AdThenSaveShareTask, and may show an interstitial first. The banner, the paused flag and back
 * presses work as in CreationActivity.
 */
package com.mibezo.photoeditor.fotoappphotoeditor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.mibezo.photoeditor.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;

import unnamed.AdLoadListener;
import unnamed.AdLoaderHelper;
import unnamed.AdManager;
import unnamed.BaseActivity;
import unnamed.NativeAdLoadListener;

public class Save_ShareActivity extends BaseActivity {
    public TextView titleText;
    public boolean bannerShown = false;
    /**
     * Set in onPause; the next onResume clears it and skips the banner.
     */
    public boolean paused = false;

    public ImageView previewImage;
    public File imageFile;
    public ImageView newButton, whatsAppButton, facebookButton;
    public ImageView instagramButton, shareMoreButton, backButton;
    public static final int DEFAULT_CODE = 0;
    /**
     * Shared by the preview and new-image buttons, so a tap on either within 800 ms of an accepted
     * tap on the other is also ignored.
     */
    public long lastClickTime;
    public ImageView dialogImage;

    @SuppressLint("WrongConstant")
    public void shareToFirstInstalledApp(String firstAppPackageName, String secondAppPackageName) {
        PackageManager pm = getPackageManager();

        boolean firstAppInstalled = false;
        // getPackageInfo throws NameNotFoundException when the package is absent; that exception
        // is the only sign of "not installed" used here.
        try {
            pm.getPackageInfo(firstAppPackageName, PackageManager.GET_META_DATA);
            firstAppInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            firstAppInstalled = false;
        }

        if (firstAppInstalled) {
            Uri uri = getShareUri();
            if (uri != null) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The read grant lets the target app open the content URI without storage
                // permission.
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The MIME type comes from the content resolver, which asks the provider for the
                // file's type.
                sendIntent.setDataAndType(uri, getContentResolver().getType(uri));
                sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                sendIntent.setPackage(firstAppPackageName);
                startActivity(sendIntent);
            } else {
                Toast.makeText(this, "Fail to sharing", Toast.LENGTH_SHORT).show();
            }
        } else {
            boolean secondAppInstalled = false;
            try {
                pm.getPackageInfo(secondAppPackageName, PackageManager.GET_META_DATA);
                secondAppInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
                secondAppInstalled = false;
            }
            if (secondAppInstalled) {
                Uri uri = getShareUri();
                if (uri != null) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    sendIntent.setDataAndType(uri, getContentResolver().getType(uri));
                    sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    sendIntent.setPackage(secondAppPackageName);
                    startActivity(sendIntent);
                } else {
                    Toast.makeText(this, "Fail to sharing", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(this, "Can't find this App, please download and try it again", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The banner is not refreshed on the first resume after a pause
        if (!paused) {
            RelativeLayout native_banner = findViewById(R.id.native_banner);
            if (!bannerShown) {
                // With no preloaded ad, one is requested with listeners that receive this activity
                // and the banner container; bannerShown is not set here.
                if (AdManager.nativeAd == null) {
                    AdLoader adLoader = new AdLoader.Builder(this, AdManager.nativeId)

                            .forNativeAd(new NativeAdLoadListener(this, native_banner))

                            .withAdListener(new AdLoadListener(this)).build();

                    AdLoaderHelper.loadAd(adLoader);
                } else {
                    View inflate = LayoutInflater.from(this).inflate(R.layout.google_native_banner, null);
                    NativeAdView adView = inflate.findViewById(R.id.ad_view_banner);
                    populateNativeAd(AdManager.nativeAd, adView);
                    native_banner.removeAllViews();
                    native_banner.addView(inflate);
                    // The next ad is requested only after this one has been placed.
                    AdManager.preloadNativeAd(this);
                    bannerShown = true;
                }
            } else {
                View inflate = LayoutInflater.from(this).inflate(R.layout.google_native_banner, null);
                NativeAdView adView = inflate.findViewById(R.id.ad_view_banner);
                populateNativeAd(AdManager.nativeAd, adView);
                native_banner.removeAllViews();
                native_banner.addView(inflate);
            }
        } else {
            paused = false;
        }
    }

    /**
     * The authority is the package name plus ".provider" and must match the provider declared in
     * the manifest. getUriForFile throws IllegalArgumentException when imageFile lies outside the
     * provider's configured paths.
     */
    public final Uri getShareUri() {
        return FileProvider.getUriForFile(
                getApplicationContext(),
                getPackageName() + ".provider", imageFile
        );
    }

    /**
     * Binds the same assets in the same order as the banner code in CreationActivity, with
     * setNativeAd last; the layout ids must be a TextView, a TextView and a Button.
     */
    public void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        MediaView mediaview_ad = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaview_ad);
        if (adView.getMediaView() != null) {
            mediaview_ad.setMediaContent(nativeAd.getMediaContent());
        }
        TextView tv_headline_ad = adView.findViewById(R.id.ad_headline);
        TextView tv_body_ad = adView.findViewById(R.id.ad_body);
        Button btn_action_ad = adView.findViewById(R.id.ad_call_to_action);
        adView.setHeadlineView(tv_headline_ad);
        adView.setBodyView(tv_body_ad);
        adView.setCallToActionView(btn_action_ad);
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        adView.setNativeAd(nativeAd);
    }


    @Override
    public void onBackPressed() {
        // Going back counts toward the interstitial click limit.
        AdManager.clickCount++;
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_share);
        bannerShown = false;

        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with the "path" extra, as AdThenSaveShareTask does.
        String imgPath = extras.getString("path");

        imageFile = new File(imgPath);

        // Glide loads the file off the main thread into the preview. Using the application context
        // ties the request to the app's lifecycle, not this activity's.
        Glide.with(getApplicationContext())
                .load(imageFile)
                .into((ImageView) findViewById(R.id.preview));


        previewImage = findViewById(R.id.preview1);
        titleText = findViewById(R.id.serviceColorCode);
        // A marquee scrolls only while the view is single-line and selected; a repeat limit of -1
        // keeps it scrolling forever.
        titleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleText.setSingleLine(true);
        titleText.setMarqueeRepeatLimit(-1);
        titleText.setSelected(true);
        titleText.setText(AdManager.folderPath);

        previewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 800 ms of the last accepted tap are ignored, so a double tap opens
                // only one dialog.
                if (SystemClock.elapsedRealtime() - lastClickTime < 800) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                // A new dialog is built on each accepted tap; the transparent background and
                // match-parent size make it cover the screen.
                final Dialog dialog = new Dialog(Save_ShareActivity.this, R.style.full_screen_dialog);
                dialog.setContentView(R.layout.dialog_creation_image_show);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.setCancelable(true);
                dialogImage = dialog.findViewById(R.id.creation_image_show);
                Glide.with(Save_ShareActivity.this).load(imageFile).into(dialogImage);

                dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        backButton = findViewById(R.id.btnBackShare);
        newButton = findViewById(R.id.btn_new);
        shareMoreButton = findViewById(R.id.btnShareMore);
        instagramButton = findViewById(R.id.btnInstagram);
        facebookButton = findViewById(R.id.btnFacebook);
        whatsAppButton = findViewById(R.id.btnWhatsApp);


        backButton.setOnClickListener(view -> {
            final Animation buttonPressed = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_pressed);
            backButton.startAnimation(buttonPressed);
            onBackPressed();
        });

        newButton.setOnClickListener(view -> {
            // The press animation plays even for a tap that the debounce below then ignores.
            final Animation buttonPressed = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_pressed);
            newButton.startAnimation(buttonPressed);
            if (SystemClock.elapsedRealtime() - lastClickTime < 800) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();

            final Intent intent = new Intent(Save_ShareActivity.this, MainActivity.class);
            // Counted before the network check, so an offline tap still raises the counter.
            AdManager.clickCount++;
            // Offline, the tap ends here with a toast and the main screen is not opened.
            if (!AdManager.isNetworkAvailable(Save_ShareActivity.this)) {
                Toast.makeText(Save_ShareActivity.this, "Please Connect Internet Connection", Toast.LENGTH_SHORT).show();
                return;
            }
            // An interstitial is shown once enough clicks have been counted
            if (AdManager.clickCount > AdManager.clickLimit) {
                if (AdManager.interstitialAd != null) {
                    // The ad is shown only while this activity is at least STARTED.
                    if (getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                        AdManager.isAdShowing = true;
                        AdManager.interstitialAd.show(Save_ShareActivity.this);
                    }

                    // MainActivity is opened from these callbacks, once the ad is dismissed or
                    // fails to show, not directly from the tap.
                    AdManager.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            AdManager.interstitialAd = null;
                            AdManager.loadInterstitial(Save_ShareActivity.this);
                            // Only a dismissal resets the counter. A failed show keeps it above
                            // the limit, so the next tap tries the newly requested ad.
                            AdManager.clickCount = 0;
                            AdManager.isAdShowing = false;
                            startActivity(intent);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            AdManager.interstitialAd = null;
                            AdManager.loadInterstitial(Save_ShareActivity.this);

                            AdManager.isAdShowing = false;
                            startActivity(intent);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();

                        }
                    });
                } else {
                    // No ad is ready, so one is requested and the main screen opens at once.
                    AdManager.loadInterstitial(Save_ShareActivity.this);

                    AdManager.isAdShowing = false;
                    startActivity(intent);
                }

            } else {
                startActivity(intent);
            }

        });


        shareMoreButton.setOnClickListener(view -> {
            Uri uri = FileProvider.getUriForFile(
                    Save_ShareActivity.this,
                    getPackageName() + ".provider", new File(imageFile + "")
            );
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            // setFlags replaces every intent flag with the read grant the receiving app needs for
            // the URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(intent, "share"));
        });

        instagramButton.setOnClickListener(view -> {
            // Each of the three app buttons passes a main package first and a second package as
            // the fallback.
            shareToFirstInstalledApp("com.instagram.android", "com.instagram.lite");
        });

        facebookButton.setOnClickListener(view -> {
            shareToFirstInstalledApp("com.facebook.katana", "com.facebook.lite");
        });

        whatsAppButton.setOnClickListener(view -> {
            shareToFirstInstalledApp("com.whatsapp", "com.whatsapp.w4b");
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home item is handled here. It finishes the activity without going
        // through onBackPressed, so it does not add to the click counter.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }
}
