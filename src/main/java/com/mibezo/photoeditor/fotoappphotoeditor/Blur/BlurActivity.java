/*
 * Lets the user paint over a photo, switching the drawing view between the original image and a
 * blurred copy of it. onCreate decodes the image named by the "path" extra into originalBitmap,
 * blurs it with RenderScript into blurredBitmap, and wires the toolbar buttons and three seek bars
 * to the TouchImageView and the BrushView preview. The blurriness bar sets the blur radius; after
 * the user confirms, BlurTask rebuilds blurredBitmap off the main thread and re-initialises the
 * view's canvases. The radius bar sets brush width against the current zoom. onResume attaches a
 * native ad on the first resume of each instance, and SaveTask hands saving to helper runnables.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Blur;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.mibezo.photoeditor.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import unnamed.AdLoaderHelper;
import unnamed.AdLoadListener;
import unnamed.AdManager;
import unnamed.BaseActivity;
import unnamed.BrushShape;
import unnamed.CancelClickListener;
import unnamed.DiscardClickListener;
import unnamed.ColorTintHelper;
import unnamed.NativeAdLoadedHandler;
import unnamed.ResetConfirmClickListener;
import unnamed.TextColorHelper;

public class BlurActivity extends BaseActivity implements OnSeekBarChangeListener {
    /**
     * Static fields outlive the activity instance; each onCreate replaces them. The static views
     * are set again on each onResume, and onDestroy drops them when they are this screen's.
     */
    public static Bitmap blurredBitmap;
    public static SeekBar blurrinessSeekBar;
    public static BrushView brushView;
    public static SeekBar offsetSeekBar;
    public static SeekBar radiusSeekBar;

    public static ImageView previewImageView;
    /**
     * Display width in pixels, written in onCreate from the default display. Being static, it
     * holds the value from the most recently created Blur screen.
     */
    public static int screenWidth;
    public Dialog exitDialog;
    /**
     * Hand icon decoded and scaled to 120×120 in onCreate. Both offset handlers draw it at (95,
     * 150) under the demo circle on a 300×300 canvas.
     */
    public Bitmap handBitmap;
    public ImageView colorsImageView;
    public TextView colorsTextView;
    public RelativeLayout imageContainer;
    public ImageView restoreImageView;
    public TextView restoreTextView;
    public ImageView moveImageView;
    public TextView moveTextView;
    public ImageView resetImageView;
    public TextView resetTextView;
    public ImageView fitImageView;
    public TextView fitTextView;
    public LinearLayout blurViewContainer;
    public ImageView offsetDemoImageView;
    public ImageView backImageView;
    public RelativeLayout colorButton;
    public RelativeLayout grayButton;

    public RelativeLayout zoomButton;
    public RelativeLayout resetButton;
    public Dialog resetDialog;
    public RelativeLayout fitButton;
    public LinearLayout saveButton;
    /**
     * True while the drawing view uses originalBitmap, and false once the gray button has given it
     * blurredBitmap. BlurTask reads it to decide whether a fresh blur must replace the view's
     * source.
     */
    public boolean colorMode = true;
    /**
     * Full-size image decoded in onCreate. Every blur, initial or from BlurTask, is computed from
     * this bitmap, so it stays unblurred.
     */
    public static Bitmap originalBitmap;
    public TouchImageView touchImageView;
    public String filePath;
    public ProgressDialog progressDialog;
    /**
     * Blurriness progress captured when the user starts dragging that bar, and restored if the
     * warning dialog is cancelled.
     */
    public int savedRadiusProgress;

    /**
     * Set once an ad view is placed in the banner container; onCreate clears it for each new
     * instance.
     */
    public boolean adAttached = false;
    /**
     * Set by onPause so that the next onResume skips ad setup and only clears it. Since every
     * later onResume follows an onPause, ad work runs only on the first resume after creation.
     */
    public boolean wasPaused = false;

    @Override
    public void onBackPressed() {
        // A new non-cancelable dialog is built on each back press, so neither Back nor an outside
        // tap dismisses it; only the discard or cancel text closes it. The discard listener gets
        // this activity, while the cancel listener gets only the dialog.
        exitDialog = new android.app.Dialog(this, R.style.UserDialog);
        // Window.FEATURE_NO_TITLE must be requested before setContentView.
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setCancelable(false);
        exitDialog.setContentView(R.layout.dialog_exit);
        TextView tvDis = (TextView) exitDialog.findViewById(R.id.discard);
        TextView tvCan = (TextView) exitDialog.findViewById(R.id.cancel);

        tvDis.setOnClickListener(new DiscardClickListener(this));

        tvCan.setOnClickListener(new CancelClickListener(exitDialog));

        exitDialog.show();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The blurriness bar only stores the new radius and restyles the preview; the image is
        // re-blurred in onStopTrackingTouch after confirmation. Progress 0..24 (max set in
        // onCreate) becomes defaultBrushSize 1..25, which blurBitmap passes to
        // ScriptIntrinsicBlur, whose radius must lie in (0, 25]. For example, progress 9 gives
        // radius 10.
        if (seekBar.getId() == R.id.blurrinessSeekBar) {
            brushView.drawBorder = false;
            brushView.setShapeRadiusRatio(touchImageView.brushWidth);
            BrushShape shape = brushView.brushShape;
            // The preview shape's fill alpha follows the raw progress, so it stays between 0 and
            // 24 out of 255, with the border switched off above.
            shape.fillPaint.setAlpha(blurrinessSeekBar.getProgress());
            brushView.invalidate();
            touchImageView.defaultBrushSize = progress + 1;
            touchImageView.updateStrokeWidth();
        } else if (seekBar.getId() == R.id.offsetBar) {
            // The offset bar redraws the 300×300 demo in the hover colour. Progress 0..100 raises
            // the circle centre from y=150 to y=50 above the hand drawn at (95, 150); for example,
            // progress 40 puts it at y=110.
            Bitmap img = Bitmap.createBitmap(300, 300, Config.ARGB_8888).copy(Config.ARGB_8888, true);
            Canvas canvas = new Canvas(img);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(getResources().getColor(R.color.hover));
            canvas.drawCircle(150.0f, (float) (150 - offsetSeekBar.getProgress()), 30.0f, paint);
            canvas.drawBitmap(handBitmap, 95.0f, 150.0f, null);
            offsetDemoImageView.setImageBitmap(img);
        } else if (seekBar.getId() == R.id.radiusBar) {
            brushView.drawBorder = true;
            brushView.brushShape.fillPaint.setAlpha(255);
            // The radius bar's width in screen terms is progress + 50, so 50..350 with max 300. It
            // is divided by the current zoom so the stroke covers the same screen size at any
            // zoom: progress 100 at zoom 2 gives 75. The preview gets the same value, with full
            // alpha and a border.
            brushView.setShapeRadiusRatio(((float) (radiusSeekBar.getProgress() + 50)) / touchImageView.zoom);
            brushView.invalidate();
            touchImageView.brushWidth = ((float) (radiusSeekBar.getProgress() + 50)) / touchImageView.zoom;
            touchImageView.updateStrokeWidth();
        }
    }

    @Override
    public void onPause() {
            super.onPause();
            // Marks the pause so onResume can tell a return apart from a first start.
            wasPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A newer Blur screen, destroyed meanwhile, dropped the static views, so this screen
        // points them at its own again.
        previewImageView = (ImageView) findViewById(R.id.preview);
        brushView = (BrushView) findViewById(R.id.magnifyingView);
        offsetSeekBar = (SeekBar) findViewById(R.id.offsetBar);
        radiusSeekBar = (SeekBar) findViewById(R.id.radiusBar);
        blurrinessSeekBar = (SeekBar) findViewById(R.id.blurrinessSeekBar);

        if (!wasPaused) {
            RelativeLayout adContainerFull = findViewById(R.id.google_native_banner);

            // Check if banner already attached
            if (!adAttached) {
                // With no cached ad, the loader is given the container, so the loaded-ad handler
                // places the ad and the listener receives load events, not this method.
                if (AdManager.nativeAd == null) {
                    // Load new ad
                    AdLoader adLoader = new AdLoader.Builder(this, AdManager.nativeId)
                            .forNativeAd(new NativeAdLoadedHandler(this, adContainerFull))
                            .withAdListener(new AdLoadListener(this))
                            .build();
                    AdLoaderHelper.loadAd(adLoader);
                } else {
                    // A cached ad is shown at once. The banner layout is inflated, filled, and
                    // replaces anything in the container; then AdManager is asked to preload
                    // another ad and adAttached is set.
                    View existingAd = LayoutInflater.from(this)
                            .inflate(R.layout.google_banner, null);
                    NativeAdView existingAdView = existingAd.findViewById(R.id.ad_view_banner);
                    if (AdManager.nativeAd != null)
                        populateAdView(AdManager.nativeAd, existingAdView);
                    adContainerFull.removeAllViews();
                    adContainerFull.addView(existingAd);
                    AdManager.preloadNativeAd(this);
                    adAttached = true;
                }
            } else {
                // When an ad is already attached, the banner is inflated and filled again from the
                // cached ad, replacing the container's content. No preload is requested here.
                View existingAd = LayoutInflater.from(this)
                        .inflate(R.layout.google_banner, null);
                NativeAdView existingAdView = existingAd.findViewById(R.id.ad_view_banner);
                if (AdManager.nativeAd != null)
                    populateAdView(AdManager.nativeAd, existingAdView);
                adContainerFull.removeAllViews();
                adContainerFull.addView(existingAd);
            }

        } else {
            wasPaused = false;
        }
    }

    /**
     * Returns a new blurred bitmap and leaves the input untouched. The input is copied to mutable
     * ARGB_8888, matching the U8_4 element of four bytes per pixel; a second bitmap receives the
     * result, and the Gaussian blur intrinsic writes into it. radius must lie in (0, 25] or
     * setRadius throws. It runs on whichever thread calls it: the main thread from onCreate, a
     * background thread from BlurTask.
     */
    public Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {
        Bitmap image = bitmap.copy(Config.ARGB_8888, true);
        Bitmap output = Bitmap.createBitmap(image);
        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation input = Allocation.createFromBitmap(rs, image);
        Allocation output1 = Allocation.createFromBitmap(rs, output);
        script.setRadius((float) radius);
        script.setInput(input);
        script.forEach(output1);
        // copyTo pulls the result from the allocation back into the output bitmap before the
        // allocations are destroyed.
        output1.copyTo(output);
        // The allocations, script and context hold native memory, so each is destroyed once the
        // result is copied out. A new RenderScript context is created on every call.
        input.destroy();
        output1.destroy();
        script.destroy();
        rs.destroy();
        return output;
    }

    /**
     * Binds a native ad's headline, body, call-to-action and icon into the banner's views. The
     * asset views are registered with the ad view and filled first; setNativeAd comes last so the
     * ad view tracks the views already set.
     */
    public void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        TextView headlineView = adView.findViewById(R.id.ad_headline);
        TextView bodyView = adView.findViewById(R.id.ad_body);
        Button callToActionView = adView.findViewById(R.id.ad_call_to_action);
        ImageView iconView = adView.findViewById(R.id.ad_app_icon);
        adView.setHeadlineView(headlineView);
        adView.setBodyView(bodyView);
        adView.setCallToActionView(callToActionView);
        adView.setIconView(iconView);
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // Ads without an icon hide the icon view rather than leaving an empty slot.
        if (nativeAd.getIcon() == null) {
            iconView.setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
        }
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_blur);

            // Reset ad attached state for new activity
            adAttached = false;

            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
            imageContainer = (RelativeLayout) findViewById(R.id.imageViewContainer);
            // The hand icon is decoded once and scaled to 120×120 for the offset demo; the
            // unscaled decode is replaced.
            handBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hand);
            handBitmap = Bitmap.createScaledBitmap(handBitmap, 120, 120, true);
            blurViewContainer = (LinearLayout) findViewById(R.id.blur_view);
            touchImageView = (TouchImageView) findViewById(R.id.drawingImageView);
            previewImageView = (ImageView) findViewById(R.id.preview);
            offsetDemoImageView = (ImageView) findViewById(R.id.offsetDemo);
            // The image is read from the file path in the "path" extra. The blur below is computed
            // on the main thread before the screen appears, using the view's defaultBrushSize as
            // the radius.
            originalBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("path"));
            blurredBitmap = blurBitmap(this, originalBitmap, touchImageView.defaultBrushSize);
            colorButton = (RelativeLayout) findViewById(R.id.colorBtn);
            RelativeLayout adstablet = (RelativeLayout) findViewById(R.id.ads_la1);
            grayButton = (RelativeLayout) findViewById(R.id.grayBtn);
            zoomButton = (RelativeLayout) findViewById(R.id.zoomBtn);
            colorsImageView = (ImageView) findViewById(R.id.colors_ImageView);
            colorsTextView = (TextView) findViewById(R.id.colors_TextView);
            restoreImageView = (ImageView) findViewById(R.id.restore_ImageView);
            restoreTextView = (TextView) findViewById(R.id.restore_TextView);
            moveImageView = (ImageView) findViewById(R.id.move_ImageView);
            moveTextView = (TextView) findViewById(R.id.move_TextView);
            resetButton = (RelativeLayout) findViewById(R.id.resetBtn);
            resetImageView = (ImageView) findViewById(R.id.reset_ImageView);
            resetTextView = (TextView) findViewById(R.id.reset_TextView);
            fitButton = (RelativeLayout) findViewById(R.id.fitBtn);
            fitImageView = (ImageView) findViewById(R.id.fit_ImageView);
            fitTextView = (TextView) findViewById(R.id.fit_TextView);
            saveButton = (LinearLayout) findViewById(R.id.saveBtn);
            backImageView = (ImageView) findViewById(R.id.ic_back);
            // Reset opens a new non-cancelable confirm dialog on each click. The confirm listener
            // gets the activity, while the cancel listener gets only the dialog.
            resetButton.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    resetDialog = new Dialog(BlurActivity.this, R.style.UserDialog);
                    resetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    resetDialog.setCancelable(false);
                    resetDialog.setContentView(R.layout.dialog_reset);
                    TextView reset = (TextView) resetDialog.findViewById(R.id.yes);
                    TextView cancel = (TextView) resetDialog.findViewById(R.id.no);
                    reset.setOnClickListener(new ResetConfirmClickListener(BlurActivity.this));
                    cancel.setOnClickListener(new CancelClickListener(resetDialog));
                    resetDialog.show();
                }
            });
            fitButton.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // Zoom is set to 1 before the width is computed, so the brush width becomes
                    // just progress + 50 (progress 100 gives 150). The view is then refitted and
                    // its brush restyled.
                    touchImageView.zoom = 1.0f;
                    touchImageView.brushWidth = ((float) (radiusSeekBar.getProgress() + 50)) / touchImageView.zoom;
                    brushView.setShapeRadiusRatio(((float) (radiusSeekBar.getProgress() + 50)) / touchImageView.zoom);
                    touchImageView.fitToView();
                    touchImageView.updateBrushStyle();
                }
            });
            saveButton.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    saveButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_pressed));
                    // Taps within 800 ms of the last accepted tap are ignored, so one save isn't
                    // started twice. elapsedRealtime is monotonic, so wall-clock changes don't
                    // affect this check. The press animation still plays for ignored taps.
                    if (SystemClock.elapsedRealtime() - lastSaveClickTime < 800) {
                        return;
                    }
                    lastSaveClickTime = SystemClock.elapsedRealtime();
                    new SaveTask().execute(new Void[0]);
                }
            });
            backImageView.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    backImageView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_pressed));
                    onBackPressed();
                }
            });
            colorButton.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // The color button leaves pan mode, highlights its own icon and text while
                    // greying the others, and gives the view the unblurred image before refreshing
                    // its matrix values and shader.
                    colorMode = true;
                    touchImageView.touchMode = TouchImageView.NONE;
                    ColorTintHelper.apply(BlurActivity.this, R.color.erase_icon_color, restoreImageView);
                    ColorTintHelper.apply(BlurActivity.this, R.color.erase_icon_color, moveImageView);
                    ColorTintHelper.apply(BlurActivity.this, R.color.hover, colorsImageView);
                    TextColorHelper.apply(BlurActivity.this, R.color.white, colorsTextView);
                    TextColorHelper.apply(BlurActivity.this, R.color.text_normal, restoreTextView);
                    TextColorHelper.apply(BlurActivity.this, R.color.text_normal, moveTextView);
                    ColorTintHelper.apply(BlurActivity.this, R.color.erase_icon_color, resetImageView);
                    TextColorHelper.apply(BlurActivity.this, R.color.text_normal, resetTextView);
                    ColorTintHelper.apply(BlurActivity.this, R.color.erase_icon_color, fitImageView);
                    TextColorHelper.apply(BlurActivity.this, R.color.text_normal, fitTextView);
                    touchImageView.originalBitmap = originalBitmap;
                    touchImageView.refreshMatrixValues();
                    touchImageView.updateShader();
                }
            });
            grayButton.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // The gray button follows the same steps as the color button, but it
                    // highlights the restore icon and text and gives the view blurredBitmap.
                    colorMode = false;
                    touchImageView.touchMode = TouchImageView.NONE;
                    ColorTintHelper.apply(BlurActivity.this, R.color.erase_icon_color, colorsImageView);
                    TextColorHelper.apply(BlurActivity.this, R.color.text_normal, colorsTextView);
                    ColorTintHelper.apply(BlurActivity.this, R.color.hover, restoreImageView);
                    TextColorHelper.apply(BlurActivity.this, R.color.white, restoreTextView);
                    ColorTintHelper.apply(BlurActivity.this, R.color.erase_icon_color, moveImageView);
                    TextColorHelper.apply(BlurActivity.this, R.color.text_normal, moveTextView);
                    ColorTintHelper.apply(BlurActivity.this, R.color.erase_icon_color, resetImageView);
                    TextColorHelper.apply(BlurActivity.this, R.color.text_normal, resetTextView);
                    ColorTintHelper.apply(BlurActivity.this, R.color.erase_icon_color, fitImageView);
                    TextColorHelper.apply(BlurActivity.this, R.color.text_normal, fitTextView);
                    touchImageView.originalBitmap = blurredBitmap;
                    touchImageView.refreshMatrixValues();
                    touchImageView.updateShader();
                }
            });
            zoomButton.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // The move button only switches the view to pan mode and moves the highlight;
                    // the source bitmap and colorMode stay as they are.
                    touchImageView.touchMode = TouchImageView.PAN;
                    ColorTintHelper.apply(BlurActivity.this, R.color.erase_icon_color, restoreImageView);
                    TextColorHelper.apply(BlurActivity.this, R.color.text_normal, restoreTextView);
                    ColorTintHelper.apply(BlurActivity.this, R.color.erase_icon_color, colorsImageView);
                    TextColorHelper.apply(BlurActivity.this, R.color.text_normal, colorsTextView);
                    ColorTintHelper.apply(BlurActivity.this, R.color.hover, moveImageView);
                    TextColorHelper.apply(BlurActivity.this, R.color.white, moveTextView);
                    ColorTintHelper.apply(BlurActivity.this, R.color.erase_icon_color, resetImageView);
                    TextColorHelper.apply(BlurActivity.this, R.color.text_normal, resetTextView);
                    ColorTintHelper.apply(BlurActivity.this, R.color.erase_icon_color, fitImageView);
                    TextColorHelper.apply(BlurActivity.this, R.color.text_normal, fitTextView);
                }
            });
            offsetSeekBar = (SeekBar) findViewById(R.id.offsetBar);
            radiusSeekBar = (SeekBar) findViewById(R.id.radiusBar);
            blurrinessSeekBar = (SeekBar) findViewById(R.id.blurrinessSeekBar);

            // The start state matches color mode, with the colors icon and text highlighted.
            ColorTintHelper.apply(this, R.color.hover, colorsImageView);
            colorsTextView.setTextColor(getResources().getColor(R.color.white));
            brushView = (BrushView) findViewById(R.id.magnifyingView);
            // This ratio is read before setMax(300), so it uses the progress and max from the
            // layout, not the values set below.
            brushView.setShapeRadiusRatio(((float) radiusSeekBar.getProgress()) / ((float) radiusSeekBar.getMax()));
            radiusSeekBar.setMax(300);
            // The bar is set from the view's current brush width at zoom 1, inverting width =
            // progress + 50; a width of 150 gives progress 100. Each progress is set before its
            // listener is attached, so these calls don't trigger onProgressChanged.
            radiusSeekBar.setProgress((int) touchImageView.brushWidth - 50);
            radiusSeekBar.setOnSeekBarChangeListener(this);
            // Max 24 keeps defaultBrushSize = progress + 1 within 1..25, the allowed blur radius
            // range.
            blurrinessSeekBar.setMax(24);
            blurrinessSeekBar.setProgress(touchImageView.defaultBrushSize - 1);
            blurrinessSeekBar.setOnSeekBarChangeListener(this);
            offsetSeekBar.setMax(100);
            offsetSeekBar.setProgress(0);
            offsetSeekBar.setOnSeekBarChangeListener(this);
            // The canvases are initialised last, after the source bitmaps and bar values are in
            // place.
            touchImageView.initCanvases();
            progressDialog = new ProgressDialog(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A still-showing exit or reset dialog is dismissed so it doesn't outlive the activity's
        // window.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        } else if (resetDialog != null && resetDialog.isShowing()) {
            resetDialog.dismiss();
        }
        // The static views are dropped when they are this screen's, so they don't keep it and its
        // bitmaps alive; another Blur screen's stay.
        if (brushView == findViewById(R.id.magnifyingView)) {
            previewImageView = null;
            brushView = null;
            offsetSeekBar = null;
            radiusSeekBar = null;
            blurrinessSeekBar = null;
        }
    }

    /**
     * elapsedRealtime of the last save tap that started a SaveTask. The initial 0 lets the first
     * tap through.
     */
    public long lastSaveClickTime = 0;


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The blurriness bar shows the blur preview container and remembers the progress so that
        // Cancel in the warning can restore it.
        if (seekBar.getId() == R.id.blurrinessSeekBar) {
            blurViewContainer.setVisibility(View.VISIBLE);
            savedRadiusProgress = blurrinessSeekBar.getProgress();
        } else if (seekBar.getId() == R.id.offsetBar) {
            offsetDemoImageView.setVisibility(View.VISIBLE);
            // The offset bar shows the demo and draws it once in green before any move, because
            // onProgressChanged only fires when progress changes. Later redraws use the hover
            // colour.
            Bitmap img = Bitmap.createBitmap(300, 300, Config.ARGB_8888).copy(Config.ARGB_8888, true);
            Canvas canvas = new Canvas(img);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.GREEN);
            canvas.drawCircle(150.0f, (float) (150 - offsetSeekBar.getProgress()), 30.0f, paint);
            canvas.drawBitmap(handBitmap, 95.0f, 150.0f, null);
            offsetDemoImageView.setImageBitmap(img);
        } else if (seekBar.getId() == R.id.radiusBar) {
            // The brush preview for the radius bar is visible only while dragging.
            brushView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The blur preview container is hidden on release of any bar.
        blurViewContainer.setVisibility(View.INVISIBLE);
        if (seekBar.getId() == R.id.blurrinessSeekBar) {
            // Each release of the blurriness bar asks for confirmation, because re-blurring
            // re-initialises the drawing view's canvases.
            final AlertDialog alert = new AlertDialog.Builder(this).create();
            alert.setTitle("Warning");
            alert.setMessage("Changing Bluriness will lose your current drawing progress!");
            alert.setButton(DialogInterface.BUTTON_POSITIVE, "Continue", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Continue returns the highlight to the color tool and starts BlurTask. That
                    // task shows a progress dialog and re-blurs with the radius onProgressChanged
                    // already stored.
                    ColorTintHelper.apply(BlurActivity.this, R.color.hover, colorsImageView);
                    TextColorHelper.apply(BlurActivity.this, R.color.white, colorsTextView);
                    ColorTintHelper.apply(BlurActivity.this, R.color.erase_icon_color, restoreImageView);
                    TextColorHelper.apply(BlurActivity.this, R.color.text_normal, restoreTextView);
                    ColorTintHelper.apply(BlurActivity.this, R.color.erase_icon_color, moveImageView);
                    moveTextView.setTextColor(getResources().getColor(R.color.text_normal));
                    new BlurTask().execute(new String[0]);
                }
            });
            alert.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Cancel restores the saved progress. With the listener attached, a changed
                    // value fires onProgressChanged, which sets defaultBrushSize back to
                    // savedRadiusProgress + 1.
                    blurrinessSeekBar.setProgress(savedRadiusProgress);
                }
            });
            alert.show();
        } else if (seekBar.getId() == R.id.offsetBar) {
            offsetDemoImageView.setVisibility(View.INVISIBLE);
        } else if (seekBar.getId() == R.id.radiusBar) {
            brushView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Recomputes blurredBitmap from originalBitmap with the current radius off the main thread,
     * then resets and refits the drawing view on the main thread.
     */
    public class BlurTask extends AsyncTask<String, Integer, Bitmap> {
        /**
         * Private constructor; instances are created by the enclosing activity.
         */
        private BlurTask() {
        }

        protected Bitmap doInBackground(String... strings) {
            // Writes the static field from the background thread; the view receives the result
            // only in onPostExecute.
            blurredBitmap = blurBitmap(getApplicationContext(), originalBitmap, touchImageView.defaultBrushSize);
            return blurredBitmap;
        }

        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        protected void onPostExecute(Bitmap blurredBitmap) {
            super.onPostExecute(blurredBitmap);
            // The new blur replaces the view's source only in blurred mode. In color mode the view
            // keeps the original, and the new blurredBitmap is used on the next gray tap.
            if (!colorMode) {
                touchImageView.originalBitmap = blurredBitmap;
                touchImageView.refreshMatrixValues();
                touchImageView.updateShader();
            }
            // The canvases are reinitialised, zoom is reset to 1 and the view is refitted. Brush
            // style and stroke width are then recomputed for the new zoom.
            touchImageView.initCanvases();
            touchImageView.zoom = 1.0f;
            touchImageView.fitToView();
            touchImageView.updateBrushStyle();
            touchImageView.updateStrokeWidth();
            // The dialog shown in onPreExecute is dismissed last.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is indeterminate and non-cancelable, so the user can't interact until
            // onPostExecute dismisses it.
            progressDialog.setMessage("Blurring...");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * Splits saving over two runnables that receive this task: an image task queued on the main
     * thread, then a share task.
     */
    public class SaveTask extends AsyncTask<Void, Integer, Void> {
        /**
         * Gives the runnables, which receive the task, a reference to the enclosing activity.
         */
        public final BlurActivity activity = BlurActivity.this;

        protected Void doInBackground(Void... voids) {
            // doInBackground only queues SaveImageTask on the main thread and returns. The
            // runnable is queued before the task posts its result, so it runs ahead of
            // onPostExecute.
            runOnUiThread(new SaveImageTask(this));
            return null;
        }

        protected void onPostExecute(Void voids) {
            super.onPostExecute(voids);
            // The share task is posted 50 ms later on a handler bound to the main looper, because
            // onPostExecute runs on the main thread.
            new Handler().postDelayed(new OpenShareTask(this), 50);
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

}
