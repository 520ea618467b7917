/*
 * Shows the images saved in AdManager.folderPath as a two-column grid, latest names first, with an
 * empty-state layout when there are none. On creation it asks the Play review library for a review
 * flow and wires an exit button. On resume it fills a native ad banner, using a preloaded ad when
 * AdManager holds one. The paused flag set in onPause makes the next onResume skip the banner
 * work. Back presses add to the shared click counter that other screens use to decide when to show
 * an interstitial.
 */
package com.mibezo.photoeditor.fotoappphotoeditor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mibezo.photoeditor.R;
import com.mibezo.photoeditor.fotoappphotoeditor.Adapter.Creation_Adapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.play.core.review.ReviewManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.AdLoaderHelper;
import unnamed.AdLoadListener;
import unnamed.AdManager;
import unnamed.BaseActivity;
import unnamed.CreationResultCallback;
import unnamed.NativeAdLoadListener;
import com.google.android.play.core.review.ReviewManagerFactory;
import unnamed.ReviewFlowListener;
import androidx.activity.result.ActivityResultLauncher;
import android.content.Intent;
import androidx.activity.result.contract.ActivityResultContracts;

public class CreationActivity extends BaseActivity {
    /**
     * Set by onPause and cleared by the next onResume, which then leaves the banner as it is.
     */
    public boolean paused;

    public ReviewManager reviewManager;

    public RelativeLayout noImageLayout;
    public ImageView exitButton;
    public static final int DEFAULT_INDEX = 0;

    public ArrayList<File> imageFiles = new ArrayList<>();
    public Creation_Adapter adapter;
    public RecyclerView recyclerView;

    public RelativeLayout transparentLayout;

    /**
     * True once a preloaded native ad has been placed here; later resumes rebuild the banner from
     * AdManager.nativeAd instead of requesting a new ad.
     */
    public boolean bannerShown = false;
    /**
     * Registered as a field initializer so it exists before the activity is started, as the result
     * API requires; results go to CreationResultCallback.
     */
    public final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new CreationResultCallback(this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);
        bannerShown = false;
        // Falls back to the activity itself if no application context is available.
        Context context = getApplicationContext() == null ? this : this.getApplicationContext();

        reviewManager = ReviewManagerFactory.create(context);

        // The review flow is requested up front, and its result is handled by ReviewFlowListener.
        reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewFlowListener(this));

        exitButton = findViewById(R.id.exit);
        transparentLayout = findViewById(R.id.colorTransparent_Layout);

        exitButton.setOnClickListener(view -> {
            final Animation buttonPressed = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_pressed);
            exitButton.startAnimation(buttonPressed);
            onBackPressed();
        });

        noImageLayout = findViewById(R.id.rv_no_image);
        recyclerView = findViewById(R.id.lv_my_creation);

        // The adapter is built before imageFiles is filled below. Its last callback only makes the
        // empty-state layout visible and ignores its argument.
        adapter = new Creation_Adapter(this, imageFiles, activityLauncher, noImageLayout, transparentLayout, i -> {
            noImageLayout.setVisibility(View.VISIBLE);
        });

        imageFiles.clear();
        // listFiles returns null when the folder is missing or cannot be read; the list then stays
        // empty and the empty-state layout is shown.
        File[] listFile = new File(AdManager.folderPath).listFiles();
        if (listFile != null) {
            for (int i = listFile.length - 1; i >= 0; i--) {
                String absolutePath = listFile[i].toString();
                File file = new File(absolutePath);
                // A file is kept when its path contains one of the three image extensions
                // anywhere, not only at the end.
                if (file.toString().contains(".jpg") || file.toString().contains(".png") || file.toString().contains(".jpeg")) {
                    this.imageFiles.add(new File(absolutePath));
                }
            }
        }
        // The scan order is discarded: sorting by path and then reversing gives descending order.
        // Timestamp-named files such as those from ImageSaveTask therefore list a later second
        // before an earlier one.
        Collections.sort(this.imageFiles);
        Collections.reverse(this.imageFiles);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        if (imageFiles.isEmpty()) {
            noImageLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noImageLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is not refreshed on the first resume after a pause
        if (!paused) {
            RelativeLayout native_banner = findViewById(R.id.native_banner);
            if (!bannerShown) {
                // With no preloaded ad, a fresh one is requested and handed to the two listeners;
                // bannerShown is not set here.
                if (AdManager.nativeAd == null) {
                    AdLoader adLoader = new AdLoader.Builder(this, AdManager.nativeId)

                            .forNativeAd(new NativeAdLoadListener(this, native_banner))

                            .withAdListener(new AdLoadListener(this)).build();

                    AdLoaderHelper.loadAd(adLoader);
                } else {
                    // Inflated without a parent, so it can be added to native_banner after the old
                    // children are removed.
                    View inflate = LayoutInflater.from(this).inflate(R.layout.google_native_banner, null);
                    NativeAdView adView = inflate.findViewById(R.id.ad_view_banner);
                    populateNativeAd(AdManager.nativeAd, adView);
                    native_banner.removeAllViews();
                    native_banner.addView(inflate);
                    // The next native ad is requested only after this one has been placed.
                    AdManager.preloadNativeAd(this);
                    bannerShown = true;
                }
            } else {
                // Already shown: the banner is rebuilt from whatever AdManager.nativeAd holds now.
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
     * Binds the ad's media, headline, body and call-to-action to the views of the banner layout.
     * setNativeAd comes last, after every asset view is registered and filled. The casts require
     * those ids to be a TextView, a TextView and a Button.
     */
    public void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        MediaView mediaview_ad = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaview_ad);
        // Media content is set only when the layout provides a media view.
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
        // Leaving this screen counts as a click toward the interstitial limit.
        AdManager.clickCount++;
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }
}
