/*
 * Hosts the square editor screen. onCreate decodes the file named by the "path" extra into the
 * static loadedBitmap. It then builds the background from a downscaled copy passed through
 * blurHelper, and hands the photo and background to the SquareView. Click listeners for the ratio,
 * background, edit, back and save controls are wired in onCreate. A result with request code 1001
 * swaps in Adjust_FilterActivity.resultBitmap and rebuilds the background the same way. Saving
 * runs SaveTask, which queues SaveImageRunnable and then SaveRunnable on the main thread, while
 * onResume and onPause share two flags that decide when the native ad banner is filled.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Insta_Square;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mibezo.photoeditor.R;
import com.mibezo.photoeditor.fotoappphotoeditor.Adapter.BackgroundAdapter;
import com.mibezo.photoeditor.fotoappphotoeditor.Adapter.RatioAdapter;
import com.mibezo.photoeditor.fotoappphotoeditor.Adjust_FilterActivity;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import unnamed.AdLoaderHelper;
import unnamed.AdManager;
import unnamed.CloseClickListener;
import unnamed.BackgroundClickListener;
import unnamed.BackgroundItemClickListener;
import unnamed.BaseActivity;
import unnamed.BitmapScaler;
import unnamed.BlurHelper;
import unnamed.CancelClickListener;
import unnamed.CanvasBackground;
import unnamed.DiscardClickListener;
import unnamed.EditClickListener;
import unnamed.NativeAdLoadListener;
import unnamed.AdLoadListener;
import unnamed.RatioClickListener;
import unnamed.RatioItemClickListener;

/** Square editor: ratio crop, background and share. */
public class Insta_SquareActivity extends BaseActivity {

    /**
     * skipAdRefresh is set in onPause and cleared by the next onResume, so only the first onResume
     * after creation runs the ad block. adShown is true once a cached native ad has been shown here.
     */
    public boolean adShown, skipAdRefresh;
    public SquareView image;
    public Dialog dialog;
    public ImageView btn_back, img_ratio, img_background, img_edit;
    public RelativeLayout layout_imageview, layout_ratio, layout_background, layout_edit;
    public TextView txt_ratio, txt_background, txt_edit;
    public ProgressBar progressBar;
    public RecyclerView ratio_recycler_view, background_recycler_view;
    public LinearLayout btn_save;
    /**
     * Read by SaveRunnable and passed as the "path" extra to Save_ShareActivity; while it is null,
     * SaveRunnable only shows a retry toast.
     */
    public String imagePath;
    /**
     * SystemClock.elapsedRealtime value, in milliseconds, of the last save tap that was accepted;
     * SaveClickListener ignores taps within 800 ms of it.
     */
    public long lastSaveTime;
    /**
     * One instance shared with the SquareView through setBackground, so getOutputBitmap reads
     * whatever bitmap or color this object holds at save time.
     */
    public CanvasBackground canvasBackground = new CanvasBackground();
    public BlurHelper  blurHelper = new BlurHelper(1);
    public BitmapScaler scaler = new BitmapScaler(0);
    /**
     * Static, so it is shared by all instances and outlives this activity; onCreate and
     * onActivityResult both overwrite it.
     */
    public static Bitmap loadedBitmap;

    /**
     * Only RESULT_OK with request code 1001 is handled: the three tool icons and labels go back to
     * normal colors, and the photo becomes Adjust_FilterActivity.resultBitmap. If that result is
     * null, loadedBitmap becomes null but the view keeps showing the previous photo and
     * background.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1001) {
            img_edit.setColorFilter(getResources().getColor(R.color.icon_color));
            txt_edit.setTextColor(getResources().getColor(R.color.text_normal));
            img_ratio.setColorFilter(getResources().getColor(R.color.icon_color));
            txt_ratio.setTextColor(getResources().getColor(R.color.text_normal));
            img_background.setColorFilter(getResources().getColor(R.color.icon_color));
            txt_background.setTextColor(getResources().getColor(R.color.text_normal));
            loadedBitmap = Adjust_FilterActivity.resultBitmap;
            Bitmap bitmap = loadedBitmap;
            if (bitmap != null) {
                // The background is derived from scaler.scale(bitmap, 300), not the full photo; a
                // mutable ARGB_8888 copy is passed with it to blurHelper.blur with 24 and then
                // stored as the background bitmap.
                Bitmap scaled = scaler.scale(bitmap, 300);
                Bitmap copy = scaled.copy(Bitmap.Config.ARGB_8888, true);
                this.blurHelper.blur(scaled, copy, 24);
                this.canvasBackground.bitmap = copy;
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        image.setImageBitmap(loadedBitmap);
                        // setBackground must be called again even though the same object was
                        // changed: SquareView copies canvasBackground.bitmap into its ImageView
                        // only inside setBackground, so setting the field alone would not update
                        // the screen.
                        image.setBackground(canvasBackground);
                        progressBar.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Back closes one open list at a time, the ratio list first, and resets its icon and label
     * colors. Only when neither list is visible does it show the exit dialog, whose buttons are
     * handled by DiscardClickListener and CancelClickListener.
     */
    @Override
    public void onBackPressed() {

        if(ratio_recycler_view.getVisibility()==View.VISIBLE){
            ratio_recycler_view.setVisibility(View.GONE);
            img_ratio.setColorFilter(getResources().getColor(R.color.icon_color));
            txt_ratio.setTextColor(getResources().getColor(R.color.text_normal));
        }else if(background_recycler_view.getVisibility()==View.VISIBLE){
            background_recycler_view.setVisibility(View.GONE);
            img_background.setColorFilter(getResources().getColor(R.color.icon_color));
            txt_background.setTextColor(getResources().getColor(R.color.text_normal));
        }else {
            // Kept in a field so onDestroy can dismiss it; setCancelable(false) keeps the back key
            // and outside taps from closing it.
            dialog = new Dialog(Insta_SquareActivity.this, R.style.UserDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_exit);
            TextView discard = (TextView) dialog.findViewById(R.id.discard);
            TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
            discard.setOnClickListener(new DiscardClickListener(this));
            cancel.setOnClickListener(new CancelClickListener(dialog));
            dialog.show();
        }

    }


    /**
     * Binds the views, sets up the two horizontal lists and the click listeners, then decodes and
     * shows the photo on the main thread before the first layout pass.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insta_square);

        image = findViewById(R.id.square_view);


        btn_back = findViewById(R.id.back_btn);

        btn_save = findViewById(R.id.save_btn);

        progressBar = findViewById(R.id.progressBar);
        layout_imageview = findViewById(R.id.main_imageview_RelativeLayout);

        layout_ratio = findViewById(R.id.ratio_LinearLayout);
        img_ratio = findViewById(R.id.ratio_imageView);
        txt_ratio = findViewById(R.id.ratio_textView);

        layout_background = findViewById(R.id.background_LinearLayout);
        img_background = findViewById(R.id.background_ImageView);
        txt_background = findViewById(R.id.background_TextView);

        layout_edit = findViewById(R.id.edit_LinearLayout);
        img_edit = findViewById(R.id.edit_ImageView);
        txt_edit = findViewById(R.id.edit_TextView);

        ratio_recycler_view = findViewById(R.id.ratio_RecyclerView);
        background_recycler_view = findViewById(R.id.background_RecyclerView);



        //TEXT EVENT
        final ImageView text_font = findViewById(R.id.text_font);
        final ImageView text_color = findViewById(R.id.text_color);
        final ImageView text_shadow = findViewById(R.id.text_shadow);
        final LinearLayout screen_short = findViewById(R.id.screen_short);
        final ImageView text_bg = findViewById(R.id.text_bg);
        final ImageView text_opacity = findViewById(R.id.text_opacity);
        final LinearLayout text_opacity_LL = findViewById(R.id.textopacityLL);
        final TextView add_text = findViewById(R.id.text_on);
        final ImageView clear_text = findViewById(R.id.text_Dialog_no);
        final ImageView done_text = findViewById(R.id.text_Dialog_yes);
        final EditText edit_text = (EditText) findViewById(R.id.edit_text);
        final SeekBar seek_opacity = findViewById(R.id.seek_opacity);
        final RecyclerView gridview_color = findViewById(R.id.color_gridview);
        final RecyclerView gridview_font = findViewById(R.id.font_gridview);
        final RecyclerView gridview_bg_color = findViewById(R.id.bg_color_gridview);
        final RecyclerView gridview_shadow_color = findViewById(R.id.shadow_color_gridview);

        layout_edit.setOnClickListener(new EditClickListener(this));

        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // SET RATIO RECYCLER VIEW
        ratio_recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Item clicks go to a RatioItemClickListener holding this activity; the adapter exposes
        // listener as a field, assigned after the adapter is attached.
        RatioAdapter ratioAdapter = new RatioAdapter(this);
        ratio_recycler_view.setAdapter(ratioAdapter);
        ratioAdapter.listener = new RatioItemClickListener(this);


        layout_ratio.setOnClickListener(new RatioClickListener(this));

        //SET BACKGROUND RECYCLER VIEW
        background_recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        BackgroundAdapter backgroundAdapter = new BackgroundAdapter(this);
        background_recycler_view.setAdapter(backgroundAdapter);
        backgroundAdapter.listener = new BackgroundItemClickListener(this);


        layout_background.setOnClickListener(new BackgroundClickListener(this));


        btn_back.setOnClickListener(new CloseClickListener(this));

        // SaveClickListener throttles taps with lastSaveTime before it starts a SaveTask.
        btn_save.setOnClickListener(new SaveClickListener(this));

        // Reset on each creation, so the first onResume either shows a cached native ad or starts
        // loading one.
        adShown = false;

        Intent intent1 = getIntent();
        // decodeFile returns null for a file it cannot decode. In that case no photo or background
        // is set and the progress bar stays visible.
        String strtext = intent1.getStringExtra("path");
        final Runnable runnable = new Runnable() {
            public void run() {
                image.setImageBitmap(loadedBitmap);
                image.setBackground(canvasBackground);
                progressBar.setVisibility(View.GONE);

            }
        };
        loadedBitmap = BitmapFactory.decodeFile(strtext);
        if (loadedBitmap != null) {
            // Same background build as in onActivityResult; getOutputBitmap later scales this
            // bitmap up to cover the full output size.
            Bitmap scaled = scaler.scale(loadedBitmap, 300);
            Bitmap copy = scaled.copy(Bitmap.Config.ARGB_8888, true);
            this.blurHelper.blur(scaled, copy, 24);
            this.canvasBackground.bitmap = copy;
            // onCreate already runs on the main thread, so runOnUiThread executes the runnable
            // immediately instead of queueing it.
            this.runOnUiThread(runnable);
        }

    }

    /**
     * Every resume resets the tool icon and label colors. When the ad block runs, a cached
     * AdManager.nativeAd is inflated into the google_native_banner container; with none cached, a
     * load is started, and NativeAdLoadListener is handed that container.
     */
    @Override
    public void onResume() {
        super.onResume();

        img_edit.setColorFilter(getResources().getColor(R.color.icon_color));
        txt_edit.setTextColor(getResources().getColor(R.color.text_normal));
        img_ratio.setColorFilter(getResources().getColor(R.color.icon_color));
        txt_ratio.setTextColor(getResources().getColor(R.color.text_normal));
        img_background.setColorFilter(getResources().getColor(R.color.icon_color));
        txt_background.setTextColor(getResources().getColor(R.color.text_normal));


        if (!skipAdRefresh) {
            // This branch reuses AdManager.nativeAd as it is and requests no new ad; if that ad is
            // null, an empty banner layout is still added.
            if (adShown) {
                RelativeLayout adContainerView = findViewById(R.id.google_native_banner);
                View inflate = LayoutInflater.from(this).inflate(R.layout.google_banner, null);
                NativeAdView nativeAdView = (NativeAdView) inflate.findViewById(R.id.ad_view_banner);
                NativeAd nativeAd = AdManager.nativeAd;
                if (nativeAd != null) {
                    populateAdView(nativeAd, nativeAdView);
                }
                // Clearing the container before addView keeps exactly one banner in it across
                // repeated fills.
                adContainerView.removeAllViews();
                adContainerView.addView(inflate);
            } else {
                RelativeLayout adContainerView = findViewById(R.id.google_native_banner);
                AdLoader adLoader;
                // With no cached ad, NativeAdLoadListener receives the container and fills it when
                // loading succeeds.
                if (AdManager.nativeAd == null) {
                    AdLoader.Builder builder = new AdLoader.Builder(this, AdManager.nativeId);
                    builder.forNativeAd(new NativeAdLoadListener(this, adContainerView));
                    adLoader = builder.withAdListener(new AdLoadListener(this)).build();
                    AdLoaderHelper.loadAd(adLoader);
                } else {
                    View inflate = LayoutInflater.from(this).inflate(R.layout.google_banner, null);
                    NativeAdView nativeAdView = (NativeAdView) inflate.findViewById(R.id.ad_view_banner);
                    NativeAd nativeAd = AdManager.nativeAd;
                    if (nativeAd != null) {
                        populateAdView(nativeAd, nativeAdView);
                    }
                    adContainerView.removeAllViews();
                    adContainerView.addView(inflate);
                    // After the cached ad is shown, another is requested through
                    // AdManager.preloadNativeAd.
                    AdManager.preloadNativeAd(this);
                    adShown = true;
                }
            }
        } else {
            skipAdRefresh = false;
        }

    }


    /**
     * Registers the headline, body, call-to-action and icon views of the inflated banner with the
     * NativeAdView and fills them from the ad. setNativeAd comes last, after every asset view is
     * registered and filled.
     */
    public void populateAdView(NativeAd unifiedNativeAd, NativeAdView adView) {
        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView body = adView.findViewById(R.id.ad_body);
        Button cta = adView.findViewById(R.id.ad_call_to_action);
        ImageView icon = adView.findViewById(R.id.ad_app_icon);
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(cta);
        adView.setIconView(icon);
        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        // The icon may be missing, so hide its view in that case.
        if (unifiedNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
        }
        adView.setNativeAd(unifiedNativeAd);
    }



    /**
     * A dialog still showing when the activity is destroyed would keep its window attached, so it
     * is dismissed here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Returning from another screen, or from an interstitial, therefore leaves the current banner
     * in place instead of filling it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        skipAdRefresh = true;
    }

    /**
     * doInBackground does no work off the main thread itself; it only queues SaveImageRunnable
     * there. The result is delivered to onPostExecute through the main thread after that runnable
     * was queued, so SaveImageRunnable runs first. SaveRunnable, which reads imagePath, is then
     * posted a further 50 ms later.
     */
    public class SaveTask extends AsyncTask<Void, Void, Void> {
        /**
         * SaveImageRunnable and SaveRunnable receive only the task, so this field is how they
         * reach the activity.
         */
        public final Insta_SquareActivity activity = Insta_SquareActivity.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            runOnUiThread(new SaveImageRunnable(this));
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // onPostExecute runs on the main thread, so this Handler posts to the main looper.
            new Handler().postDelayed(new SaveRunnable(this), 50);
        }
    }
}
