/*
 * Hosts the final editing screen: it shows the photo taken from Insta_SquareActivity.loadedBitmap
 * in a GPUImage view, lets the user tune seven adjustment values, pick a filter, type styled text
 * and add picture stickers, then flattens everything into one bitmap. Four bottom-bar toggles
 * (adjust, filter, sticker, text) share one pattern: opening a panel hides the other three, tints
 * its own icon with the hover colour and its label white, and resets the others to the normal
 * colours. Adjustment state lives in toolIndex and the per-tool progress fields, which the static
 * helpers applyProgress and updateToolTitle read to drive the shared seek bar, value label and
 * title. Text is rendered off-screen into a bitmap and added to the StickerView as a
 * DrawableSticker, the same way picture stickers arrive through addSticker. On done, a GPU capture
 * and a drawing-cache snapshot of the main layout are merged into the static resultBitmap before
 * the activity finishes with RESULT_OK.
 */
package com.mibezo.photoeditor.fotoappphotoeditor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.mibezo.photoeditor.R;
import com.mibezo.photoeditor.fotoappphotoeditor.Insta_Square.Insta_SquareActivity;
import com.mibezo.photoeditor.fotoappphotoeditor.Sticker.New_Sticker_Class.StickerView;
import com.mibezo.photoeditor.fotoappphotoeditor.Sticker.Sticker_Thamb_Adapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.Objects;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import unnamed.AdLoadListener;
import unnamed.AdLoaderHelper;
import unnamed.AdManager;
import unnamed.AdjustSeekListener;
import unnamed.BaseActivity;
import unnamed.BgColorAdapter;
import unnamed.CancelClickListener;
import unnamed.ColorAdapter;
import unnamed.ConfigErrorListener;
import unnamed.ConfigResponseListener;
import unnamed.DiscardClickListener;
import unnamed.DrawableSticker;
import unnamed.FilterAdapter;
import unnamed.FontAdapter;
import unnamed.ColorTintHelper;
import unnamed.NativeAdLoadListener;
import unnamed.ShadowColorAdapter;
import unnamed.Sticker;
import unnamed.StickerCategory;
import unnamed.TextSticker;
import unnamed.TextStickerView;

/**
 * The lint suppression covers the integer visibility and resource calls made throughout the class;
 * the class also implements the sticker thumbnail adapter's click callback, so picture stickers
 * chosen in the sticker grid arrive here through addSticker.
 */
@SuppressLint("WrongConstant")
public class Adjust_FilterActivity extends BaseActivity implements Sticker_Thamb_Adapter.OnClickListener {

    /**
     * Filled by the done handler with the merged photo-plus-overlay image just before finish();
     * because it is static it stays reachable after this activity is destroyed, while the Intent
     * passed to setResult carries no extras.
     */
    public static Bitmap resultBitmap;
    /**
     * Bottom layer for mergeBitmap: the GPU view's rendered output, photo plus whatever filter
     * FilterAdapter applied, captured in the done handler.
     */
    public Bitmap adjustedBitmap;
    public ImageView adjustButton;
    public TextView adjustLabel;
    public RelativeLayout adjustLayout;
    public TextView adjustValueText;
    public SeekBar adjustSeekBar;
    public RelativeLayout adjustToolLayout;
    public RecyclerView colorGrid;
    public TextView toolTitleText;

    public ImageView brightnessButton;
    public ImageView contrastButton;
    public ImageView saturationButton;
    public ImageView highlightButton;
    public ImageView shadowButton;
    public ImageView tempButton;
    public ImageView vignetteButton;

    /**
     * Starts as the incoming photo and is handed to the GPU view in onCreate; after that the text
     * confirm handler overwrites it with the rendered text bitmap and the text cancel handler sets
     * it to null, so later code cannot count on it holding the photo.
     */
    public Bitmap baseBitmap;
    /**
     * Top layer for mergeBitmap: the main layout's drawing cache, taken after the sticker view is
     * locked, so it carries the stickers and text drawn over the photo area.
     */
    public Bitmap drawingCacheBitmap;

    /**
     * Selected adjustment tool, 1 to 7; it stays 0 until the adjust panel is first opened. Both
     * applyProgress and updateToolTitle branch on it, and any other value leaves the label and
     * title unchanged.
     */
    public int toolIndex = 0;

    /**
     * Brightness and the tool read with toolIndex 6 (tempProgress) start at 6 because
     * applyProgress shows those two as progress minus 6, so a start of 6 reads as 0 and, for
     * example, 10 reads as 4; the other tools show the raw progress and therefore start at 0.
     */
    public int brightnessProgress = 6;
    public int contrastProgress = 0;
    public int saturationProgress = 0;
    public int highlightProgress = 0;
    public int tempProgress = 6;
    public int vignetteProgress = 0;
    public int shadowProgress = 0;


    /**
     * Created anew on each back press that reaches the exit branch; kept in a field only so
     * onDestroy can dismiss it if it is still showing.
     */
    public Dialog exitDialog;

    public ImageView filterButton;
    public TextView filterLabel;
    public RelativeLayout filterLayout;
    public RelativeLayout filterListLayout;
    public RecyclerView filterRecycler;

    public String thumbEffectPrefix = "thumb_effect_00000";

    /**
     * Parallel to filterNames: FilterAdapter receives both, and entry i of one belongs to entry i
     * of the other, so both arrays hold 14 items and must be edited together in the same order.
     */
    public int[] filterIcons = {
            R.drawable.filter_1, R.drawable.filter_2, R.drawable.filter_3, R.drawable.filter_4,
            R.drawable.filter_5, R.drawable.filter_6, R.drawable.filter_7, R.drawable.filter_8,
            R.drawable.filter_9, R.drawable.filter_10, R.drawable.filter_11, R.drawable.filter_12,
            R.drawable.filter_13, R.drawable.filter_14};

    public String[] filterNames = {
            "None", "Contrast", "SepiaTone", "Vignette", "Grayscale", "Pixelation",
            "Vibrance", "ColorBalance", "BoxBlur", "Solarize", "OverlayBlend",
            "ThresholdEdgeDetection", "Halftone", "SoftLightBlend"};

    /**
     * The 42 drawables shown in the text background grid; BgColorAdapter receives them together
     * with screenShotLayout and the preview text view it styles.
     */
    public int[] textPatternIcons = {
            R.drawable.text_pattern_1, R.drawable.text_pattern_2, R.drawable.text_pattern_3, R.drawable.text_pattern_4,
            R.drawable.text_pattern_5, R.drawable.text_pattern_6, R.drawable.text_pattern_7, R.drawable.text_pattern_8,
            R.drawable.text_pattern_9, R.drawable.text_pattern_10, R.drawable.text_pattern_11, R.drawable.text_pattern_12,
            R.drawable.text_pattern_13, R.drawable.text_pattern_14, R.drawable.text_pattern_15, R.drawable.text_pattern_16,
            R.drawable.text_pattern_17, R.drawable.text_pattern_18, R.drawable.text_pattern_19, R.drawable.text_pattern_20,
            R.drawable.text_pattern_21, R.drawable.text_pattern_22, R.drawable.text_pattern_23, R.drawable.text_pattern_24,
            R.drawable.text_pattern_25, R.drawable.text_pattern_26, R.drawable.text_pattern_27, R.drawable.text_pattern_28,
            R.drawable.text_pattern_29, R.drawable.text_pattern_30, R.drawable.text_pattern_31, R.drawable.text_pattern_32,
            R.drawable.text_pattern_33, R.drawable.text_pattern_34, R.drawable.text_pattern_35, R.drawable.text_pattern_36,
            R.drawable.text_pattern_37, R.drawable.text_pattern_38, R.drawable.text_pattern_39, R.drawable.text_pattern_40,
            R.drawable.text_pattern_41, R.drawable.text_pattern_42};

    /**
     * One colour list feeds two grids: ColorAdapter uses it for the text colour and
     * ShadowColorAdapter for the text shadow colour, so changing it changes both pickers.
     */
    public String[] colorHexes = {"#b8c847","#67bb43","#41b691","#4182b6","#4149b6","#7641b6","#b741a7","#c54657","#d1694a","#3F51B5","#303F9F","#FF4081","#FFE4C4","#FFA500","#FF0000","#8FBC8F","#8B4513","#8B008B","#8B0000","#8A2BE2","#87CEFA","#87CEEB","#808080","#808000","#800080","#800000","#ffcdd2","#ef9a9a","#448AFF","#FB8C00","#ff5252","#FF4081","#E040FB","#7C4DFF","#536DFE","#448AFF","#40C4FF","#18FFFF","#64FFDA","#69F0AE","#CCFF90","#F4FF81","#FFE57F","#FFD180","#FF9E80","#E65100","#6fed5a","#5aa3ed","#5aa3ed","#ed5abe","#00ff66","#0072ff","#ff00c6","#ffc000","#d8ff00","#f13c3c","#18d7be","#af11b9","#e6b49e","#184fbd","#f3f000","#d9901d","#d91d5f","#a818bd","#bd1830","#ff4200","#ae806e","#a0ae6e","#1dd98c","#c2da8d","#da8d8d"};

    public ImageView exitEditButton;
    public EditText textInput;
    /**
     * Fetched near the end of onCreate; every text-option handler uses it to hide the soft
     * keyboard before showing a grid, and those handlers run only on later clicks, after it has
     * been assigned.
     */
    public InputMethodManager inputMethodManager;

    /**
     * Font file names handed to FontAdapter with the preview view; the list has 40 entries and
     * mixes .ttf and .otf files.
     */
    public String[] fontFiles = {
            "Akadora.ttf", "Arial.ttf", "Atelas.ttf", "Beatles.ttf", "Black.ttf",
            "Blkchry.ttf", "Calligraffitti-Regular.ttf", "corbelb.ttf", "Courgette-Regular.ttf",
            "Damion-Regular.ttf", "ebrima.ttf", "GrandHotel-Regular.ttf", "GreatVibes-Regular.ttf",
            "Greenpil.ttf", "Grinched.ttf", "IndieFlower.ttf", "LeckerliOne-Regular.ttf",
            "Libertango.ttf", "LilyScriptOne-Regular.ttf", "Lobster-Regular.ttf",
            "MarckScript-Regular.ttf", "materialdrawerfont-font-v5.0.0.ttf", "MetalMacabre.ttf",
            "Niconne-Regular.ttf", "OleoScript-Regular.ttf", "Pacifico-Regular.ttf",
            "ParryHotter.ttf", "PinyonScript-Regular.ttf", "Playball-Regular.ttf",
            "Rochester-Regular.ttf", "Sacramento-Regular.ttf", "Sail-Regular.otf",
            "Satisfy-Regular.ttf", "ShadowsIntoLight.ttf", "SofiaProLight.otf",
            "Strato.ttf", "SueEllenFrancisco.ttf", "Waltograph.ttf",
            "Yellowtail-Regular.ttf", "Yesteryear-Regular.ttf"
    };

    public ImageView textButton;
    public TextView textLabel;
    public RelativeLayout textDialogLayout;
    /**
     * Live preview of the text being edited: TextSyncWatcher copies the input into it, the font,
     * colour, background, shadow and opacity controls style it, and the confirm handler checks its
     * length before rendering.
     */
    public TextView textPreview;
    public ImageView textCancelButton;
    public ImageView textConfirmButton;
    /**
     * Rebuilt on each text confirm around screenShotLayout; its view is measured, laid out and
     * cached, and its bitmap field receives the copy that becomes the sticker image.
     */
    public TextStickerView textViewSnapshot;
    public RelativeLayout textToggleLayout;
    public LinearLayout textOpacityLayout;

    public ImageView textFontButton;
    public ImageView textColorButton;
    public ImageView textBgButton;
    public ImageView textOpacityButton;
    public ImageView textShadowButton;

    public RecyclerView bgColorGrid;
    public RecyclerView shadowColorGrid;
    public SeekBar opacitySeekBar;
    public RecyclerView fontGrid;
    /**
     * Renders the photo with the current filter; FilterAdapter receives this view, and the done
     * handler reads its output with capture().
     */
    public GPUImageView gpuImageView;

    public RecyclerView stickerPager;
    public RelativeLayout stickerListLayout;
    public ImageView stickerButton;
    public TextView stickerLabel;
    public RelativeLayout stickerToggleLayout;
    /**
     * Holds the picture and text stickers over the photo; its public locked flag is set true
     * before the final snapshot and cleared again in onCreate and onResume.
     */
    public StickerView stickerView;
    public RecyclerView stickerTabList;

    public ArrayList<StickerCategory> stickerList;
    public RelativeLayout mainLayout;
    /**
     * Root of the styled text block; the text confirm handler renders it into a bitmap, and
     * BgColorAdapter receives it alongside the preview.
     */
    public LinearLayout screenShotLayout;

    /**
     * Set true once a cached native ad has been placed in the banner container; after that,
     * resumes only re-inflate the banner instead of building a new loader.
     */
    public boolean adShown = false;
    /**
     * Set by onPause; the next onResume clears it and skips the ad refresh, so every resume that
     * follows a pause leaves the current banner untouched.
     */
    public boolean skipAdRefresh = false;

    /**
     * Each closing branch also resets that panel's icon tint and label colour, matching what the
     * panel's own toggle does when it closes, so the toolbar never shows a highlighted button for
     * a hidden panel.
     */
    @Override
    public void onBackPressed() {

        // Back closes the open panel in a fixed priority: adjust, then filters, then stickers,
        // then text. The exit dialog appears only when none of these is visible.
        if (adjustToolLayout.getVisibility() == View.VISIBLE) {
            adjustToolLayout.setVisibility(View.INVISIBLE);
            ColorTintHelper.apply(this, R.color.icon_color, adjustButton);
            adjustLabel.setTextColor(getResources().getColor(R.color.text_normal));
        } else if (filterListLayout.getVisibility() == View.VISIBLE) {
            filterListLayout.setVisibility(View.GONE);
            ColorTintHelper.apply(this, R.color.icon_color, filterButton);
            filterLabel.setTextColor(getResources().getColor(R.color.text_normal));
        } else if (stickerListLayout.getVisibility() == View.VISIBLE) {
            stickerListLayout.setVisibility(View.INVISIBLE);
            ColorTintHelper.apply(this, R.color.icon_color, stickerButton);
            stickerLabel.setTextColor(getResources().getColor(R.color.text_normal));
        } else if (textDialogLayout.getVisibility() == View.VISIBLE) {
            textDialogLayout.setVisibility(View.GONE);
            ColorTintHelper.apply(this, R.color.icon_color, textButton);
            textLabel.setTextColor(getResources().getColor(R.color.text_normal));
        } else {
            // A fresh dialog is built on every back press that reaches here; it uses the
            // UserDialog style with no title bar.
            exitDialog = new Dialog(Adjust_FilterActivity.this, R.style.UserDialog);
            exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so back and outside taps do nothing; only the discard and cancel
            // views, wired below, close it.
            exitDialog.setCancelable(false);
            exitDialog.setContentView(R.layout.dialog_exit);

            TextView discard = (TextView) exitDialog.findViewById(R.id.discard);
            TextView cancel = (TextView) exitDialog.findViewById(R.id.cancel);

            // The discard listener receives the activity and the cancel listener receives the
            // dialog itself, so the two buttons act on different targets.
            discard.setOnClickListener(new DiscardClickListener(this));
            cancel.setOnClickListener(new CancelClickListener(exitDialog));

            exitDialog.show();
        }


    }

    /**
     * Binds every view, wires all panel toggles and adapters, and starts the config request; the
     * activity's state is mostly field-based, so later handlers depend on these lookups having
     * run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust_filter);

        stickerList = new ArrayList<>();

        // Posts to the config URL kept in AdManager through a new Volley queue; the response and
        // error listeners receive this activity, and nothing below waits for the reply.
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.POST, AdManager.configUrl, new ConfigResponseListener(this), new ConfigErrorListener(this)));

        adShown = false;
        // Reads the photo from a static field on the previous screen, so that field must be set
        // before this activity is started.
        baseBitmap = Insta_SquareActivity.loadedBitmap;
        exitEditButton = (ImageView) findViewById(R.id.exitEditMode);
        gpuImageView = (GPUImageView) findViewById(R.id.gpuimageview);
        mainLayout = (RelativeLayout) findViewById(R.id.main_RelativeLayout);
        gpuImageView.setImage(baseBitmap);
        adjustLayout = (RelativeLayout) findViewById(R.id.adjust_RelativeLayout);
        adjustButton = (ImageView) findViewById(R.id.adjust_ImageView);
        adjustLabel = (TextView) findViewById(R.id.adjust_TextView);
        filterLayout = (RelativeLayout) findViewById(R.id.filter_RelativeLayout);
        filterButton = (ImageView) findViewById(R.id.filter_ImageView);
        filterLabel = (TextView) findViewById(R.id.filter_TextView);
        filterRecycler = (RecyclerView) findViewById(R.id.filter_RecyclerView);
        filterListLayout = (RelativeLayout) findViewById(R.id.filter_RelativeLayout_RecyclerView);
        LinearLayout done_LinearLayout = (LinearLayout) findViewById(R.id.done_LinearLayout);

        // Done: capture the filtered photo, lock the stickers, snapshot the layout, merge the two
        // into resultBitmap and finish with RESULT_OK.
        done_LinearLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // capture() blocks until the GPU view has rendered; an interruption is only
                    // logged, and the merge below then runs with whatever adjustedBitmap holds.
                    adjustedBitmap = gpuImageView.capture();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The lock is set and redrawn before the drawing cache is built, so the snapshot
                // is taken with the sticker view already in its locked state.
                stickerView.locked = true;
                stickerView.invalidate();
                stickerView.invalidate();
                // Enables and builds the drawing cache of the main layout, then reads it as the
                // overlay layer.
                mainLayout.setDrawingCacheEnabled(true);
                mainLayout.buildDrawingCache();
                drawingCacheBitmap = mainLayout.getDrawingCache();
                // Filtered photo below, layout snapshot above; the result has the photo's size.
                resultBitmap = mergeBitmap(adjustedBitmap, drawingCacheBitmap);
                // Counts this completion in the shared AdManager click counter.
                AdManager.clickCount++;
                Intent returnIntent = new Intent();
                // The result Intent is empty; the caller gets the image through the static
                // resultBitmap.
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });
        // Plays the press animation and then runs the same logic as the system back button, so it
        // closes the open panel first and shows the exit dialog only when none is open.
        exitEditButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Animation buttonPressed = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_pressed);
                exitEditButton.startAnimation(buttonPressed);
                onBackPressed();
            }
        });

        adjustValueText = (TextView) findViewById(R.id.adjust_No);
        toolTitleText = (TextView) findViewById(R.id.adjust_Tool_Title);
        adjustSeekBar = (SeekBar) findViewById(R.id.adjust_SeekBar);
        adjustToolLayout = (RelativeLayout) findViewById(R.id.adjust_Tool_RelativeLayout);
        LinearLayout llchange = (LinearLayout) findViewById(R.id.llchange);

        brightnessButton = (ImageView) findViewById(R.id.brightness_ImageView);
        contrastButton = (ImageView) findViewById(R.id.contrast_ImageView);
        saturationButton = (ImageView) findViewById(R.id.saturation_ImageView);
        highlightButton = (ImageView) findViewById(R.id.highlight_ImageView);
        shadowButton = (ImageView) findViewById(R.id.shadow_ImageView);
        tempButton = (ImageView) findViewById(R.id.temp_ImageView);
        vignetteButton = (ImageView) findViewById(R.id.vignette_ImageView);


        // The highlight, shadow and temp views act as the temperature, highlight and shadow tools respectively
        adjustLayout.setOnClickListener(new View.OnClickListener() {
            // Each tap, opening or closing, resets the selection to the first tool and shows its
            // stored progress and title, so reopening the panel always starts on brightness.
            public void onClick(View view) {
                toolIndex = 1;
                applyProgress(Adjust_FilterActivity.this, brightnessProgress);
                updateToolTitle(Adjust_FilterActivity.this);
                // Toggle: close and restore the normal tint if the panel is showing, otherwise
                // show it and hide the filter, text and sticker panels.
                if (adjustToolLayout.getVisibility() == View.VISIBLE) {
                    adjustToolLayout.setVisibility(View.INVISIBLE);
                    ColorTintHelper.apply(Adjust_FilterActivity.this, R.color.icon_color, adjustButton);
                    adjustLabel.setTextColor(getResources().getColor(R.color.text_normal));
                } else {
                    adjustToolLayout.setVisibility(View.VISIBLE);
                    filterListLayout.setVisibility(View.GONE);
                    textDialogLayout.setVisibility(View.GONE);
                    stickerListLayout.setVisibility(View.INVISIBLE);

                    ColorTintHelper.apply(Adjust_FilterActivity.this, R.color.hover, adjustButton);
                    adjustLabel.setTextColor(getResources().getColor(R.color.white));

                    ColorTintHelper.apply(Adjust_FilterActivity.this, R.color.icon_color, filterButton);
                    filterLabel.setTextColor(getResources().getColor(R.color.text_normal));

                    ColorTintHelper.apply(Adjust_FilterActivity.this, R.color.icon_color, stickerButton);
                    stickerLabel.setTextColor(getResources().getColor(R.color.text_normal));

                    ColorTintHelper.apply(Adjust_FilterActivity.this, R.color.icon_color, textButton);
                    textLabel.setTextColor(getResources().getColor(R.color.text_normal));
                }

                // Resets every tool icon to its plain version except brightness, which gets its
                // selected feel_ version to match toolIndex 1.
                brightnessButton.setImageResource(R.drawable.feel_brightness);
                contrastButton.setImageResource(R.drawable.contrast);
                saturationButton.setImageResource(R.drawable.saturation);
                highlightButton.setImageResource(R.drawable.temp);
                shadowButton.setImageResource(R.drawable.highlight);
                tempButton.setImageResource(R.drawable.shadow);
                vignetteButton.setImageResource(R.drawable.vignette);

                // Raised above its siblings so the seek bar is drawn and touched over the other
                // panel views.
                adjustSeekBar.bringToFront();
                // A new AdjustSeekListener is attached on every panel tap; it gets the activity,
                // through which it can reach toolIndex and the progress fields.
                adjustSeekBar.setOnSeekBarChangeListener(new AdjustSeekListener(Adjust_FilterActivity.this));

                // The tool button listeners are installed inside this handler, so they take effect
                // only after the adjust panel has been tapped once and are replaced on each later
                // tap. Each one sets toolIndex, pushes that tool's stored progress, updates the
                // title and marks only its own icon with the feel_ drawable.
                brightnessButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        toolIndex = 1;
                        applyProgress(Adjust_FilterActivity.this, brightnessProgress);
                        updateToolTitle(Adjust_FilterActivity.this);
                        brightnessButton.setImageResource(R.drawable.feel_brightness);
                        contrastButton.setImageResource(R.drawable.contrast);
                        saturationButton.setImageResource(R.drawable.saturation);
                        highlightButton.setImageResource(R.drawable.temp);
                        shadowButton.setImageResource(R.drawable.highlight);
                        tempButton.setImageResource(R.drawable.shadow);
                        vignetteButton.setImageResource(R.drawable.vignette);
                    }
                });

                contrastButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        toolIndex = 2;
                        applyProgress(Adjust_FilterActivity.this, contrastProgress);
                        updateToolTitle(Adjust_FilterActivity.this);
                        brightnessButton.setImageResource(R.drawable.brightness);
                        contrastButton.setImageResource(R.drawable.feel_contrast);
                        saturationButton.setImageResource(R.drawable.saturation);
                        highlightButton.setImageResource(R.drawable.temp);
                        shadowButton.setImageResource(R.drawable.highlight);
                        tempButton.setImageResource(R.drawable.shadow);
                        vignetteButton.setImageResource(R.drawable.vignette);
                    }
                });

                saturationButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        toolIndex = 3;
                        applyProgress(Adjust_FilterActivity.this, saturationProgress);
                        updateToolTitle(Adjust_FilterActivity.this);
                        brightnessButton.setImageResource(R.drawable.brightness);
                        contrastButton.setImageResource(R.drawable.contrast);
                        saturationButton.setImageResource(R.drawable.feel_saturation);
                        highlightButton.setImageResource(R.drawable.temp);
                        shadowButton.setImageResource(R.drawable.highlight);
                        tempButton.setImageResource(R.drawable.shadow);
                        vignetteButton.setImageResource(R.drawable.vignette);
                    }
                });

                // This button selects toolIndex 4 and reads highlightProgress, showing the raw
                // value.
                shadowButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        toolIndex = 4;
                        applyProgress(Adjust_FilterActivity.this, highlightProgress);
                        updateToolTitle(Adjust_FilterActivity.this);
                        brightnessButton.setImageResource(R.drawable.brightness);
                        contrastButton.setImageResource(R.drawable.contrast);
                        saturationButton.setImageResource(R.drawable.saturation);
                        highlightButton.setImageResource(R.drawable.temp);
                        shadowButton.setImageResource(R.drawable.feel_highlight);
                        tempButton.setImageResource(R.drawable.shadow);
                        vignetteButton.setImageResource(R.drawable.vignette);
                    }
                });

                // This button selects toolIndex 5 and reads shadowProgress, showing the raw value.
                tempButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        toolIndex = 5;
                        applyProgress(Adjust_FilterActivity.this, shadowProgress);
                        updateToolTitle(Adjust_FilterActivity.this);
                        brightnessButton.setImageResource(R.drawable.brightness);
                        contrastButton.setImageResource(R.drawable.contrast);
                        saturationButton.setImageResource(R.drawable.saturation);
                        highlightButton.setImageResource(R.drawable.temp);
                        shadowButton.setImageResource(R.drawable.highlight);
                        tempButton.setImageResource(R.drawable.feel_shadow);
                        vignetteButton.setImageResource(R.drawable.vignette);
                    }
                });

                // This button selects toolIndex 6 and reads tempProgress, which applyProgress
                // shows minus 6, so the default 6 reads as 0.
                highlightButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        toolIndex = 6;
                        applyProgress(Adjust_FilterActivity.this, tempProgress);
                        updateToolTitle(Adjust_FilterActivity.this);
                        brightnessButton.setImageResource(R.drawable.brightness);
                        contrastButton.setImageResource(R.drawable.contrast);
                        saturationButton.setImageResource(R.drawable.saturation);
                        highlightButton.setImageResource(R.drawable.feel_temp);
                        shadowButton.setImageResource(R.drawable.highlight);
                        tempButton.setImageResource(R.drawable.shadow);
                        vignetteButton.setImageResource(R.drawable.vignette);
                    }
                });

                vignetteButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        toolIndex = 7;
                        applyProgress(Adjust_FilterActivity.this, vignetteProgress);
                        updateToolTitle(Adjust_FilterActivity.this);
                        brightnessButton.setImageResource(R.drawable.brightness);
                        contrastButton.setImageResource(R.drawable.contrast);
                        saturationButton.setImageResource(R.drawable.saturation);
                        highlightButton.setImageResource(R.drawable.temp);
                        shadowButton.setImageResource(R.drawable.highlight);
                        tempButton.setImageResource(R.drawable.shadow);
                        vignetteButton.setImageResource(R.drawable.feel_vignette);
                    }
                });
            }
        });
        // FilterAdapter gets the GPU view directly, so choosing a filter changes the rendered
        // photo without going back through this activity.
        FilterAdapter filteradapter = new FilterAdapter(this, gpuImageView, filterNames, filterIcons);
        filterRecycler.setAdapter(filteradapter);

        // Same toggle pattern as the adjust panel: close and untint if visible, otherwise show the
        // filter list, hide the other three panels and highlight only the filter button.
        filterLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (filterListLayout.getVisibility() == View.VISIBLE) {
                    filterListLayout.setVisibility(View.GONE);
                    ColorTintHelper.apply(Adjust_FilterActivity.this, R.color.icon_color, filterButton);
                    filterLabel.setTextColor(getResources().getColor(R.color.text_normal));
                } else {
                    filterListLayout.setVisibility(View.VISIBLE);
                    adjustToolLayout.setVisibility(View.INVISIBLE);
                    textDialogLayout.setVisibility(View.GONE);
                    stickerListLayout.setVisibility(View.INVISIBLE);

                    ColorTintHelper.apply(Adjust_FilterActivity.this, R.color.icon_color, adjustButton);
                    adjustLabel.setTextColor(getResources().getColor(R.color.text_normal));

                    ColorTintHelper.apply(Adjust_FilterActivity.this, R.color.hover, filterButton);
                    filterLabel.setTextColor(getResources().getColor(R.color.white));

                    ColorTintHelper.apply(Adjust_FilterActivity.this, R.color.icon_color, stickerButton);
                    stickerLabel.setTextColor(getResources().getColor(R.color.text_normal));

                    ColorTintHelper.apply(Adjust_FilterActivity.this, R.color.icon_color, textButton);
                    textLabel.setTextColor(getResources().getColor(R.color.text_normal));
                }
            }
        });

        stickerToggleLayout = (RelativeLayout) findViewById(R.id.sticker_RelativeLayout);
        stickerButton = (ImageView) findViewById(R.id.sticker_ImageView);
        stickerLabel = (TextView) findViewById(R.id.sticker_TextView);
        stickerListLayout = (RelativeLayout) findViewById(R.id.wrapStickerList);
        stickerPager = (RecyclerView) findViewById(R.id.sticker_viewpaper);
        stickerTabList = (RecyclerView) findViewById(R.id.recycler_tab_layout);

        textToggleLayout = (RelativeLayout) findViewById(R.id.text_RelativeLayout);
        textButton = (ImageView) findViewById(R.id.text_ImageView);
        textLabel = (TextView) findViewById(R.id.text_TextView);
        textFontButton = (ImageView) findViewById(R.id.text_font);
        textColorButton = (ImageView) findViewById(R.id.text_color);
        textShadowButton = (ImageView) findViewById(R.id.text_shadow);
        screenShotLayout = (LinearLayout) findViewById(R.id.screen_short);
        textBgButton = (ImageView) findViewById(R.id.text_bg);
        textOpacityButton = (ImageView) findViewById(R.id.text_opacity);
        textOpacityLayout = (LinearLayout) findViewById(R.id.textopacityLL);
        textPreview = (TextView) findViewById(R.id.text_on);
        textCancelButton = (ImageView) findViewById(R.id.text_Dialog_no);
        textConfirmButton = (ImageView) findViewById(R.id.text_Dialog_yes);
        textInput = (EditText) findViewById(R.id.edit_text);
        opacitySeekBar = (SeekBar) findViewById(R.id.seek_opacity);
        colorGrid = (RecyclerView) findViewById(R.id.color_gridview);

        fontGrid = (RecyclerView) findViewById(R.id.font_gridview);
        bgColorGrid = (RecyclerView) findViewById(R.id.bg_color_gridview);
        shadowColorGrid = (RecyclerView) findViewById(R.id.shadow_color_gridview);

        // The sticker view gets a black background and starts unlocked; the lock is cleared both
        // before and after posting a redraw.
        stickerView = (StickerView) findViewById(R.id.sticker_view_main);
        stickerView.setBackgroundColor(Color.BLACK);
        stickerView.locked = false;
        stickerView.invalidate();
        stickerView.locked = false;
        stickerView.postInvalidate();
        // Most callbacks are empty; only the click callback has a body, and it acts only on
        // TextSticker instances.
        stickerView.onStickerOperationListener = new StickerView.OnStickerOperationListener() {

            @Override
            public void onStickerTouchedDown(Sticker sticker) {
            }

            @Override
            public void onStickerClicked(Sticker sticker) {
                if (sticker instanceof TextSticker) {
                    Objects.requireNonNull((TextSticker) sticker);
                    throw null;
                }
            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {
            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {
            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {
            }

            @Override
            public void onStickerFlipped(Sticker sticker) {
            }

            @Override
            public void onStickerDeleted(Sticker sticker) {
            }

            @Override
            public void onStickerAdded(Sticker sticker) {
            }
        };

        // Looked up here, before any listener that touches it can run, since all such listeners
        // fire only on later clicks.
        textDialogLayout = (RelativeLayout) findViewById(R.id.text_Dialog_RelativeLayout);
        // Opening the text panel hides the sticker, filter and adjust panels and highlights only
        // the text button; closing returns early after restoring the normal tint.
        textToggleLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                if (textDialogLayout.getVisibility() == View.VISIBLE) {
                    textDialogLayout.setVisibility(View.GONE);
                    ColorTintHelper.apply(Adjust_FilterActivity.this, R.color.icon_color, textButton);
                    textLabel.setTextColor(getResources().getColor(R.color.text_normal));
                    return;
                }
                textDialogLayout.setVisibility(View.VISIBLE);
                stickerListLayout.setVisibility(View.INVISIBLE);
                filterListLayout.setVisibility(View.GONE);
                adjustToolLayout.setVisibility(View.GONE);
                // Each time the panel opens, the input and preview are emptied, so a new text
                // starts blank rather than continuing the last one.
                textInput.setText(null);
                textPreview.setText(null);

                ColorTintHelper.apply(Adjust_FilterActivity.this, R.color.icon_color, filterButton);
                filterLabel.setTextColor(getResources().getColor(R.color.text_normal));

                ColorTintHelper.apply(Adjust_FilterActivity.this, R.color.icon_color, adjustButton);
                adjustLabel.setTextColor(getResources().getColor(R.color.text_normal));

                ColorTintHelper.apply(Adjust_FilterActivity.this, R.color.icon_color, stickerButton);
                stickerLabel.setTextColor(getResources().getColor(R.color.text_normal));

                ColorTintHelper.apply(Adjust_FilterActivity.this, R.color.hover, textButton);
                textLabel.setTextColor(getResources().getColor(R.color.white));
            }
        });

        // Each option adapter receives the preview view and styles it directly; the background
        // adapter also receives screenShotLayout.
        final FontAdapter fontadapter = new FontAdapter(Adjust_FilterActivity.this, fontFiles, textPreview);
        fontGrid.setAdapter(fontadapter);

        final ColorAdapter colorAdapter = new ColorAdapter(Adjust_FilterActivity.this, colorHexes, textPreview);
        colorGrid.setAdapter(colorAdapter);

        final BgColorAdapter bgadapter = new BgColorAdapter(Adjust_FilterActivity.this, textPatternIcons, screenShotLayout, textPreview);
        bgColorGrid.setAdapter(bgadapter);

        final ShadowColorAdapter shadowadapter = new ShadowColorAdapter(Adjust_FilterActivity.this, colorHexes, textPreview);
        shadowColorGrid.setAdapter(shadowadapter);

        // Opacity is applied to the preview as alpha while the slider moves.
        opacitySeekBar.setOnSeekBarChangeListener(new OpacityChangeListener());

        // Keeps the preview text in step with every edit of the input field.
        textInput.addTextChangedListener(new TextSyncWatcher());

        textCancelButton.setOnClickListener(new TextNoListener());

        textConfirmButton.setOnClickListener(new TextYesListener());

        // The five text-option buttons share one pattern: hide the keyboard, then either close
        // their own grid and restore the plain icon, or show their grid, hide the other four and
        // mark only their own icon with the feel_ drawable.
        textFontButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The keyboard is hidden first so the grid that opens is not covered by it.
                inputMethodManager.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
                if (fontGrid.getVisibility() == View.VISIBLE) {
                    fontGrid.setVisibility(View.GONE);
                    textFontButton.setImageResource(R.drawable.text_text);
                    return;
                }
                fontGrid.setVisibility(View.VISIBLE);
                colorGrid.setVisibility(View.GONE);
                bgColorGrid.setVisibility(View.GONE);
                textOpacityLayout.setVisibility(View.GONE);
                shadowColorGrid.setVisibility(View.GONE);

                textFontButton.setImageResource(R.drawable.feel_text_text);
                textColorButton.setImageResource(R.drawable.text_color);
                textBgButton.setImageResource(R.drawable.text_bg);
                textShadowButton.setImageResource(R.drawable.text_shadow);
                textOpacityButton.setImageResource(R.drawable.text_opacity);
            }
        });

        textColorButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                inputMethodManager.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
                if (colorGrid.getVisibility() == View.VISIBLE) {
                    colorGrid.setVisibility(View.GONE);
                    textColorButton.setImageResource(R.drawable.text_color);
                    return;
                }
                fontGrid.setVisibility(View.GONE);
                colorGrid.setVisibility(View.VISIBLE);
                bgColorGrid.setVisibility(View.GONE);
                textOpacityLayout.setVisibility(View.GONE);
                shadowColorGrid.setVisibility(View.GONE);

                textFontButton.setImageResource(R.drawable.text_text);
                textColorButton.setImageResource(R.drawable.feel_text_color);
                textBgButton.setImageResource(R.drawable.text_bg);
                textShadowButton.setImageResource(R.drawable.text_shadow);
                textOpacityButton.setImageResource(R.drawable.text_opacity);
            }
        });

        textBgButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                inputMethodManager.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
                if (bgColorGrid.getVisibility() == View.VISIBLE) {
                    bgColorGrid.setVisibility(View.GONE);
                    textBgButton.setImageResource(R.drawable.text_bg);
                    return;
                }
                fontGrid.setVisibility(View.GONE);
                colorGrid.setVisibility(View.GONE);
                bgColorGrid.setVisibility(View.VISIBLE);
                textOpacityLayout.setVisibility(View.GONE);
                shadowColorGrid.setVisibility(View.GONE);

                textFontButton.setImageResource(R.drawable.text_text);
                textColorButton.setImageResource(R.drawable.text_color);
                textBgButton.setImageResource(R.drawable.feel_text_bg);
                textShadowButton.setImageResource(R.drawable.text_shadow);
                textOpacityButton.setImageResource(R.drawable.text_opacity);
            }
        });

        textOpacityButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                inputMethodManager.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
                if (textOpacityLayout.getVisibility() == View.VISIBLE) {
                    textOpacityLayout.setVisibility(View.GONE);
                    textOpacityButton.setImageResource(R.drawable.text_opacity);
                    return;
                }
                textOpacityLayout.setVisibility(View.VISIBLE);
                fontGrid.setVisibility(View.GONE);
                colorGrid.setVisibility(View.GONE);
                bgColorGrid.setVisibility(View.GONE);
                shadowColorGrid.setVisibility(View.GONE);

                textFontButton.setImageResource(R.drawable.text_text);
                textColorButton.setImageResource(R.drawable.text_color);
                textBgButton.setImageResource(R.drawable.text_bg);
                textShadowButton.setImageResource(R.drawable.text_shadow);
                textOpacityButton.setImageResource(R.drawable.feel_text_opacity);
            }
        });

        textShadowButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                inputMethodManager.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
                if (shadowColorGrid.getVisibility() == View.VISIBLE) {
                    shadowColorGrid.setVisibility(View.GONE);
                    textShadowButton.setImageResource(R.drawable.text_shadow);
                    return;
                }
                shadowColorGrid.setVisibility(View.VISIBLE);
                textOpacityLayout.setVisibility(View.GONE);
                fontGrid.setVisibility(View.GONE);
                colorGrid.setVisibility(View.GONE);
                bgColorGrid.setVisibility(View.GONE);

                textFontButton.setImageResource(R.drawable.text_text);
                textColorButton.setImageResource(R.drawable.text_color);
                textBgButton.setImageResource(R.drawable.text_bg);
                textShadowButton.setImageResource(R.drawable.feel_text_shadow);
                textOpacityButton.setImageResource(R.drawable.text_opacity);
            }
        });

        // Assigned after the text-option listeners that use it; those run only on later clicks, by
        // which time this field is set.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Same toggle pattern for the sticker list: close and untint if visible, otherwise show
        // it, hide the text, filter and adjust panels and highlight only the sticker button.
        stickerToggleLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (stickerListLayout.getVisibility() == View.VISIBLE) {
                    stickerListLayout.setVisibility(View.INVISIBLE);
                    ColorTintHelper.apply(Adjust_FilterActivity.this, R.color.icon_color, stickerButton);
                    stickerLabel.setTextColor(getResources().getColor(R.color.text_normal));
                    return;
                }
                stickerListLayout.setVisibility(View.VISIBLE);
                textDialogLayout.setVisibility(View.GONE);
                filterListLayout.setVisibility(View.GONE);
                adjustToolLayout.setVisibility(View.GONE);


                ColorTintHelper.apply(Adjust_FilterActivity.this, R.color.icon_color, filterButton);
                filterLabel.setTextColor(getResources().getColor(R.color.text_normal));

                ColorTintHelper.apply(Adjust_FilterActivity.this, R.color.icon_color, adjustButton);
                adjustLabel.setTextColor(getResources().getColor(R.color.text_normal));

                ColorTintHelper.apply(Adjust_FilterActivity.this, R.color.hover, stickerButton);
                stickerLabel.setTextColor(getResources().getColor(R.color.white));

                ColorTintHelper.apply(Adjust_FilterActivity.this, R.color.icon_color, textButton);
                textLabel.setTextColor(getResources().getColor(R.color.text_normal));
            }
        });
    }


    /**
     * Moves the shared seek bar to the given progress and writes the value label for the current
     * toolIndex. Tools 1 and 6 show progress minus 6, so progress 2 shows "-4" and 6 shows "0";
     * tools 2 to 5 and 7 show the raw number. Any exception, for example from a view not yet
     * bound, is swallowed.
     */
    public static void applyProgress(Adjust_FilterActivity activity, int progress) {
        try {
            activity.adjustSeekBar.setProgress(progress);
            int tool = activity.toolIndex;
            if (tool == 1) {
                activity.adjustValueText.setText(String.valueOf(progress - 6));
            } else if (tool == 2 || tool == 3 || tool == 4 || tool == 5) {
                activity.adjustValueText.setText(String.valueOf(progress));
            } else if (tool == 6) {
                activity.adjustValueText.setText(String.valueOf(progress - 6));
            } else if (tool == 7) {
                activity.adjustValueText.setText(String.valueOf(progress));
            }

            // Re-applies the label's layout margins: the top margin is 5dp converted to pixels and
            // rounded, so density 2.0 gives 10.5, truncated to 10, and density 3.0 gives 15; the
            // other three margins end up 0.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.adjustValueText.getLayoutParams();
            layoutParams.setMargins(((progress - 6) * 0) + 0, (int) ((activity.getResources().getDisplayMetrics().density * 5.0f) + 0.5f), 0, 0);
            activity.adjustValueText.setLayoutParams(layoutParams);

        } catch (Exception ignored) {
        }
    }

    /**
     * Sets the adjust panel title from string resources for toolIndex 1 to 7; other values leave
     * the title unchanged, and exceptions or OutOfMemoryError are swallowed.
     */
    public static void updateToolTitle(Adjust_FilterActivity activity) {
        try {
            if (activity.toolIndex == 1) {
                activity.toolTitleText.setText(activity.getResources().getString(R.string.editexposure));
            } else if (activity.toolIndex == 2) {
                activity.toolTitleText.setText(activity.getResources().getString(R.string.editcontrast));
            } else if (activity.toolIndex == 3) {
                activity.toolTitleText.setText(activity.getResources().getString(R.string.editsharpen));
            } else if (activity.toolIndex == 4) {
                activity.toolTitleText.setText(activity.getResources().getString(R.string.edithightlightsave));
            } else if (activity.toolIndex == 5) {
                activity.toolTitleText.setText(activity.getResources().getString(R.string.editshadowsave));
            } else if (activity.toolIndex == 6) {
                activity.toolTitleText.setText(activity.getResources().getString(R.string.edittemperature));
            } else if (activity.toolIndex == 7) {
                activity.toolTitleText.setText(activity.getResources().getString(R.string.editvignette));
            }
        } catch (Exception | OutOfMemoryError ignored) {
        }
    }

    /**
     * Draws innerBitmap, then outerBitmap over it, both from the top-left corner, onto a new
     * bitmap with the inner bitmap's width, height and config. Any part of the outer bitmap beyond
     * those bounds is clipped, and transparent pixels in the outer bitmap let the inner one show
     * through.
     */
    private Bitmap mergeBitmap(Bitmap innerBitmap, Bitmap outerBitmap) {
        Bitmap mergedBitmap = Bitmap.createBitmap(innerBitmap.getWidth(), innerBitmap.getHeight(), innerBitmap.getConfig());
        Canvas canvas = new Canvas(mergedBitmap);
        canvas.drawBitmap(innerBitmap, 0.0f, 0.0f, null);
        canvas.drawBitmap(outerBitmap, 0.0f, 0.0f, null);
        return mergedBitmap;
    }

    /**
     * Clears the sticker lock set by the done handler, then refreshes the native ad banner unless
     * a pause just happened.
     */
    @Override
    public void onResume() {
        super.onResume();
        stickerView.locked = false;
        stickerView.invalidate();

        // onPause always sets skipAdRefresh, so this block runs on the first resume after
        // creation, and each resume that follows a pause only clears the flag.
        if (!skipAdRefresh) {
            RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.google_native_banner);
            if (!adShown) {
                // With no ad cached in AdManager, a loader is built for AdManager.nativeId whose
                // listeners receive this activity and the banner container.
                if (AdManager.nativeAd == null) {
                    AdLoader adLoader = new AdLoader.Builder(Adjust_FilterActivity.this, AdManager.nativeId).forNativeAd(new NativeAdLoadListener(Adjust_FilterActivity.this, adContainer)).withAdListener(new AdLoadListener(Adjust_FilterActivity.this)).build();

                    AdLoaderHelper.loadAd(adLoader);
                } else {
                    // A cached ad exists: inflate the banner layout, fill it from the cached ad,
                    // put it in the container, start preloading the next ad and mark the banner as
                    // shown.
                    View inflatedAdView = LayoutInflater.from(this).inflate(R.layout.google_banner, null);
                    NativeAdView adView = (NativeAdView) inflatedAdView.findViewById(R.id.ad_view_banner);
                    NativeAd nativeAd = AdManager.nativeAd;
                    if (nativeAd != null) {
                        populateNativeAd(nativeAd, adView);
                    }
                    // Existing children are removed first so repeated resumes do not stack banners
                    // in the container.
                    adContainer.removeAllViews();
                    adContainer.addView(inflatedAdView);
                    AdManager.preloadNativeAd(this);
                    adShown = true;
                }
            } else {
                // Banner already shown: re-inflate and refill it from whatever ad AdManager holds
                // now, without starting another preload.
                View inflatedAdView = LayoutInflater.from(this).inflate(R.layout.google_banner, null);
                NativeAdView adView = (NativeAdView) inflatedAdView.findViewById(R.id.ad_view_banner);
                NativeAd nativeAd = AdManager.nativeAd;
                if (nativeAd != null) {
                    populateNativeAd(nativeAd, adView);
                }
                adContainer.removeAllViews();
                adContainer.addView(inflatedAdView);
            }
        } else {
            skipAdRefresh = false;
        }

    }

    /**
     * Callback from the sticker thumbnail adapter: wraps the chosen bitmap in a BitmapDrawable and
     * adds it to the sticker view as a new DrawableSticker.
     */
    @Override
    public void addSticker(Bitmap bitmap) {

        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
        stickerView.getCurrentSticker();
        stickerView.addSticker(new DrawableSticker(bitmapDrawable));
    }

    /**
     * Finds the headline, body, call-to-action and icon views inside the inflated ad layout,
     * registers them with the NativeAdView, fills them from the ad's assets and then attaches the
     * ad. Registration and filling happen before setNativeAd so the ad view knows which child view
     * carries each asset.
     */
    public void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        TextView headlineView = (TextView) adView.findViewById(R.id.ad_headline);
        TextView bodyView = (TextView) adView.findViewById(R.id.ad_body);
        Button callToActionView = (Button) adView.findViewById(R.id.ad_call_to_action);
        ImageView iconView = (ImageView) adView.findViewById(R.id.ad_app_icon);

        // Set views to be tracked by the NativeAdView
        adView.setHeadlineView(headlineView);
        adView.setBodyView(bodyView);
        adView.setCallToActionView(callToActionView);
        adView.setIconView(iconView);

        // Populate the views with ad assets
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());

        // Set the native ad object
        adView.setNativeAd(nativeAd);

    }

    /**
     * Dismisses the exit dialog if it is still showing, so its window is not left attached to a
     * destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if ( exitDialog != null ) {
            if ( exitDialog.isShowing() ) {
                exitDialog.dismiss();
            }
        }
    }

    /**
     * Marks that the next onResume should leave the ad banner alone.
     */
    @Override
    public void onPause() {
        super.onPause();
        skipAdRefresh = true;
    }

    /**
     * Maps the opacity slider onto the preview's alpha.
     */
    public class OpacityChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress is divided by 255, so 255 gives full opacity, 128 gives about 0.50 and 0
            // makes the preview invisible.
            textPreview.setAlpha(((float) progress) / 255.0f);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Mirrors the input field into the preview on every change; only onTextChanged does any work.
     */
    public class TextSyncWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Reads the whole current text from the field rather than the changed span, so the
            // preview always matches the full input.
            textPreview.setText(textInput.getText().toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    /**
     * Text cancel: clears baseBitmap, hides the keyboard, closes the text panel and restores the
     * text button's normal tint, adding no sticker.
     */
    public class TextNoListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            baseBitmap = null;
            inputMethodManager.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
            textDialogLayout.setVisibility(View.GONE);
            ColorTintHelper.apply(Adjust_FilterActivity.this, R.color.icon_color, textButton);
            textLabel.setTextColor(getResources().getColor(R.color.text_normal));
        }
    }

    /**
     * Text confirm: renders the styled text block to a bitmap and adds it to the sticker view,
     * then closes the panel.
     */
    @SuppressLint("WrongConstant")
    public class TextYesListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // An empty preview stops here with a toast, so no empty sticker is created and the
            // panel stays open.
            if (textPreview.getText().length() == 0) {
                Toast.makeText(Adjust_FilterActivity.this, "Please Enter Text", Toast.LENGTH_SHORT).show();
                return;
            }
            // The wrapper is built around screenShotLayout, the block holding the styled preview.
            textViewSnapshot = new TextStickerView(screenShotLayout);
            textViewSnapshot.view.setDrawingCacheEnabled(true);
            // UNSPECIFIED measure specs let the view take its natural size, and the layout call
            // places it at the origin with exactly that size, so the drawing cache is built at the
            // size of the text block rather than the screen.
            textViewSnapshot.view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            View contentView = textViewSnapshot.view;
            contentView.layout(0, 0, contentView.getMeasuredWidth(), textViewSnapshot.view.getMeasuredHeight());
            textViewSnapshot.view.buildDrawingCache(true);
            // The cached drawing is copied into a separate bitmap, which becomes the sticker image
            // and is also stored in baseBitmap.
            textViewSnapshot.bitmap = Bitmap.createBitmap(textViewSnapshot.view.getDrawingCache());
            baseBitmap = textViewSnapshot.bitmap;
            inputMethodManager.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), baseBitmap);
            // The text joins the other stickers as a plain DrawableSticker, so from here on it is
            // moved and scaled like a picture sticker.
            stickerView.addSticker(new DrawableSticker(bitmapDrawable));
            textDialogLayout.setVisibility(View.GONE);
            ColorTintHelper.apply(Adjust_FilterActivity.this, R.color.icon_color, textButton);
            textLabel.setTextColor(getResources().getColor(R.color.text_normal));
        }
    }
}
