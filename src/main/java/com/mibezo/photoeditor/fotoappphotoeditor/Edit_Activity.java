/*
 * Runs a photo-editing screen. It decodes the image file named by the "path" extra into a
 * GPUImageView. Six bottom tabs (adjust, filter, overlay, sticker, text, frame) then toggle tool
 * panels, and opening any tab hides the other five panels and resets their icon and label colors.
 * The adjust tools share the activeTool field, which applyAdjustProgress and updateAdjustTitle
 * read to format the seek bar value and the title. Typed text is rendered from a preview layout
 * into a bitmap and added to the StickerView in the same way addSticker wraps a bitmap. Saving
 * captures the filtered image, sets the sticker view's locked flag and runs SaveTask, which queues
 * ImageSaveTask and then AdThenSaveShareTask on the main thread; onResume clears locked again and
 * fills the native ad banner.
 */
package com.mibezo.photoeditor.fotoappphotoeditor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.mibezo.photoeditor.R;
import com.mibezo.photoeditor.fotoappphotoeditor.Sticker.New_Sticker_Class.StickerView;
import com.mibezo.photoeditor.fotoappphotoeditor.Sticker.StickerCategoryAdapter;
import com.mibezo.photoeditor.fotoappphotoeditor.Sticker.Sticker_Thamb_Adapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdLoadListener;
import unnamed.AdLoaderHelper;
import unnamed.AdManager;
import unnamed.BaseActivity;
import unnamed.BgColorAdapter;
import unnamed.ColorAdapter;
import unnamed.ColorTintHelper;
import unnamed.ConfigErrorListener;
import unnamed.ConfigResponseListener;
import unnamed.DrawableSticker;
import unnamed.EditSeekBarListener;
import unnamed.EffectLayer;
import unnamed.CancelClickListener;
import unnamed.DiscardClickListener;
import unnamed.FilterAdapter;
import unnamed.FontAdapter;
import unnamed.NativeAdLoadListener;
import unnamed.OverlayAdapter;
import unnamed.ShadowColorAdapter;
import unnamed.Sticker;
import unnamed.StickerCategory;
import unnamed.StickerThumb;
import unnamed.TextColorHelper;
import unnamed.TextSticker;
import unnamed.TextStickerView;

/**
 * addSticker is the method this interface requires; it wraps whatever bitmap it receives as a
 * drawable sticker. The public fields below are the state that the listeners and helper classes
 * share. Most of them are bound in onCreate, so they hold nothing until setContentView and the
 * findViewById calls there have run.
 */
public class Edit_Activity extends BaseActivity implements Sticker_Thamb_Adapter.OnClickListener {

    /**
     * Views bound by findViewById in onCreate. Icon and label pairs are recolored with
     * ColorTintHelper and TextColorHelper to mark the open tab: hover and white while open,
     * icon_color and text_normal while closed.
     */
    public ImageView overlayImage, exitButton, shadowButton, colorButton, fontButton, bgButton, opacityButton,
            textDialogNo, textDialogYes, filterIcon, overlayIcon, stickerIcon, textIcon, frameIcon,
            adjustIcon, brightnessIcon, contrastIcon, saturationIcon, highlightIcon, shadowIcon,
            tempIcon, vignetteIcon, frameImage;
    public TextView textPreview, adjustValueText, adjustTitle, filterLabel,
            overlayLabel, stickerLabel, textLabel, frameLabel, adjustLabel;
    /**
     * originalBitmap is decoded from the intent path in onCreate. gpuBitmap is filled by the save
     * click from gpuImageView.capture(). textBitmap holds the last text image rendered by
     * TextSaveClickListener and is cleared by TextCancelClickListener.
     */
    public Bitmap originalBitmap, overlayBitmap, gpuBitmap, textBitmap;
    public GPUImageView gpuImageView;
    public RecyclerView filterList, overlayList, stickerPager, stickerTabList, frameList;
    /**
     * Each tab layout toggles one panel: adjustToolPanel, filterList, overlayList,
     * stickerListWrap, textDialogLayout or frameList. In this class, bottomPanel is made visible
     * only by the filter, overlay and frame tabs.
     */
    public RelativeLayout mainLayout, bottomPanel, stickerTab, adjustTab,
            filterTab, overlayTab, frameTab, textTab, adjustToolPanel, stickerListWrap;
    public LinearLayout saveButton;
    /**
     * Holds the photo's stickers. onCreate starts it with locked false, the save click sets
     * locked, and onResume clears it.
     */
    public StickerView stickerViewLayout;
    public SeekBar adjustSeekBar;

    // Text sticker
    public RelativeLayout textDialogLayout;
    /**
     * Typing here drives textPreview through TextChangeWatcher; the text tab clears both each time
     * it opens.
     */
    public EditText textEditField;
    /**
     * screenShotLayout is the view rendered into the text sticker bitmap, and the same layout is
     * handed to BgColorAdapter. opacityPanel is one of the five text sub-panels.
     */
    public LinearLayout opacityPanel, screenShotLayout;
    /**
     * OpacitySeekListener divides its progress by 255 to set textPreview's alpha.
     */
    public SeekBar opacitySeekBar;
    /**
     * The font, text color, background pattern and shadow color pickers. Together with
     * opacityPanel they form five sub-panels, and opening one through its button hides the other
     * four.
     */
    public RecyclerView colorList, fontList, bgColorList, shadowColorList;
    /**
     * Rebuilt around screenShotLayout on every text save that passes the empty check; its bitmap
     * field receives the rendered image.
     */
    public TextStickerView textStickerView;

    /**
     * Used to hide the soft keyboard before a text sub-panel opens and when the text dialog
     * closes.
     */
    public InputMethodManager inputMethodManager;
    /**
     * Replaced with a fresh empty list on each loadStickerCategories call, then filled from the
     * response before the category adapter is built.
     */
    public ArrayList<StickerCategory> stickerCategories;
    /** The screen's one request queue (sticker list and config), stopped at onDestroy. */
    public RequestQueue requestQueue;
    public String savedImagePath;

    // Filter thumbnails
    public int[] filterResIds = {
            R.drawable.filter_1, R.drawable.filter_2, R.drawable.filter_3,
            R.drawable.filter_4, R.drawable.filter_5, R.drawable.filter_6,
            R.drawable.filter_7, R.drawable.filter_8, R.drawable.filter_9,
            R.drawable.filter_10, R.drawable.filter_11, R.drawable.filter_12,
            R.drawable.filter_13, R.drawable.filter_14
    };

    // Overlay thumbnails
    public int[] overlayResIds = {
            R.drawable.overlay_0, R.drawable.overlay_1, R.drawable.overlay_2,
            R.drawable.overlay_3, R.drawable.overlay_4, R.drawable.overlay_5,
            R.drawable.overlay_6, R.drawable.overlay_7, R.drawable.overlay_8,
            R.drawable.overlay_9, R.drawable.overlay_10, R.drawable.overlay_11,
            R.drawable.overlay_12, R.drawable.overlay_13, R.drawable.overlay_14,
            R.drawable.overlay_15, R.drawable.overlay_16
    };

    // Text pattern resources
    public int[] textPatternResIds = {
            R.drawable.text_pattern_1, R.drawable.text_pattern_2, R.drawable.text_pattern_3,
            R.drawable.text_pattern_4, R.drawable.text_pattern_5, R.drawable.text_pattern_6,
            R.drawable.text_pattern_7, R.drawable.text_pattern_8, R.drawable.text_pattern_9,
            R.drawable.text_pattern_10, R.drawable.text_pattern_11, R.drawable.text_pattern_12,
            R.drawable.text_pattern_13, R.drawable.text_pattern_14, R.drawable.text_pattern_15,
            R.drawable.text_pattern_16, R.drawable.text_pattern_17, R.drawable.text_pattern_18,
            R.drawable.text_pattern_19, R.drawable.text_pattern_20, R.drawable.text_pattern_21,
            R.drawable.text_pattern_22, R.drawable.text_pattern_23, R.drawable.text_pattern_24,
            R.drawable.text_pattern_25, R.drawable.text_pattern_26, R.drawable.text_pattern_27,
            R.drawable.text_pattern_28, R.drawable.text_pattern_29, R.drawable.text_pattern_30,
            R.drawable.text_pattern_31, R.drawable.text_pattern_32, R.drawable.text_pattern_33,
            R.drawable.text_pattern_34, R.drawable.text_pattern_35, R.drawable.text_pattern_36,
            R.drawable.text_pattern_37, R.drawable.text_pattern_38, R.drawable.text_pattern_39,
            R.drawable.text_pattern_40, R.drawable.text_pattern_41, R.drawable.text_pattern_42
    };
    // Effect names (index 0 = none)
    public String[] effectNames = {
            "None", "Contrast", "SepiaTone", "Vignette", "Grayscale", "Pixelation",
            "Vibrance", "ColorBalance", "BoxBlur", "Solarize", "OverlayBlend",
            "ThresholdEdgeDetection", "Halftone", "SoftLightBlend"
    };

    public static final int DEFAULT_INDEX = 0;
    /**
     * Both ColorAdapter and ShadowColorAdapter receive this same array, so the text color and
     * shadow color pickers draw on one list of "#rrggbb" strings.
     */
    public String[] colorHexes = {
            "#b8c847", "#67bb43", "#41b691", "#4182b6", "#4149b6",
            "#7641b6", "#b741a7", "#c54657", "#d1694a", "#3F51B5", "#303F9F", "#FF4081",
            "#FFE4C4", "#FFA500", "#FF0000", "#8FBC8F",
            "#8B4513", "#8B008B", "#8B0000", "#8A2BE2",
            "#87CEFA", "#87CEEB", "#808080", "#808000",
            "#800080", "#800000", "#ffcdd2", "#ef9a9a", "#448AFF", "#FB8C00", "#ff5252",
            "#FF4081", "#E040FB", "#7C4DFF", "#536DFE",
            "#448AFF", "#40C4FF", "#18FFFF", "#64FFDA",
            "#69F0AE", "#CCFF90", "#F4FF81", "#FFE57F",
            "#FFD180", "#FF9E80", "#E65100", "#6fed5a",
            "#5aa3ed", "#5aa3ed", "#ed5abe", "#00ff66",
            "#0072ff", "#ff00c6", "#ffc000", "#d8ff00",
            "#f13c3c", "#18d7be", "#af11b9", "#e6b49e",
            "#184fbd", "#f3f000", "#d9901d", "#d91d5f",
            "#a818bd", "#bd1830", "#ff4200", "#ae806e",
            "#a0ae6e", "#1dd98c", "#c2da8d", "#da8d8d"
    };
    /**
     * Font file names handed to FontAdapter along with textPreview: 40 entries, two of them .otf
     * and the rest .ttf.
     */
    public String[] fontFiles = {
            "Akadora.ttf", "Arial.ttf", "Atelas.ttf",
            "Beatles.ttf", "Black.ttf", "Blkchry.ttf", "Calligraffitti-Regular.ttf",
            "corbelb.ttf", "Courgette-Regular.ttf", "Damion-Regular.ttf",
            "ebrima.ttf", "GrandHotel-Regular.ttf", "GreatVibes-Regular.ttf",
            "Greenpil.ttf", "Grinched.ttf", "IndieFlower.ttf",
            "LeckerliOne-Regular.ttf", "Libertango.ttf", "LilyScriptOne-Regular.ttf",
            "Lobster-Regular.ttf", "MarckScript-Regular.ttf",
            "materialdrawerfont-font-v5.0.0.ttf", "MetalMacabre.ttf",
            "Niconne-Regular.ttf", "OleoScript-Regular.ttf", "Pacifico-Regular.ttf",
            "ParryHotter.ttf", "PinyonScript-Regular.ttf", "Playball-Regular.ttf",
            "Rochester-Regular.ttf", "Sacramento-Regular.ttf", "Sail-Regular.otf",
            "Satisfy-Regular.ttf", "ShadowsIntoLight.ttf", "SofiaProLight.otf",
            "Strato.ttf", "SueEllenFrancisco.ttf", "Waltograph.ttf",
            "Yellowtail-Regular.ttf", "Yesteryear-Regular.ttf"
    };
    /**
     * Selects the adjust tool: 1 exposure, 2 contrast, 3 saturation (titled with the editsharpen
     * string), 4 highlight, 5 shadow, 6 temperature, 7 vignette. It stays 0 until the adjust tab
     * is first tapped, and both static helpers leave their views unchanged for 0.
     */
    public int activeTool = 0;

    // Adjust defaults
    public int exposureDefault = 6, contrastDefault = 0, saturationDefault = 0,
            highlightDefault = 0, temperatureDefault = 6, vignetteDefault = 0, shadowDefault = 0;
    public String thumbEffectPrefix = "thumb_effect_00000";
    public ArrayList<EffectLayer> layersList = new ArrayList<>();
    /**
     * SystemClock.elapsedRealtime of the last save tap that was accepted; it starts at 0.
     */
    public long lastClickTime;
    /**
     * Recreated on each back press that reaches the exit prompt; onDestroy dismisses it if it is
     * still showing.
     */
    public Dialog exitDialog;

    // Google native ad
    public boolean bannerShown = false;
    /**
     * Set by onPause. A resume that finds it set skips the banner work and only clears the flag.
     */
    public boolean paused = false;

    /**
     * Moves the shared adjust seek bar to progress and shows the value for the active tool.
     * Exposure (1) and temperature (6) display progress minus 6, so their default of 6 reads 0, a
     * progress of 10 reads 4 and 0 reads -6. The other tools show progress unchanged. Any
     * exception, for example from layout params that are not RelativeLayout ones, is caught, and
     * the remaining steps are skipped.
     */
    public static void applyAdjustProgress(Edit_Activity activity, int progress) {
        try {
            activity.adjustSeekBar.setProgress(progress);
            switch (activity.activeTool) {
                case 1:
                    activity.adjustValueText.setText(String.valueOf(progress - 6));
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                    activity.adjustValueText.setText(String.valueOf(progress));
                    break;
                case 6:
                    activity.adjustValueText.setText(String.valueOf(progress - 6));
                    break;
                case 7:
                    activity.adjustValueText.setText(String.valueOf(progress));
                    break;
            }

            // Converts 5 dp to pixels with rounding. At density 2.0 this is 2.0 × 5 + 0.5 = 10.5,
            // cast to 10 px; at density 2.75 it is 14.25, so 14 px. Only the top margin gets a
            // value; left, right and bottom are set to 0.
            RelativeLayout.LayoutParams valueParams = (RelativeLayout.LayoutParams) activity.adjustValueText.getLayoutParams();
            valueParams.setMargins(0, (int) (activity.getResources().getDisplayMetrics().density * 5.0f + 0.5f), 0, 0);
            activity.adjustValueText.setLayoutParams(valueParams);

        } catch (Exception ignored) {
        }
    }

    /**
     * Sets the adjust panel title from the string resource for activeTool. For 0, or any value
     * outside 1 to 7, the title keeps its previous text. Exceptions and OutOfMemoryError are
     * caught, leaving the title as it was.
     */
    public static void updateAdjustTitle(Edit_Activity activity) {
        try {
            switch (activity.activeTool) {
                case 1:
                    activity.adjustTitle.setText(activity.getResources().getString(R.string.editexposure));
                    break;
                case 2:
                    activity.adjustTitle.setText(activity.getResources().getString(R.string.editcontrast));
                    break;
                case 3:
                    activity.adjustTitle.setText(activity.getResources().getString(R.string.editsharpen));
                    break;
                case 4:
                    activity.adjustTitle.setText(activity.getResources().getString(R.string.edithightlightsave));
                    break;
                case 5:
                    activity.adjustTitle.setText(activity.getResources().getString(R.string.editshadowsave));
                    break;
                case 6:
                    activity.adjustTitle.setText(activity.getResources().getString(R.string.edittemperature));
                    break;
                case 7:
                    activity.adjustTitle.setText(activity.getResources().getString(R.string.editvignette));
                    break;
            }
        } catch (Exception | OutOfMemoryError ignored) {
        }
    }

    /**
     * Closes at most one tool panel per press. It checks adjust, filter, overlay, sticker, text
     * and frame in that order, and for the first visible one it hides the panel and bottomPanel,
     * resets that tab's icon and label, and returns. Only when no panel is open does it build and
     * show the exit prompt. The activity is not finished here, because super.onBackPressed is not
     * called.
     */
    @Override
    public void onBackPressed() {
        if (adjustToolPanel.getVisibility() == View.VISIBLE) {
            adjustToolPanel.setVisibility(View.GONE);
            bottomPanel.setVisibility(View.GONE);
            ColorTintHelper.apply(this, R.color.icon_color, adjustIcon);
            TextColorHelper.apply(this, R.color.text_normal, adjustLabel);
            return;
        }

        if (filterList.getVisibility() == View.VISIBLE) {
            filterList.setVisibility(View.GONE);
            bottomPanel.setVisibility(View.GONE);
            ColorTintHelper.apply(this, R.color.icon_color, filterIcon);
            TextColorHelper.apply(this, R.color.text_normal, filterLabel);
            return;
        }

        if (overlayList.getVisibility() == View.VISIBLE) {
            overlayList.setVisibility(View.GONE);
            bottomPanel.setVisibility(View.GONE);
            ColorTintHelper.apply(this, R.color.icon_color, overlayIcon);
            TextColorHelper.apply(this, R.color.text_normal, overlayLabel);
            return;
        }

        if (stickerListWrap.getVisibility() == View.VISIBLE) {
            stickerListWrap.setVisibility(View.GONE);
            bottomPanel.setVisibility(View.GONE);
            ColorTintHelper.apply(this, R.color.icon_color, stickerIcon);
            TextColorHelper.apply(this, R.color.text_normal, stickerLabel);
            return;
        }

        if (textDialogLayout.getVisibility() == View.VISIBLE) {
            textDialogLayout.setVisibility(View.GONE);
            bottomPanel.setVisibility(View.GONE);
            ColorTintHelper.apply(this, R.color.icon_color, textIcon);
            TextColorHelper.apply(this, R.color.text_normal, textLabel);
            return;
        }

        if (frameList.getVisibility() == View.VISIBLE) {
            frameList.setVisibility(View.GONE);
            bottomPanel.setVisibility(View.GONE);
            ColorTintHelper.apply(this, R.color.icon_color, frameIcon);
            TextColorHelper.apply(this, R.color.text_normal, frameLabel);
            return;
        }

        // A new dialog is built on every press that gets this far, and the reference to any
        // earlier one in exitDialog is replaced.
        exitDialog = new Dialog(this, R.style.UserDialog);
        // FEATURE_NO_TITLE has to be requested before setContentView.
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because the dialog is not cancelable, the back key and taps outside it leave it open;
        // closing it is left to the two button listeners.
        exitDialog.setCancelable(false);
        exitDialog.setContentView(R.layout.dialog_exit);

        // Both buttons are looked up in the dialog_exit layout, so setContentView must run before
        // these lookups or they return null.
        TextView discardButton = (TextView) exitDialog.findViewById(R.id.discard);
        TextView cancelButton = (TextView) exitDialog.findViewById(R.id.cancel);

        // DiscardClickListener receives the activity and CancelClickListener receives the dialog.
        discardButton.setOnClickListener(new DiscardClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(exitDialog));
        exitDialog.show();
    }

    /**
     * Binds the views, loads the photo, starts the sticker-list and config requests, and wires
     * every click listener. setContentView must come before any findViewById. requestQueue must
     * exist before loadStickerCategories, which adds its request to the queue straight away.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        // Starting with no banner shown makes the first onResume load a native ad or show the
        // cached one.
        bannerShown = false;
        mainLayout = findViewById(R.id.main_RelativeLayout);
        gpuImageView = findViewById(R.id.gpuimageview);
        overlayImage = findViewById(R.id.overlayImageView);
        frameImage = findViewById(R.id.frameImageView);
        exitButton = findViewById(R.id.exitEditMode);

        // BitmapFactory.decodeFile returns null when the path is null or the file can't be
        // decoded; originalBitmap is then null when it reaches gpuImageView.
        String imagePath = getIntent().getStringExtra("path");
        originalBitmap = BitmapFactory.decodeFile(imagePath);
        gpuImageView.setImage(originalBitmap);

        stickerViewLayout = findViewById(R.id.sticker_view);
        stickerViewLayout.setBackgroundColor(-50505050);
        // Each flag change is followed by invalidate or postInvalidate, so the sticker view
        // redraws with its new settings.
        stickerViewLayout.locked = false;
        stickerViewLayout.invalidate();
        stickerViewLayout.constrained = true;
        stickerViewLayout.postInvalidate();
        stickerViewLayout.onStickerOperationListener = new StickerView.OnStickerOperationListener() {
            public void onStickerAdded(Sticker sticker) {
            }

            public void onStickerClicked(Sticker sticker) {
                if (sticker instanceof TextSticker) {
                    throw new NullPointerException();
                }
            }

            public void onStickerDeleted(Sticker sticker) {

            }

            public void onStickerDragFinished(Sticker sticker) {

            }

            public void onStickerTouchedDown(Sticker sticker) {

            }

            public void onStickerZoomFinished(Sticker sticker) {

            }

            public void onStickerFlipped(Sticker sticker) {

            }

            public void onStickerDoubleTapped(Sticker sticker) {

            }
        };

        // Save and UI panels
        saveButton = findViewById(R.id.save);
        // bottomPanel goes with the filter, overlay and frame lists: it is shown when one of them
        // opens and hidden when one of them closes.
        bottomPanel = findViewById(R.id.relativeLayout);

        // Adjust tab
        adjustTab = findViewById(R.id.adjust_RelativeLayout);
        adjustIcon = findViewById(R.id.adjust_ImageView);
        adjustLabel = findViewById(R.id.adjust_TextView);

        // Filter tab
        filterTab = findViewById(R.id.filter_RelativeLayout);
        filterIcon = findViewById(R.id.filter_ImageView);
        filterLabel = findViewById(R.id.filter_TextView);
        filterList = findViewById(R.id.filter_RecyclerView);

        // Overlay tab
        overlayTab = findViewById(R.id.overlay_RelativeLayout);
        overlayIcon = findViewById(R.id.overlay_ImageView);
        overlayLabel = findViewById(R.id.overlay_TextView);
        overlayList = findViewById(R.id.overlay_RecyclerView);

        // Sticker tab
        stickerTab = findViewById(R.id.sticker_RelativeLayout);
        stickerIcon = findViewById(R.id.sticker_ImageView);
        stickerLabel = findViewById(R.id.sticker_TextView);
        stickerListWrap = findViewById(R.id.wrapStickerList);
        stickerPager = findViewById(R.id.sticker_viewpaper);
        stickerTabList = findViewById(R.id.recycler_tab_layout);

        // Text tab
        textTab = findViewById(R.id.text_RelativeLayout);
        textIcon = findViewById(R.id.text_ImageView);
        textLabel = findViewById(R.id.text_TextView);

        // Frame tab
        frameTab = findViewById(R.id.frame_RelativeLayout);
        frameIcon = findViewById(R.id.frame_ImageView);
        frameLabel = findViewById(R.id.frame_TextView);
        frameList = findViewById(R.id.frame_RecyclerView);

        // Adjust controls
        adjustValueText = findViewById(R.id.adjust_No);
        adjustTitle = findViewById(R.id.adjust_Tool_Title);
        adjustSeekBar = findViewById(R.id.adjust_SeekBar);
        adjustToolPanel = findViewById(R.id.adjust_Tool_RelativeLayout);
        LinearLayout adjustLayout = findViewById(R.id.llchange);

        brightnessIcon = findViewById(R.id.brightness_ImageView);
        contrastIcon = findViewById(R.id.contrast_ImageView);
        saturationIcon = findViewById(R.id.saturation_ImageView);
        highlightIcon = findViewById(R.id.highlight_ImageView);
        shadowIcon = findViewById(R.id.shadow_ImageView);
        tempIcon = findViewById(R.id.temp_ImageView);
        vignetteIcon = findViewById(R.id.vignette_ImageView);

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Text sticker controls
        fontButton = findViewById(R.id.text_font);
        colorButton = findViewById(R.id.text_color);
        shadowButton = findViewById(R.id.text_shadow);
        screenShotLayout = findViewById(R.id.screen_short);
        bgButton = findViewById(R.id.text_bg);
        opacityButton = findViewById(R.id.text_opacity);
        opacityPanel = findViewById(R.id.textopacityLL);
        textPreview = findViewById(R.id.text_on);
        textDialogNo = findViewById(R.id.text_Dialog_no);
        textDialogYes = findViewById(R.id.text_Dialog_yes);
        textEditField = findViewById(R.id.edit_text);
        opacitySeekBar = findViewById(R.id.seek_opacity);
        colorList = findViewById(R.id.color_gridview);
        fontList = findViewById(R.id.font_gridview);
        bgColorList = findViewById(R.id.bg_color_gridview);
        shadowColorList = findViewById(R.id.shadow_color_gridview);

        // Exit button
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Animates the tap and then takes the same path as the back key: an open panel
                // closes first, otherwise the exit prompt appears.
                exitButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_pressed));
                onBackPressed();
            }
        });

        // Text dialog
        textDialogLayout = findViewById(R.id.text_Dialog_RelativeLayout);

        // The queue is created before loadStickerCategories because that method uses it at once.
        // onDestroy stops this same queue.
        requestQueue = Volley.newRequestQueue(this);
        loadStickerCategories();

        // The config POST to AdManager.configUrl overrides no getParams here, so it goes without
        // form fields. Its result reaches ConfigResponseListener or ConfigErrorListener, both
        // built with the activity.
        requestQueue.add(new StringRequest(Request.Method.POST, AdManager.configUrl, new ConfigResponseListener(this), new ConfigErrorListener(this)));


        // Adjust tab click
        adjustTab.setOnClickListener(v -> {
            // Every tap, whether it opens or closes the panel, resets activeTool to exposure and
            // moves the seek bar to exposureDefault before the toggle runs. Opening hides the
            // other five panels and recolors their tabs; bottomPanel is left as it is either way.
            activeTool = 1;
            applyAdjustProgress(Edit_Activity.this, exposureDefault);
            updateAdjustTitle(Edit_Activity.this);

            if (adjustToolPanel.getVisibility() == View.VISIBLE) {
                adjustToolPanel.setVisibility(View.GONE);
                ColorTintHelper.apply(Edit_Activity.this, R.color.icon_color, adjustIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.text_normal, adjustLabel);
            } else {
                adjustToolPanel.setVisibility(View.VISIBLE);
                frameList.setVisibility(View.GONE);
                filterList.setVisibility(View.GONE);
                overlayList.setVisibility(View.GONE);
                stickerListWrap.setVisibility(View.GONE);
                textDialogLayout.setVisibility(View.GONE);

                ColorTintHelper.apply(Edit_Activity.this, R.color.hover, adjustIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.white, adjustLabel);

                ColorTintHelper.apply(Edit_Activity.this, R.color.icon_color, filterIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.text_normal, filterLabel);

                ColorTintHelper.apply(Edit_Activity.this, R.color.icon_color, overlayIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.text_normal, overlayLabel);

                ColorTintHelper.apply(Edit_Activity.this, R.color.icon_color, stickerIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.text_normal, stickerLabel);

                ColorTintHelper.apply(Edit_Activity.this, R.color.icon_color, textIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.text_normal, textLabel);

                ColorTintHelper.apply(Edit_Activity.this, R.color.icon_color, frameIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.text_normal, frameLabel);
            }

            // Reset tool icons
            brightnessIcon.setImageResource(R.drawable.feel_brightness);
            contrastIcon.setImageResource(R.drawable.contrast);
            saturationIcon.setImageResource(R.drawable.saturation);
            highlightIcon.setImageResource(R.drawable.temp);
            shadowIcon.setImageResource(R.drawable.highlight);
            tempIcon.setImageResource(R.drawable.shadow);
            vignetteIcon.setImageResource(R.drawable.vignette);

            // bringToFront lifts the seek bar above its siblings in the parent's drawing and touch
            // order. The seek listener is replaced with a fresh EditSeekBarListener on each adjust
            // tab tap.
            adjustSeekBar.bringToFront();
            adjustSeekBar.setOnSeekBarChangeListener(new EditSeekBarListener(Edit_Activity.this));

            // Exposure
            brightnessIcon.setOnClickListener(v1 -> {
                // The seven tool listeners are attached inside the adjust tab handler, so they
                // work only after that tab has been tapped once, and they are attached again on
                // each later tap. Each one sets activeTool and moves the seek bar back to that
                // tool's default rather than its last value. It then swaps in the feel_ drawable
                // on its own icon and the plain drawable on the other six.
                activeTool = 1;
                applyAdjustProgress(Edit_Activity.this, exposureDefault);
                updateAdjustTitle(Edit_Activity.this);
                brightnessIcon.setImageResource(R.drawable.feel_brightness);
                contrastIcon.setImageResource(R.drawable.contrast);
                saturationIcon.setImageResource(R.drawable.saturation);
                highlightIcon.setImageResource(R.drawable.temp);
                shadowIcon.setImageResource(R.drawable.highlight);
                tempIcon.setImageResource(R.drawable.shadow);
                vignetteIcon.setImageResource(R.drawable.vignette);
            });

            // Contrast
            contrastIcon.setOnClickListener(v1 -> {
                activeTool = 2;
                // Contrast starts at 0 and its value is displayed unchanged, so both the seek bar
                // and the number read 0.
                applyAdjustProgress(Edit_Activity.this, contrastDefault);
                updateAdjustTitle(Edit_Activity.this);
                brightnessIcon.setImageResource(R.drawable.brightness);
                contrastIcon.setImageResource(R.drawable.feel_contrast);
                saturationIcon.setImageResource(R.drawable.saturation);
                highlightIcon.setImageResource(R.drawable.temp);
                shadowIcon.setImageResource(R.drawable.highlight);
                tempIcon.setImageResource(R.drawable.shadow);
                vignetteIcon.setImageResource(R.drawable.vignette);
            });

            // Saturation
            saturationIcon.setOnClickListener(v1 -> {
                activeTool = 3;
                // Saturation, like contrast, highlight, shadow and vignette, has a default of 0
                // and no display offset.
                applyAdjustProgress(Edit_Activity.this, saturationDefault);
                updateAdjustTitle(Edit_Activity.this);
                brightnessIcon.setImageResource(R.drawable.brightness);
                contrastIcon.setImageResource(R.drawable.contrast);
                saturationIcon.setImageResource(R.drawable.feel_saturation);
                highlightIcon.setImageResource(R.drawable.temp);
                shadowIcon.setImageResource(R.drawable.highlight);
                tempIcon.setImageResource(R.drawable.shadow);
                vignetteIcon.setImageResource(R.drawable.vignette);
            });

            // Highlight (shown on the shadow_ImageView slot)
            shadowIcon.setOnClickListener(v1 -> {
                activeTool = 4;
                applyAdjustProgress(Edit_Activity.this, highlightDefault);
                updateAdjustTitle(Edit_Activity.this);
                brightnessIcon.setImageResource(R.drawable.brightness);
                contrastIcon.setImageResource(R.drawable.contrast);
                saturationIcon.setImageResource(R.drawable.saturation);
                highlightIcon.setImageResource(R.drawable.temp);
                shadowIcon.setImageResource(R.drawable.feel_highlight);
                tempIcon.setImageResource(R.drawable.shadow);
                vignetteIcon.setImageResource(R.drawable.vignette);
            });

            // Shadow (shown on the temp_ImageView slot)
            tempIcon.setOnClickListener(v1 -> {
                activeTool = 5;
                applyAdjustProgress(Edit_Activity.this, shadowDefault);
                updateAdjustTitle(Edit_Activity.this);
                brightnessIcon.setImageResource(R.drawable.brightness);
                contrastIcon.setImageResource(R.drawable.contrast);
                saturationIcon.setImageResource(R.drawable.saturation);
                highlightIcon.setImageResource(R.drawable.temp);
                shadowIcon.setImageResource(R.drawable.highlight);
                tempIcon.setImageResource(R.drawable.feel_shadow);
                vignetteIcon.setImageResource(R.drawable.vignette);
            });

            // Temperature (shown on the highlight_ImageView slot)
            highlightIcon.setOnClickListener(v1 -> {
                activeTool = 6;
                // Temperature shares exposure's offset of 6: its default of 6 reads 0, and
                // dragging to 0 reads -6.
                applyAdjustProgress(Edit_Activity.this, temperatureDefault);
                updateAdjustTitle(Edit_Activity.this);
                brightnessIcon.setImageResource(R.drawable.brightness);
                contrastIcon.setImageResource(R.drawable.contrast);
                saturationIcon.setImageResource(R.drawable.saturation);
                highlightIcon.setImageResource(R.drawable.feel_temp);
                shadowIcon.setImageResource(R.drawable.highlight);
                tempIcon.setImageResource(R.drawable.shadow);
                vignetteIcon.setImageResource(R.drawable.vignette);
            });

            // Vignette
            vignetteIcon.setOnClickListener(v1 -> {
                activeTool = 7;
                applyAdjustProgress(Edit_Activity.this, vignetteDefault);
                updateAdjustTitle(Edit_Activity.this);
                brightnessIcon.setImageResource(R.drawable.brightness);
                contrastIcon.setImageResource(R.drawable.contrast);
                saturationIcon.setImageResource(R.drawable.saturation);
                highlightIcon.setImageResource(R.drawable.temp);
                shadowIcon.setImageResource(R.drawable.highlight);
                tempIcon.setImageResource(R.drawable.shadow);
                vignetteIcon.setImageResource(R.drawable.feel_vignette);
            });
        });

        // Filter tab click
        FilterAdapter filterAdapter = new FilterAdapter(this, gpuImageView, effectNames, filterResIds);

        // Each adapter is attached once here, and the tab listeners only change visibility.
        // FilterAdapter receives gpuImageView together with effectNames and filterResIds, which
        // have 14 entries each, with effectNames starting at "None".
        filterList.setAdapter(filterAdapter);
        // Toggles the filter list together with bottomPanel. Opening it hides the other five
        // panels and resets their tabs, which together with the other tab handlers keeps at most
        // one panel open. The overlay and frame tabs follow the same pattern.
        filterTab.setOnClickListener(v -> {
            if (filterList.getVisibility() == View.VISIBLE) {
                filterList.setVisibility(View.GONE);
                bottomPanel.setVisibility(View.GONE);
                ColorTintHelper.apply(Edit_Activity.this, R.color.icon_color, filterIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.text_normal, filterLabel);
            } else {
                filterList.setVisibility(View.VISIBLE);
                bottomPanel.setVisibility(View.VISIBLE);
                frameList.setVisibility(View.GONE);
                adjustToolPanel.setVisibility(View.GONE);
                overlayList.setVisibility(View.GONE);
                stickerListWrap.setVisibility(View.GONE);
                textDialogLayout.setVisibility(View.GONE);

                ColorTintHelper.apply(Edit_Activity.this, R.color.icon_color, adjustIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.text_normal, adjustLabel);

                ColorTintHelper.apply(Edit_Activity.this, R.color.hover, filterIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.white, filterLabel);

                ColorTintHelper.apply(Edit_Activity.this, R.color.icon_color, overlayIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.text_normal, overlayLabel);

                ColorTintHelper.apply(Edit_Activity.this, R.color.icon_color, stickerIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.text_normal, stickerLabel);

                ColorTintHelper.apply(Edit_Activity.this, R.color.icon_color, textIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.text_normal, textLabel);

                ColorTintHelper.apply(Edit_Activity.this, R.color.icon_color, frameIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.text_normal, frameLabel);
            }
        });

        // Overlay click
        OverlayAdapter overlayAdapter = new OverlayAdapter(this, overlayImage, overlayResIds);

        // OverlayAdapter receives overlayImage and the 17 drawables from overlay_0 to overlay_16.
        overlayList.setAdapter(overlayAdapter);
        overlayTab.setOnClickListener(v -> {
            if (overlayList.getVisibility() == View.VISIBLE) {
                overlayList.setVisibility(View.GONE);
                bottomPanel.setVisibility(View.GONE);
                ColorTintHelper.apply(Edit_Activity.this, R.color.icon_color, overlayIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.text_normal, overlayLabel);
            } else {
                overlayList.setVisibility(View.VISIBLE);
                bottomPanel.setVisibility(View.VISIBLE);
                frameList.setVisibility(View.GONE);
                adjustToolPanel.setVisibility(View.GONE);
                filterList.setVisibility(View.GONE);
                stickerListWrap.setVisibility(View.GONE);
                textDialogLayout.setVisibility(View.GONE);

                ColorTintHelper.apply(Edit_Activity.this, R.color.icon_color, adjustIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.text_normal, adjustLabel);

                ColorTintHelper.apply(Edit_Activity.this, R.color.icon_color, filterIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.text_normal, filterLabel);

                ColorTintHelper.apply(Edit_Activity.this, R.color.hover, overlayIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.white, overlayLabel);

                ColorTintHelper.apply(Edit_Activity.this, R.color.icon_color, stickerIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.text_normal, stickerLabel);

                ColorTintHelper.apply(Edit_Activity.this, R.color.icon_color, textIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.text_normal, textLabel);

                ColorTintHelper.apply(Edit_Activity.this, R.color.icon_color, frameIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.text_normal, frameLabel);
            }
        });

        // Sticker click
        stickerTab.setOnClickListener(v -> {
            // Unlike the filter, overlay and frame tabs, opening the sticker panel hides
            // bottomPanel, and closing it leaves bottomPanel alone.
            if (stickerListWrap.getVisibility() == View.VISIBLE) {
                stickerListWrap.setVisibility(View.GONE);
                ColorTintHelper.apply(Edit_Activity.this, R.color.icon_color, stickerIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.text_normal, stickerLabel);
            } else {
                stickerListWrap.setVisibility(View.VISIBLE);
                frameList.setVisibility(View.GONE);
                bottomPanel.setVisibility(View.GONE);
                adjustToolPanel.setVisibility(View.GONE);
                filterList.setVisibility(View.GONE);
                overlayList.setVisibility(View.GONE);
                textDialogLayout.setVisibility(View.GONE);

                ColorTintHelper.apply(Edit_Activity.this, R.color.icon_color, adjustIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.text_normal, adjustLabel);

                ColorTintHelper.apply(Edit_Activity.this, R.color.icon_color, filterIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.text_normal, filterLabel);

                ColorTintHelper.apply(Edit_Activity.this, R.color.icon_color, overlayIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.text_normal, overlayLabel);

                ColorTintHelper.apply(Edit_Activity.this, R.color.hover, stickerIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.white, stickerLabel);

                ColorTintHelper.apply(Edit_Activity.this, R.color.icon_color, textIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.text_normal, textLabel);

                ColorTintHelper.apply(Edit_Activity.this, R.color.icon_color, frameIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.text_normal, frameLabel);
            }
        });

        // Text sticker click
        textTab.setOnClickListener(v -> {
            // Handles bottomPanel the same way as the sticker tab. Opening also clears the typed
            // text and the preview.
            if (textDialogLayout.getVisibility() == View.VISIBLE) {
                textDialogLayout.setVisibility(View.GONE);
                ColorTintHelper.apply(Edit_Activity.this, R.color.icon_color, textIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.text_normal, textLabel);
            } else {
                textDialogLayout.setVisibility(View.VISIBLE);
                stickerListWrap.setVisibility(View.GONE);
                bottomPanel.setVisibility(View.GONE);
                adjustToolPanel.setVisibility(View.GONE);
                filterList.setVisibility(View.GONE);
                overlayList.setVisibility(View.GONE);
                frameList.setVisibility(View.GONE);
                // Clearing the field fires TextChangeWatcher, and the preview is also cleared
                // directly, so each opening starts with empty text. The chosen font, colors,
                // pattern and opacity are not reset here.
                textEditField.setText(null);
                textPreview.setText(null);

                ColorTintHelper.apply(Edit_Activity.this, R.color.icon_color, adjustIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.text_normal, adjustLabel);

                ColorTintHelper.apply(Edit_Activity.this, R.color.icon_color, filterIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.text_normal, filterLabel);

                ColorTintHelper.apply(Edit_Activity.this, R.color.icon_color, overlayIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.text_normal, overlayLabel);

                ColorTintHelper.apply(Edit_Activity.this, R.color.icon_color, stickerIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.text_normal, stickerLabel);

                ColorTintHelper.apply(Edit_Activity.this, R.color.hover, textIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.white, textLabel);

                ColorTintHelper.apply(Edit_Activity.this, R.color.icon_color, frameIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.text_normal, frameLabel);
            }
        });

        // Font, text color, background pattern and shadow color adapters
        FontAdapter fontAdapter = new FontAdapter(this, fontFiles, textPreview);
        // Each of the four text adapters receives textPreview; BgColorAdapter also receives
        // screenShotLayout, the view that is later rendered into the text sticker.
        fontList.setAdapter(fontAdapter);
        ColorAdapter colorAdapter = new ColorAdapter(this, colorHexes, textPreview);
        colorList.setAdapter(colorAdapter);
        BgColorAdapter bgColorAdapter = new BgColorAdapter(this, textPatternResIds, screenShotLayout, textPreview);
        bgColorList.setAdapter(bgColorAdapter);
        ShadowColorAdapter shadowColorAdapter = new ShadowColorAdapter(this, colorHexes, textPreview);
        shadowColorList.setAdapter(shadowColorAdapter);

        // Opacity seek bar
        opacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekListener());

        // Text input change listener
        textEditField.addTextChangedListener(new TextChangeWatcher());

        // Text dialog buttons
        textDialogNo.setOnClickListener(new TextCancelClickListener());
        // "No" discards the text. "Yes" renders screenShotLayout into a sticker, or shows a toast
        // when the preview is empty.
        textDialogYes.setOnClickListener(new TextSaveClickListener());

        // Font list toggle
        fontButton.setOnClickListener(v -> {
            // Each sub-panel button first hides the keyboard and then toggles its own panel.
            // Opening swaps its icon to the feel_ drawable and restores the plain icons of the
            // other four buttons.
            inputMethodManager.hideSoftInputFromWindow(textEditField.getWindowToken(), 0);
            if (fontList.getVisibility() == View.VISIBLE) {
                fontList.setVisibility(View.GONE);
                fontButton.setImageResource(R.drawable.text_text);
            } else {
                fontList.setVisibility(View.VISIBLE);
                colorList.setVisibility(View.GONE);
                bgColorList.setVisibility(View.GONE);
                opacityPanel.setVisibility(View.GONE);
                shadowColorList.setVisibility(View.GONE);
                fontButton.setImageResource(R.drawable.feel_text_text);
                colorButton.setImageResource(R.drawable.text_color);
                bgButton.setImageResource(R.drawable.text_bg);
                shadowButton.setImageResource(R.drawable.text_shadow);
                opacityButton.setImageResource(R.drawable.text_opacity);
            }
        });

        // Text color toggle
        colorButton.setOnClickListener(v -> {
            inputMethodManager.hideSoftInputFromWindow(textEditField.getWindowToken(), 0);
            if (colorList.getVisibility() == View.VISIBLE) {
                colorList.setVisibility(View.GONE);
                colorButton.setImageResource(R.drawable.text_color);
            } else {
                fontList.setVisibility(View.GONE);
                colorList.setVisibility(View.VISIBLE);
                bgColorList.setVisibility(View.GONE);
                opacityPanel.setVisibility(View.GONE);
                shadowColorList.setVisibility(View.GONE);
                fontButton.setImageResource(R.drawable.text_text);
                colorButton.setImageResource(R.drawable.feel_text_color);
                bgButton.setImageResource(R.drawable.text_bg);
                shadowButton.setImageResource(R.drawable.text_shadow);
                opacityButton.setImageResource(R.drawable.text_opacity);
            }
        });

        // Text background toggle
        bgButton.setOnClickListener(v -> {
            // The background, opacity and shadow buttons repeat this shape, with the same five
            // views and five icons.
            inputMethodManager.hideSoftInputFromWindow(textEditField.getWindowToken(), 0);
            if (bgColorList.getVisibility() == View.VISIBLE) {
                bgColorList.setVisibility(View.GONE);
                bgButton.setImageResource(R.drawable.text_bg);
            } else {
                fontList.setVisibility(View.GONE);
                colorList.setVisibility(View.GONE);
                bgColorList.setVisibility(View.VISIBLE);
                opacityPanel.setVisibility(View.GONE);
                shadowColorList.setVisibility(View.GONE);
                fontButton.setImageResource(R.drawable.text_text);
                colorButton.setImageResource(R.drawable.text_color);
                bgButton.setImageResource(R.drawable.feel_text_bg);
                shadowButton.setImageResource(R.drawable.text_shadow);
                opacityButton.setImageResource(R.drawable.text_opacity);
            }
        });

        // Text opacity toggle
        opacityButton.setOnClickListener(v -> {
            inputMethodManager.hideSoftInputFromWindow(textEditField.getWindowToken(), 0);
            if (opacityPanel.getVisibility() == View.VISIBLE) {
                opacityPanel.setVisibility(View.GONE);
                opacityButton.setImageResource(R.drawable.text_opacity);
            } else {
                opacityPanel.setVisibility(View.VISIBLE);
                fontList.setVisibility(View.GONE);
                colorList.setVisibility(View.GONE);
                bgColorList.setVisibility(View.GONE);
                shadowColorList.setVisibility(View.GONE);
                fontButton.setImageResource(R.drawable.text_text);
                colorButton.setImageResource(R.drawable.text_color);
                bgButton.setImageResource(R.drawable.text_bg);
                shadowButton.setImageResource(R.drawable.text_shadow);
                opacityButton.setImageResource(R.drawable.feel_text_opacity);
            }
        });

        // Shadow color toggle
        shadowButton.setOnClickListener(v -> {
            // Closing a sub-panel through its own button restores only that button's icon; the
            // other icons were already restored when it opened.
            inputMethodManager.hideSoftInputFromWindow(textEditField.getWindowToken(), 0);
            if (shadowColorList.getVisibility() == View.VISIBLE) {
                shadowColorList.setVisibility(View.GONE);
                shadowButton.setImageResource(R.drawable.text_shadow);
            } else {
                shadowColorList.setVisibility(View.VISIBLE);
                opacityPanel.setVisibility(View.GONE);
                fontList.setVisibility(View.GONE);
                colorList.setVisibility(View.GONE);
                bgColorList.setVisibility(View.GONE);
                fontButton.setImageResource(R.drawable.text_text);
                colorButton.setImageResource(R.drawable.text_color);
                bgButton.setImageResource(R.drawable.text_bg);
                shadowButton.setImageResource(R.drawable.feel_text_shadow);
                opacityButton.setImageResource(R.drawable.text_opacity);
            }
        });

        // Keep the frame image the same size as the photo
        gpuImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on every layout pass of the tree and copies gpuImageView's current size to
                // frameImage. For example, a 1080 × 1350 photo view sets the frame's params to
                // 1080 × 1350, and requestLayout triggers one more pass in which the sizes match
                // and the check below returns early. The listener is never removed, so later size
                // changes are followed too.
                int height = gpuImageView.getHeight();
                int width = gpuImageView.getWidth();
                // Only a new size asks for another layout pass; asking on every pass never ends.
                if (frameImage.getLayoutParams().height == height && frameImage.getLayoutParams().width == width) {
                    return;
                }
                frameImage.getLayoutParams().height = height;
                frameImage.getLayoutParams().width = width;
                frameImage.requestLayout();
                frameImage.post(new Runnable() {
                    @Override
                    public void run() {
                        frameImage.getWidth();
                        frameImage.getHeight();
                    }
                });
            }
        });

        // Frame click
        frameTab.setOnClickListener(v -> {
            // Toggles the frame list with bottomPanel and hides the other five panels on opening,
            // like the filter tab.
            if (frameList.getVisibility() == View.VISIBLE) {
                frameList.setVisibility(View.GONE);
                bottomPanel.setVisibility(View.GONE);
                ColorTintHelper.apply(Edit_Activity.this, R.color.icon_color, frameIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.text_normal, frameLabel);
            } else {
                frameList.setVisibility(View.VISIBLE);
                bottomPanel.setVisibility(View.VISIBLE);
                stickerListWrap.setVisibility(View.GONE);
                adjustToolPanel.setVisibility(View.GONE);
                filterList.setVisibility(View.GONE);
                overlayList.setVisibility(View.GONE);
                textDialogLayout.setVisibility(View.GONE);

                ColorTintHelper.apply(Edit_Activity.this, R.color.icon_color, adjustIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.text_normal, adjustLabel);

                ColorTintHelper.apply(Edit_Activity.this, R.color.icon_color, filterIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.text_normal, filterLabel);

                ColorTintHelper.apply(Edit_Activity.this, R.color.icon_color, overlayIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.text_normal, overlayLabel);

                ColorTintHelper.apply(Edit_Activity.this, R.color.icon_color, stickerIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.text_normal, stickerLabel);

                ColorTintHelper.apply(Edit_Activity.this, R.color.icon_color, textIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.text_normal, textLabel);

                ColorTintHelper.apply(Edit_Activity.this, R.color.hover, frameIcon);
                TextColorHelper.apply(Edit_Activity.this, R.color.white, frameLabel);
            }
        });

        // Save click
        saveButton.setOnClickListener(v -> {
            // Ignore taps within 800 ms of the previous one
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // For example, an accepted tap at 10,000 ms sets lastClickTime, a tap at 10,500 ms is
            // dropped because 500 < 800, and a tap at 10,800 ms is accepted. Dropped taps leave
            // lastClickTime unchanged, so they don't extend the window.
            if (elapsedRealtime - lastClickTime < 800L) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            saveButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_pressed));
            // While the text dialog is open the tap only animates the button: no capture runs and
            // SaveTask is not started.
            if (textDialogLayout.getVisibility() != View.VISIBLE) {
                try {
                    // GPUImageView.capture() returns the filtered image as a bitmap. If it is
                    // interrupted, the stack trace is printed and gpuBitmap keeps its previous
                    // value, which is null before the first save.
                    gpuBitmap = gpuImageView.capture();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The sticker view is locked and redrawn before SaveTask starts; onResume clears
                // the lock again.
                stickerViewLayout.locked = true;
                stickerViewLayout.invalidate();
                stickerViewLayout.invalidate();
                new SaveTask().execute();
            }
        });
    }

    // Adds a bitmap as a sticker in StickerView
    @Override
    public void addSticker(Bitmap bitmap) {
        // Passing getResources() gives the drawable the display density, which sets its intrinsic
        // size.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);

        stickerViewLayout.getCurrentSticker();
        // The bitmap is added as a DrawableSticker, the same type the text save path builds.
        stickerViewLayout.addSticker(new DrawableSticker(bitmapDrawable));
    }

    // Loads sticker categories from API, then sets up tabs and pager
    public void loadStickerCategories() {
        // The list starts empty, and stays empty if the request fails.
        stickerCategories = new ArrayList<>();
        // The expected body is an object whose "data" array holds
        // categories with cat_name and a stickers array of sticker_id and sticker_thumb.
        requestQueue.add(new StringRequest(Request.Method.POST, AdManager.stickerListUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String jsonString) {
                try {
                    // A body that is not JSON, a missing "data" key or a value of the wrong type
                    // throws JSONException, which is caught below. Categories parsed before the
                    // failure stay in stickerCategories, but the layout manager and adapter are
                    // not set.
                    JSONArray categoryArray = new JSONObject(jsonString).getJSONArray("data");
                    for (int i = 0; i < categoryArray.length(); i++) {
                        JSONObject categoryObj = categoryArray.getJSONObject(i);
                        StickerCategory category = new StickerCategory();
                        // getString throws when cat_id is absent, so a category without that key
                        // ends parsing even though its value is not stored.
                        categoryObj.getString("cat_id");
                        category.name = categoryObj.getString("cat_name");
                        category.stickers = new ArrayList<>();

                        JSONArray stickerArray = categoryObj.getJSONArray("stickers");
                        for (int j = 0; j < stickerArray.length(); j++) {
                            StickerThumb thumb = new StickerThumb();
                            JSONObject stickerObj = stickerArray.getJSONObject(j);
                            thumb.id = stickerObj.getString("sticker_id");
                            // The thumbnail URL is plain concatenation: AdManager.stickerBaseUrl
                            // followed directly by the sticker_thumb value, with no separator
                            // inserted.
                            thumb.thumbUrl = AdManager.stickerBaseUrl + stickerObj.getString("sticker_thumb");
                            category.stickers.add(thumb);
                        }

                        // A category is appended only after all of its stickers parse. A category
                        // with an empty stickers array is still added, with an empty list.
                        stickerCategories.add(category);
                    }

                    // The pager is a horizontal RecyclerView. Its layout manager and
                    // StickerCategoryAdapter are set only after the whole response has parsed, and
                    // stickerTabList is handed to the adapter as well.
                    stickerPager.setLayoutManager(new LinearLayoutManager(Edit_Activity.this, LinearLayoutManager.HORIZONTAL, false));
                    stickerCategories.size();
                    StickerCategoryAdapter pagerAdapter =
                            new StickerCategoryAdapter(Edit_Activity.this, stickerCategories, stickerTabList);
                    stickerPager.setAdapter(pagerAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.getMessage();
                // A failed request is not repeated: the sticker pager stays empty, with no adapter.
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // Volley encodes the map returned here as form fields in the POST body; every
                // sticker-list request sends the same five fields.
                HashMap<String, String> params = new HashMap<>();
                params.put("appkey", "YOUR_APP_KEY");
                params.put("ver", "7.7");
                params.put("os", "android");
                params.put("device", "oppo");
                params.put("category", "all");
                return params;
            }
        });
    }

    // Populates a NativeAdView with loaded ad data
    public void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        // Looks up the headline, body, call-to-action and icon views inside adView, registers each
        // one with the ad view, and fills them from nativeAd. setNativeAd runs last, after every
        // asset view has been registered and filled.
        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView body = adView.findViewById(R.id.ad_body);
        Button cta = adView.findViewById(R.id.ad_call_to_action);
        ImageView icon = adView.findViewById(R.id.ad_app_icon);

        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(cta);
        adView.setIconView(icon);

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // The icon asset is optional
        if (nativeAd.getIcon() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
        }

        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatchers once the activity is going away. The dialog is
        // dismissed only if it exists and is showing; exitDialog stays null until the first exit
        // prompt.
        requestQueue.stop();
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Because this runs before every later onResume, each resume after the first finds paused
        // set.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, and clears the lock the save click set.
        stickerViewLayout.locked = false;
        stickerViewLayout.invalidate();

        // Runs only when no pause has been recorded since the flag was last cleared. On the first
        // resume after onCreate the flag is still false, so this is where the banner is first
        // filled.
        if (!paused) {
            RelativeLayout bannerContainer = findViewById(R.id.google_native_banner);
            if (!bannerShown) {
                // With no cached ad in AdManager.nativeAd, an AdLoader is built for
                // AdManager.nativeId, and the result goes to NativeAdLoadListener (given
                // bannerContainer) and AdLoadListener. bannerShown is not set on this path.
                if (AdManager.nativeAd == null) {
                    AdLoader adLoader = new AdLoader.Builder(Edit_Activity.this, AdManager.nativeId)
                            .forNativeAd(new NativeAdLoadListener(this, bannerContainer))
                            .withAdListener(new AdLoadListener(this))
                            .build();
                    AdLoaderHelper.loadAd(adLoader);
                } else {
                    // With a cached ad, a fresh google_banner view is inflated and filled, then it
                    // replaces every view in the container, AdManager.preloadNativeAd is called,
                    // and bannerShown is set. Inflating with a null parent drops the root's
                    // layout_ attributes, so addView gives the banner the container's default
                    // params.
                    View bannerView = LayoutInflater.from(this).inflate(R.layout.google_banner, null);
                    NativeAdView adView = bannerView.findViewById(R.id.ad_view_banner);
                    NativeAd cachedAd = AdManager.nativeAd;
                    if (cachedAd != null) {
                        populateNativeAd(cachedAd, adView);
                    }
                    bannerContainer.removeAllViews();
                    bannerContainer.addView(bannerView);
                    AdManager.preloadNativeAd(this);
                    bannerShown = true;
                }
            } else {
                // When a banner was already shown, the view is rebuilt from the cached ad without
                // calling preloadNativeAd. If that ad is null, the unfilled banner layout still
                // replaces the container's views.
                View bannerView = LayoutInflater.from(this).inflate(R.layout.google_banner, null);
                NativeAdView adView = bannerView.findViewById(R.id.ad_view_banner);
                NativeAd cachedAd = AdManager.nativeAd;
                if (cachedAd != null) {
                    populateNativeAd(cachedAd, adView);
                }
                bannerContainer.removeAllViews();
                bannerContainer.addView(bannerView);
            }

        } else {
            // A resume after a pause only clears the flag, so the next resume without a pause in
            // between would redo the banner.
            paused = false;
        }
    }

    // Handles cancel action in text dialog
    public class TextCancelClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            // Drops the last rendered text bitmap, hides the keyboard and closes the dialog. The
            // typed text and styles stay until the text tab opens again and clears the text;
            // bottomPanel is not touched.
            textBitmap = null;
            inputMethodManager.hideSoftInputFromWindow(textEditField.getWindowToken(), 0);
            textDialogLayout.setVisibility(View.GONE);
            ColorTintHelper.apply(Edit_Activity.this, R.color.icon_color, textIcon);
            TextColorHelper.apply(Edit_Activity.this, R.color.text_normal, textLabel);
        }
    }

    // Updates preview when text is entered
    public class TextChangeWatcher implements TextWatcher {
        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Copies the whole field into textPreview on each change, so the preview follows the
         * field, including when the text tab clears it.
         */
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            textPreview.setText(textEditField.getText().toString());
        }
    }

    // Renders the text preview layout into a bitmap and adds it as a sticker
    public class TextSaveClickListener implements View.OnClickListener {
        @Override
        @SuppressLint("WrongConstant")
        public void onClick(View view) {


            // The check reads the preview, which TextChangeWatcher keeps equal to the field. Empty
            // text shows a toast, adds nothing and leaves the dialog open.
            if (textPreview.getText().length() == 0) {
                Toast.makeText(Edit_Activity.this, "Please Enter Text", Toast.LENGTH_SHORT).show();
                return;
            }

            // A new TextStickerView wrapping screenShotLayout is created on each save and replaces
            // the previous one in textStickerView.
            textStickerView = new TextStickerView(screenShotLayout);

            textStickerView.view.setDrawingCacheEnabled(true);
            // Measuring with UNSPECIFIED in both directions lets the layout take its natural size
            // for the current text, and layout at (0, 0) applies that size. Without these steps
            // the view could have zero size, and getDrawingCache would then return null.
            textStickerView.view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            textStickerView.view.layout(0, 0, textStickerView.view.getMeasuredWidth(), textStickerView.view.getMeasuredHeight());
            textStickerView.view.buildDrawingCache(true);
            // Bitmap.createBitmap builds the sticker bitmap from the drawing cache that was just
            // built.
            textStickerView.bitmap = Bitmap.createBitmap(textStickerView.view.getDrawingCache());


            textBitmap = textStickerView.bitmap;

            inputMethodManager.hideSoftInputFromWindow(textEditField.getWindowToken(), 0);

            BitmapDrawable drawable = new BitmapDrawable(getResources(), textBitmap);
            // The text is added as a DrawableSticker built from the bitmap, not as a TextSticker,
            // so the added sticker holds pixels rather than editable text.
            stickerViewLayout.addSticker(new DrawableSticker(drawable));
            textDialogLayout.setVisibility(View.GONE);
            ColorTintHelper.apply(Edit_Activity.this, R.color.icon_color, textIcon);
            TextColorHelper.apply(Edit_Activity.this, R.color.text_normal, textLabel);
        }
    }

    /**
     * Orders the save steps on the main thread: doInBackground only posts ImageSaveTask, and
     * onPostExecute then schedules AdThenSaveShareTask 50 ms later. Both helpers receive this
     * task, and editActivity exposes the outer activity to anyone holding it.
     */
    public class SaveTask extends AsyncTask<Void, Void, Void> {
        public final Edit_Activity editActivity = Edit_Activity.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public Void doInBackground(Void... voids) {
            // This only queues ImageSaveTask on the main thread and returns at once. The
            // queued runnable is ahead of the onPostExecute message on the same looper, so it runs
            // before the ad-and-share step.
            runOnUiThread(new ImageSaveTask(this));
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // new Handler() binds to the looper of the calling thread, which is the main thread
            // inside onPostExecute, so the delayed task runs there too.
            new Handler().postDelayed(new AdThenSaveShareTask(this), 50L);
        }
    }

    // Updates text opacity
    public class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
        /**
         * Maps progress to alpha by dividing by 255: 255 gives 1.0, 128 gives about 0.50, and 0
         * makes the preview invisible.
         */
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            textPreview.setAlpha(((float) progress) / 255.0f);
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

}
