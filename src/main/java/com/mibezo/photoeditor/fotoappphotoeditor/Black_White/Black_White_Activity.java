/*
 * Lets the user brush color back onto a gray version of a photo. A TouchImageView shows the
 * picture, and a BrushView magnifier previews the brush size and opacity. onCreate decodes the
 * image named by the intent's "path" extra and builds a grayscale copy. It then wires the tool
 * buttons and three seek bars, and calls initDrawing on the touch view last. The color, recolor
 * and gray buttons each give the touch view a new sourceBitmap and colorMode, the zoom button
 * switches it to PAN, and the seek bars feed brushWidth and brushAlpha into the same view. Saving
 * runs through ApplyEffectTask, while onPause and onResume share a flag that decides when the
 * native ad is bound.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Black_White;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mibezo.photoeditor.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Vector;

import unnamed.AdLoaderHelper;
import unnamed.AdManager;
import unnamed.AdLoadListener;
import unnamed.BaseActivity;
import unnamed.CancelClickListener;
import unnamed.DiscardClickListener;
import unnamed.ColorTintHelper;
import unnamed.NativeAdLoadListener;
import unnamed.ResetYesListener;
import unnamed.TextColorHelper;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Implements OnSeekBarChangeListener itself, so one set of callbacks serves the radius, opacity
 * and offset bars and tells them apart by view id.
 */
public class Black_White_Activity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    /**
     * Grayscale copy of originalBitmap. toGrayscale replaces it in onCreate and again on each
     * recolor pick, and the pick then tints it in place. It is static, so it is shared across
     * instances and stays set after the activity ends.
     */
    public static Bitmap filteredBitmap;
    /**
     * Full-color image decoded in onCreate. The color button paints from it, and the gray and
     * recolor paths build fresh gray copies from it.
     */
    public static Bitmap originalBitmap;
    public static ImageView previewImage;
    public static int screenWidth;
    /**
     * Set once a cached native ad has been bound in onResume. Later resumes that reach the ad
     * block then take the rebind branch instead of loading.
     */
    public boolean adShown = false;
    public ImageView backIcon;
    public RelativeLayout colorButton;
    public ImageView colorsIcon;
    public TextView colorsLabel;
    public RelativeLayout grayButton;
    /**
     * Hand icon, scaled to 120 by 120 pixels in onCreate. The offset demo draws it below the
     * circle.
     */
    public Bitmap handBitmap;
    public RelativeLayout imageContainer;
    public String filePath;
    public RelativeLayout recolorButton;
    public ImageView recolorsIcon;
    public TextView recolorsLabel;
    public RelativeLayout zoomButton;
    /**
     * Holds 0 to 300 after onCreate. The brush width is progress plus 50, divided by the touch
     * view's currentScale.
     */
    public static SeekBar radiusSeekBar;
    /**
     * Holds 0 to 240. brushAlpha is set to progress plus 15, so it spans 15 to 255.
     */
    public static SeekBar opacitySeekBar;
    /**
     * Holds 0 to 100. Its progress lifts the demo circle that many pixels above the hand.
     */
    public static SeekBar offsetSeekBar;
    public ImageView offsetDemoImage;
    public static BrushView magnifier;
    public ImageView moveIcon;
    public TextView moveLabel;
    public ImageView resetIcon;
    public TextView resetLabel;
    public RelativeLayout resetButton;
    public ImageView fitIcon;
    public TextView fitLabel;
    public RelativeLayout fitButton;
    public LinearLayout saveButton;
    public ImageView restoreIcon;
    public TextView restoreLabel;
    /**
     * Set by every onPause and cleared by the next onResume, which skips the ad block when it
     * finds the flag set.
     */
    public boolean skipNextResume = false;
    /**
     * Time of the last accepted save tap, from SystemClock.elapsedRealtime. Taps closer than 800
     * ms to it are dropped.
     */
    public long lastClickTime;

    public Dialog exitDialog;
    public Dialog resetDialog;
    public TouchImageView touchImage;
    /**
     * Replaced by an empty Vector on every onCreate, so each opening starts with no history.
     */
    public static Vector history;

    /**
     * super is not called, so back never finishes the activity directly. The exit dialog's buttons
     * decide, and every press builds a fresh dialog.
     */
    @Override
    public void onBackPressed() {


        // Window.FEATURE_NO_TITLE has to be requested before setContentView.
        // The dialog is not cancelable, so only its discard or cancel buttons close it.
        this.exitDialog = new Dialog(this, R.style.UserDialog);
        this.exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.exitDialog.setCancelable(false);
        this.exitDialog.setContentView(R.layout.dialog_exit);
        TextView discard = (TextView) this.exitDialog.findViewById(R.id.discard);
        TextView cancel = (TextView) this.exitDialog.findViewById(R.id.cancel);

        discard.setOnClickListener(new unnamed.DiscardClickListener(this));
        cancel.setOnClickListener(new CancelClickListener(exitDialog));
        this.exitDialog.show();

    }



    /**
     * Draws the source through a zero-saturation ColorMatrix onto a new bitmap of the same size,
     * turning each pixel into a weighted mix of its red, green and blue. The source itself is left
     * unchanged. The ARGB_4444 target keeps only 4 bits, or 16 levels, per channel.
     */
    public Bitmap toGrayscale(Bitmap bmpOriginal) {
        Bitmap bmpGrayscale = Bitmap.createBitmap(bmpOriginal.getWidth(),
                bmpOriginal.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(bmpOriginal, 0, 0, paint);
        return bmpGrayscale;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_white);


        // Reset the ad-shown flag so the banner is loaded as on first open
        adShown = false;


        imageContainer = findViewById(R.id.imageViewContainer);
        history = new Vector();


        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x; // full screen width in pixels




        // Load and scale down the hand icon
        handBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hand);
        int scaledWidth = 120;  // adjust width
        int scaledHeight = 120; // adjust height
       // Scaled once here, so the demo drawings in the seek bar callbacks can reuse it without
       // scaling on every move.
       handBitmap = Bitmap.createScaledBitmap(handBitmap, scaledWidth, scaledHeight, true);
        touchImage =findViewById(R.id.drawingImageView);

        previewImage =findViewById(R.id.preview);

        // originalBitmap is static, so this replaces any bitmap left by an earlier instance.
        originalBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("path"));

        // The gray copy exists before any tool is chosen, ready for the first recolor.
        filteredBitmap=toGrayscale(originalBitmap);

        this.colorButton =findViewById(R.id.colorBtn);
        this.recolorButton =findViewById(R.id.recolorBtn);
        this.grayButton =findViewById(R.id.grayBtn);

        this.zoomButton =findViewById(R.id.zoomBtn);
        this.offsetDemoImage = (ImageView) findViewById(R.id.offsetDemo);

        this.colorsIcon =findViewById(R.id.colors_ImageView);
        this.colorsLabel =findViewById(R.id.colors_TextView);

        this.restoreIcon =findViewById(R.id.restore_ImageView);
        this.restoreLabel =findViewById(R.id.restore_TextView);

        this.recolorsIcon =findViewById(R.id.recolors_ImageView);
        this.recolorsLabel =findViewById(R.id.recolors_TextView);

        this.moveIcon =findViewById(R.id.move_ImageView);
        this.moveLabel =findViewById(R.id.move_TextView);

        this.resetButton =findViewById(R.id.resetBtn);
        this.resetIcon =findViewById(R.id.reset_ImageView);
        this.resetLabel =findViewById(R.id.reset_TextView);

        this.fitButton =findViewById(R.id.fitBtn);
        this.fitIcon =findViewById(R.id.fit_ImageView);
        this.fitLabel =findViewById(R.id.fit_TextView);


        this.saveButton =findViewById(R.id.saveBtn);

        this.backIcon =findViewById(R.id.ic_back);

        // A new confirmation dialog is built on each tap. Yes hands the activity to
        // ResetYesListener, and no closes only this dialog.
        this.resetButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                resetDialog = new Dialog(Black_White_Activity.this, R.style.UserDialog);
                resetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                resetDialog.setCancelable(false);
                resetDialog.setContentView(R.layout.dialog_reset);
                TextView yes = (TextView) resetDialog.findViewById(R.id.yes);
                TextView no = (TextView) resetDialog.findViewById(R.id.no);
                yes.setOnClickListener(new ResetYesListener(Black_White_Activity.this));
                no.setOnClickListener(new CancelClickListener(resetDialog));
                resetDialog.show();
            }
        });


        // currentScale is forced to 1 before the width is computed, so brush and magnifier both
        // get progress plus 50. For example, progress 100 gives 150. fitToView and
        // updateBrushScale then run on the touch view.
        this.fitButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                touchImage.currentScale = 1.0f;
                touchImage.brushWidth = (float)(radiusSeekBar.getProgress()+50) / touchImage.currentScale;
                magnifier.setShapeRadiusRatio((float)(radiusSeekBar.getProgress()+50) / touchImage.currentScale);
                touchImage.fitToView();
                touchImage.updateBrushScale();

            }
        });


        this.saveButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_pressed);
                saveButton.startAnimation(anim);
                // A tap within 800 ms of the last accepted one still plays the press animation but
                // starts no save. lastClickTime moves only on accepted taps, so rapid taps cannot
                // push the window forward.
                if (SystemClock.elapsedRealtime() - lastClickTime < 800) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                new ApplyEffectTask().execute();
            }
        });

        // The color tool starts out drawn as the selected one.
        unnamed.ColorTintHelper.apply(this, R.color.hover,colorsIcon);
        unnamed.TextColorHelper.apply(this, R.color.white, colorsLabel);

        this.colorButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // touchMode NONE is set by the color, recolor and gray buttons, and PAN only by the
                // zoom button.
                touchImage.touchMode = TouchImageView.NONE;
                // All tool buttons share one highlight scheme. The chosen icon gets hover and its
                // label white, every other tool gets erase_icon_color and text_normal, and reset
                // and fit are always drawn unselected.
                unnamed.ColorTintHelper.apply(Black_White_Activity.this, R.color.erase_icon_color,recolorsIcon);
                unnamed.ColorTintHelper.apply(Black_White_Activity.this, R.color.erase_icon_color, restoreIcon);
                unnamed.ColorTintHelper.apply(Black_White_Activity.this, R.color.erase_icon_color,moveIcon);
                unnamed.ColorTintHelper.apply(Black_White_Activity.this, R.color.hover,colorsIcon);

                unnamed.TextColorHelper.apply(Black_White_Activity.this, R.color.white,colorsLabel);
                unnamed.TextColorHelper.apply(Black_White_Activity.this, R.color.text_normal, recolorsLabel);
                unnamed.TextColorHelper.apply(Black_White_Activity.this, R.color.text_normal, restoreLabel);
                unnamed.TextColorHelper.apply(Black_White_Activity.this, R.color.text_normal, moveLabel);

                unnamed.ColorTintHelper.apply(Black_White_Activity.this, R.color.erase_icon_color, resetIcon);
                unnamed.TextColorHelper.apply(Black_White_Activity.this, R.color.text_normal, resetLabel);
                unnamed.ColorTintHelper.apply(Black_White_Activity.this, R.color.erase_icon_color, fitIcon);
                unnamed.TextColorHelper.apply(Black_White_Activity.this, R.color.text_normal, fitLabel);
                // Painting from originalBitmap brings back the photo's own colors. colorMode -1
                // marks this mode, while the recolor button stores the picked color and the gray
                // button stores -2. The same three calls follow the source swap in every paint
                // tool.
                touchImage.sourceBitmap = originalBitmap;
                touchImage.refreshMatrixValues();
                touchImage.updateShader();
                touchImage.colorMode = -1;
            }
        });

        this.recolorButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                touchImage.touchMode = TouchImageView.NONE;
                unnamed.ColorTintHelper.apply(Black_White_Activity.this, R.color.erase_icon_color,restoreIcon);
                unnamed.ColorTintHelper.apply(Black_White_Activity.this, R.color.erase_icon_color,moveIcon);
                unnamed.ColorTintHelper.apply(Black_White_Activity.this, R.color.erase_icon_color,colorsIcon);
                unnamed.ColorTintHelper.apply(Black_White_Activity.this, R.color.hover, recolorsIcon);

                unnamed.TextColorHelper.apply(Black_White_Activity.this, R.color.text_normal, colorsLabel);
                unnamed.TextColorHelper.apply(Black_White_Activity.this, R.color.white, recolorsLabel);
                unnamed.TextColorHelper.apply(Black_White_Activity.this, R.color.text_normal, restoreLabel);
                unnamed.TextColorHelper.apply(Black_White_Activity.this, R.color.text_normal, moveLabel);
                unnamed.ColorTintHelper.apply(Black_White_Activity.this, R.color.erase_icon_color,resetIcon);
                unnamed.TextColorHelper.apply(Black_White_Activity.this, R.color.text_normal, resetLabel);
                unnamed.ColorTintHelper.apply(Black_White_Activity.this, R.color.erase_icon_color,fitIcon);
                fitLabel.setTextColor(getResources().getColor(R.color.text_normal));

                // The picker opens on black. onCancel is empty, so cancelling keeps the current
                // source and colorMode.
                new AmbilWarnaDialog(Black_White_Activity.this, Color.parseColor("#000000"), true, new AmbilWarnaDialog.OnAmbilWarnaListener() {

                    public void onCancel(AmbilWarnaDialog dialog) {
                    }

                    public void onOk(AmbilWarnaDialog dialog, int color) {

             // A fresh gray copy replaces filteredBitmap, so each pick tints plain gray and not
             // the result of an earlier tint.
             filteredBitmap=  toGrayscale(originalBitmap);
                // For example, a picked 0xFFFF8000 splits into alpha 255, red 255, green 128 and
                // blue 0.
                int alpha = (color >> 24) & 0xFF;  // Alpha channel
                int red = (color >> 16) & 0xFF;    // Red channel
                int green = (color >> 8) & 0xFF;   // Green channel
                int blue = color & 0xFF;           // Blue channel

// Convert ARGB int to a 20-element color matrix (4x5 matrix)
                float[] colorMatrix = new float[] {
                        red / 256f, 0, 0, 0, 0,    // Red channel adjustment
                        0, green / 256f, 0, 0, 0,  // Green channel adjustment
                        0, 0, blue / 256f, 0, 0,   // Blue channel adjustment
                        0, 0, 0, alpha / 256f, 0   // Alpha channel adjustment
                };

// Create a ColorMatrixColorFilter using the color matrix
                android.graphics.ColorMatrixColorFilter filter = new android.graphics.ColorMatrixColorFilter(colorMatrix);
// Create a new Canvas and Paint, then apply the blend color filter
                android.graphics.Canvas canvas = new android.graphics.Canvas(filteredBitmap);
                android.graphics.Paint paint = new android.graphics.Paint();
                paint.setColorFilter(filter);
// Draw the grayscale bitmap onto itself with the tinting paint
                canvas.drawBitmap(filteredBitmap, 0, 0, paint);

                        // The tinted bitmap becomes the brush source, and colorMode keeps the
                        // picked ARGB int.
                        touchImage.sourceBitmap = filteredBitmap;
                touchImage.refreshMatrixValues();
                touchImage.updateShader();
                        touchImage.colorMode = color;

                    }
                }).getDialog().show();

            }
        });

        this.grayButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                touchImage.touchMode = TouchImageView.NONE;
                unnamed.ColorTintHelper.apply(Black_White_Activity.this, R.color.erase_icon_color,recolorsIcon);
                unnamed.ColorTintHelper.apply(Black_White_Activity.this, R.color.erase_icon_color, moveIcon);
                unnamed.ColorTintHelper.apply(Black_White_Activity.this, R.color.erase_icon_color, colorsIcon);
                unnamed.ColorTintHelper.apply(Black_White_Activity.this, R.color.hover, restoreIcon);

                unnamed.TextColorHelper.apply(Black_White_Activity.this, R.color.text_normal, colorsLabel);
                unnamed.TextColorHelper.apply(Black_White_Activity.this, R.color.text_normal,recolorsLabel);
                unnamed.TextColorHelper.apply(Black_White_Activity.this, R.color.white, restoreLabel);
                unnamed.TextColorHelper.apply(Black_White_Activity.this, R.color.text_normal, moveLabel);
                unnamed.ColorTintHelper.apply(Black_White_Activity.this, R.color.erase_icon_color, resetIcon);
                unnamed.TextColorHelper.apply(Black_White_Activity.this, R.color.text_normal, resetLabel);
                unnamed.ColorTintHelper.apply(Black_White_Activity.this, R.color.erase_icon_color, fitIcon);

                unnamed.TextColorHelper.apply(Black_White_Activity.this, R.color.text_normal, fitLabel);
                // A new gray copy is built from originalBitmap on each tap instead of reusing
                // filteredBitmap, which may hold a tint.
                touchImage.sourceBitmap = toGrayscale(originalBitmap);
                touchImage.refreshMatrixValues();
                touchImage.updateShader();
                touchImage.colorMode = -2;
            }
        });


        this.zoomButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Only the touch mode and the highlight change here. The source bitmap and
                // colorMode stay as the last paint tool left them.
                touchImage.touchMode = TouchImageView.PAN;
                unnamed.ColorTintHelper.apply(Black_White_Activity.this, R.color.erase_icon_color,recolorsIcon);
                unnamed.ColorTintHelper.apply(Black_White_Activity.this, R.color.erase_icon_color, restoreIcon);
                unnamed.ColorTintHelper.apply(Black_White_Activity.this, R.color.erase_icon_color, colorsIcon);
                unnamed.ColorTintHelper.apply(Black_White_Activity.this, R.color.hover, moveIcon);

                unnamed.TextColorHelper.apply(Black_White_Activity.this, R.color.text_normal, colorsLabel);
                unnamed.TextColorHelper.apply(Black_White_Activity.this, R.color.text_normal,recolorsLabel);
                unnamed.TextColorHelper.apply(Black_White_Activity.this, R.color.text_normal, restoreLabel);
                unnamed.TextColorHelper.apply(Black_White_Activity.this, R.color.white, moveLabel);
                unnamed.ColorTintHelper.apply(Black_White_Activity.this, R.color.erase_icon_color, resetIcon);
                unnamed.TextColorHelper.apply(Black_White_Activity.this, R.color.text_normal, resetLabel);
                unnamed.ColorTintHelper.apply(Black_White_Activity.this, R.color.erase_icon_color, fitIcon);

                unnamed.TextColorHelper.apply(Black_White_Activity.this, R.color.text_normal, fitLabel);

            }
        });


        this.backIcon.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_pressed);
                backIcon.startAnimation(anim);

                // Goes through onBackPressed, so the back icon shows the same exit dialog as the
                // system back key.
                onBackPressed();
            }
        });


        offsetSeekBar = (SeekBar) findViewById(R.id.offsetBar);
        this.radiusSeekBar = (SeekBar) findViewById(R.id.radiusBar);
        this.opacitySeekBar = (SeekBar) findViewById(R.id.opacitySeekBar);


     this.   magnifier =  findViewById(R.id.magnifyingView);

        this.magnifier.setShapeRadiusRatio(((float)this.radiusSeekBar.getProgress()/this.radiusSeekBar.getMax()));
        this.radiusSeekBar.setMax(300);
        // This is the inverse of the width formula at scale 1: a brushWidth of 100 puts the bar at
        // 50.
        this.radiusSeekBar.setProgress((int) touchImage.brushWidth - 50);

        offsetSeekBar.setProgress(0);
        offsetSeekBar.setMax(100);

        this.opacitySeekBar.setMax(240);
        this.opacitySeekBar.setProgress(touchImage.brushAlpha);


        // The listeners are attached after the starting setProgress calls, so those calls do not
        // run onProgressChanged.
        this.radiusSeekBar.setOnSeekBarChangeListener(this);
        this.opacitySeekBar.setOnSeekBarChangeListener(this);
        offsetSeekBar.setOnSeekBarChangeListener(this);

        // Called last, once the bars hold their starting values.
        touchImage.initDrawing();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismiss a showing dialog to avoid leaked windows
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        } else if (resetDialog != null && resetDialog.isShowing()) {
            resetDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // onPause always sets skipNextResume, so a resume that follows a pause skips this block
        // and only clears the flag. The first resume after onCreate runs it.
        if (!skipNextResume) {
            RelativeLayout adContainerBanner = findViewById(R.id.google_native_banner);

            if (!adShown) {
                // ===== First time ad load =====
                if (AdManager.nativeAd == null) {
                    AdLoader adLoader = new AdLoader.Builder(this, AdManager.nativeId)
                            .forNativeAd(new unnamed.NativeAdLoadListener(this, adContainerBanner))
                            .withAdListener(new unnamed.AdLoadListener(this)).build();

                    AdLoaderHelper.loadAd(adLoader);

                } else {
                    // Inflate and show the ad if already loaded
                    View adView = LayoutInflater.from(this).inflate(R.layout.google_banner, null);
                    NativeAdView nativeAdView = adView.findViewById(R.id.ad_view_banner);

                    if (AdManager.nativeAd != null) {
                        bindNativeAd(AdManager.nativeAd, nativeAdView);
                    }

                    // The container is emptied before adding, so repeated binds leave exactly one
                    // ad view in it.
                    adContainerBanner.removeAllViews();
                    adContainerBanner.addView(adView);
                    // Once the cached ad is shown, another one is preloaded, and adShown sends
                    // later binds to the rebind branch.
                    AdManager.preloadNativeAd(this);
                    adShown = true;
                }

            } else {
                // ===== Ad already shown: rebind the cached ad =====
                View adView = LayoutInflater.from(this).inflate(R.layout.google_banner, null);
                NativeAdView nativeAdView = adView.findViewById(R.id.ad_view_banner);

                if (AdManager.nativeAd != null) {
                    bindNativeAd(AdManager.nativeAd, nativeAdView);
                }

                adContainerBanner.removeAllViews();
                adContainerBanner.addView(adView);
            }

        } else {
            // Reset flag after skipping once
            skipNextResume = false;
        }
    }
    /**
     * Registers the headline, body, call-to-action and icon views with the NativeAdView, then
     * fills them from the ad. With no icon, the icon view is GONE and takes no space. setNativeAd
     * runs last, after every asset view is registered and filled.
     */
    public void bindNativeAd(NativeAd nativeAd, NativeAdView adView) {
        TextView headlineView = adView.findViewById(R.id.ad_headline);
        TextView bodyView = adView.findViewById(R.id.ad_body);
        Button callToActionView = adView.findViewById(R.id.ad_call_to_action);
        ImageView iconView = adView.findViewById(R.id.ad_app_icon);

        adView.setHeadlineView(headlineView);
        adView.setBodyView(bodyView);
        adView.setCallToActionView(callToActionView);
        adView.setIconView(iconView);

        // Set native ad data
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        if (nativeAd.getIcon() == null) {
            iconView.setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
        }

        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set flag so the next onResume is skipped
        skipNextResume = true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The bars are told apart by id, since this activity listens to all three.
        int id = seekBar.getId();

        if (id == R.id.offsetBar) {
            // Draws on a new 300 by 300 transparent bitmap. The circle has radius 30 and is
            // centered at x 150, y 150 minus progress, and the 120-pixel hand sits with its
            // top-left at (95, 150). At progress 0 the circle's center lies on the hand's top
            // edge; at 100 it is 100 pixels above.
            Bitmap demoBitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);

            Canvas canvas = new Canvas(demoBitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);


            paint.setColor(getResources().getColor(R.color.hover));
            canvas.drawCircle(150, 150 - offsetSeekBar.getProgress(), 30, paint);
            canvas.drawBitmap(handBitmap, 95, 150, null);
            // Set image to ImageView
            offsetDemoImage.setImageBitmap(demoBitmap);
        } else if (id == R.id.opacitySeekBar) {
            // The magnifier is shown filled at the bar's own alpha of 0 to 240, while the brush
            // gets progress plus 15. For example, progress 100 gives a brushAlpha of 115.
            magnifier.outlineOnly = false;



            magnifier.setShapeRadiusRatio(touchImage.brushWidth);
    magnifier.paints.fillPaint.setAlpha(opacitySeekBar.getProgress());
    magnifier.invalidate();  // redraw
    touchImage.brushAlpha = progress+15;
touchImage.applyBrushSettings();
        } else if (id == R.id.radiusBar) {
            // The magnifier switches to an outline at full alpha. Brush and magnifier both get
            // progress plus 50 over currentScale, so progress 150 at scale 2 gives 100.
            magnifier.outlineOnly = true;  // border only mode
            magnifier.paints.fillPaint.setAlpha(255);
            magnifier.setShapeRadiusRatio((float)(radiusSeekBar.getProgress()+50) / touchImage.currentScale);
            Log.wtf("radious :","" +radiusSeekBar.getProgress());
            magnifier.invalidate();  // redraw
            touchImage.brushWidth = (float)(radiusSeekBar.getProgress()+50) / touchImage.currentScale;
            touchImage.applyBrushSettings();

        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {

        // Dragging the radius or opacity bar shows the magnifier. The offset bar shows the demo
        // instead, drawn here as in onProgressChanged so it is current before the first move.
        if(seekBar.getId()!=R.id.offsetBar) {
            magnifier.setVisibility(View.VISIBLE);
        }
            else
        {
            offsetDemoImage.setVisibility(View.VISIBLE);

            Bitmap demoBitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);

            Canvas canvas = new Canvas(demoBitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);


            paint.setColor(getResources().getColor(R.color.hover));
            canvas.drawCircle(150, 150 - offsetSeekBar.getProgress(), 30, paint);
            canvas.drawBitmap(handBitmap, 95, 150, null);
            // Set image to ImageView
            offsetDemoImage.setImageBitmap(demoBitmap);

        }

    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        // INVISIBLE hides each preview when the drag ends but keeps its layout space.
        if(seekBar.getId()==R.id.offsetBar) {
            offsetDemoImage.setVisibility(View.INVISIBLE);
        }

        else
            magnifier.setVisibility(View.INVISIBLE);

    }

    /**
     * Runs the save and then the share, in that order, both on the main thread.
     */
    public class ApplyEffectTask extends AsyncTask<Void, Void, Void> {

        public void onPreExecute() {
            super.onPreExecute();
        }

        public Void doInBackground(Void... voids) {
            // Posts a SaveImageTask to the main thread and returns at once. That message is queued
            // before onPostExecute, which the main thread receives only after doInBackground
            // returns, so the save runs first.
            Black_White_Activity.this.runOnUiThread(new SaveImageTask(Black_White_Activity.this));
            return null;
        }

        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Create and start the Handler with a post delayed runnable
            Handler handler = new Handler();
            // The Handler is created in onPostExecute on the main thread, so ShareAfterAdTask runs
            // there 50 ms later, after the save.
            handler.postDelayed(new ShareAfterAdTask(Black_White_Activity.this), 50);
        }
    }




}
