/*
 * Runs a drip-style photo editing screen. A static source bitmap is scaled and shown behind a drip
 * overlay and a front image. It can be recolored through a palette, and drip styles and
 * backgrounds can be picked from lists. onCreate finds the views and wires bottom-bar toggles that
 * each open one panel and hide the others. It also builds the color swatches and the two lists,
 * and schedules prepareImages to run once. The erase button hands resultBitmap to
 * EraseBackgroundActivity through its static eraseBitmap field, and onActivityResult shows the
 * returned bitmap in the front view. onResume resets the bar colors and shows a native ad unless
 * it follows a pause, and Apply runs ApplyTask, which hands its work to main-thread runnables.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Drip;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mibezo.photoeditor.R;
import com.mibezo.photoeditor.fotoappphotoeditor.Drip.EraseBitmap.EraseBackgroundActivity;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;

import unnamed.AdLoaderHelper;
import unnamed.AdManager;
import unnamed.DripBackgroundAdapter;
import unnamed.BaseActivity;
import unnamed.CancelClickListener;
import unnamed.CountdownTimer;
import unnamed.DiscardClickListener;
import unnamed.DripMenuAdapter;
import unnamed.ColorTintHelper;
import unnamed.ImageLoadTask;
import unnamed.ImageUtils;
import unnamed.AdLoadListener;
import unnamed.NativeAdLoadedHandler;
import unnamed.PaletteCropListener;
import unnamed.TextColorHelper;

/**
 * Implements DripItemClickLister so the drip menu adapter can report taps through onMenuListClick.
 * The screen's views and image state are public fields, so objects handed this activity, such as
 * the listeners and tasks created here, can reach them.
 */
public class DripActivity extends BaseActivity implements DripItemClickLister  {

    /**
     * Never assigned in this class; prepareImages reads it and skips all image setup while it is
     * null. Being static, it is shared by every instance of the screen.
     */
    public static Bitmap sourceBitmap;
    public ImageView dripIcon;//dripicon
    public TextView dripLabel; //drip text view
    public LinearLayout applyButton;
    public RelativeLayout colorsLayout;// main color layout
    public LinearLayout stylesLayout;// color list layout
    public RelativeLayout  dripLayout;
    public RelativeLayout eraseLayout;
    public RelativeLayout backroundLayout;
    public ImageView colorsIcon;
    public TextView colorsLabel;
    public ImageView  recolorsIcon;
    public TextView   recolorsLabel;
    public ImageView   backroundIcon;
    public TextView backroundLabel;
    public ImageView ivhomeoption;
    public String filePath;

    public CollageView postImageView;
    public CollageView dripView;
    public HorizontalScrollView colorScroll;
    public CollageView frameFrontView;
    public CollageView  frameBackView;
    public CustomFrameLayout mainFrame;
    public RecyclerView dripMenuRecyclerView;
    public RecyclerView backroundRecyclerView;
    public DripMenuAdapter adapter;
    /**
     * scaledBitmap is the source fitted to 1024 pixels. whiteBitmap is drip/white.png stretched to
     * that same size and is the base every color pick copies, so prepareImages must have run
     * before any swatch is tapped.
     */
    public Bitmap scaledBitmap, whiteBitmap = null;
    public Dialog exitDialog;
    /**
     * Swatch colors read from the eye_lash_colors2 array in onCreate; each swatch's tag is an
     * index into this array.
     */
    public int[] colors;
    /**
     * -1 means no color chosen; as an ARGB int it is 0xFFFFFFFF, opaque white, so the none swatch
     * paints the frames white.
     */
    public int selectedColor = -1;
    /**
     * Guards prepareImages so that, of the two calls scheduled in onCreate, only the first one
     * does the work.
     */
    public boolean isFirstLoad = true;
    /**
     * Time of the last accepted tap, shared by the erase and apply handlers, so a tap on either
     * blocks the other for 800 ms.
     */
    public long lastClickTime;
    public ProgressBar cropProgressBar;
    /**
     * Starts null in this class and is replaced by EraseBackgroundActivity.eraseBitmap after a
     * successful erase.
     */
    public Bitmap resultBitmap;
    /**
     * Last tapped swatch, kept so its selection ring can be cleared when another swatch is chosen.
     */
    public View selectedView = null;
    /**
     * Shared by every swatch. The tag is "-2" for the none swatch, or otherwise the swatch's index
     * into colors, so tapping the swatch tagged 2 picks colors[2]. Both the String tag and the
     * Integer tags give a parsable string through toString.
     */
    public View.OnClickListener colorClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            int tag = Integer.parseInt(view.getTag().toString());
            if (tag == -2) {
                selectedColor = -1;
            } else {
                selectedColor = colors[tag];
            }
            if (selectedView != null) {
                selectedView.setBackground(getDrawable(R.drawable.select_circle_trans));
            }
            view.setBackground(getDrawable(R.drawable.select_circle));
            // A mutable copy is filtered so that whiteBitmap stays the untouched base for later
            // picks. LightingColorFilter multiplies each channel by the chosen color and adds 1 to
            // blue, so with 0xFFFF0000 a white pixel becomes red 255, green 0 and blue 1.
            Bitmap bmOverlay = whiteBitmap.copy(whiteBitmap.getConfig(), true);
            Paint paint = new Paint();
            paint.setColorFilter(new LightingColorFilter(selectedColor, 1));
            new Canvas(bmOverlay).drawBitmap(bmOverlay, 0.0f, 0.0f, paint);
            filteredBitmap = bmOverlay;

            // The same color goes to the overlay image, to both backgrounds and to the drip view's
            // tint, so all of them match.
            postImageView.setImageBitmap(filteredBitmap);
            mainFrame.setBackgroundColor(selectedColor);

            postImageView.setBackgroundColor(selectedColor);
            dripView.setColorFilter(selectedColor);
            selectedView = view;
        }
    };
    public int selectedIndex = 0;
    /**
     * Drip style names drip_1 to drip_13, filled in onCreate and then copied into the adapter's
     * list.
     */
    public ArrayList<String> menuItems;
    /**
     * Starts as the same object as whiteBitmap; after a color pick it points at the filtered copy
     * shown in postImageView.
     */
    public Bitmap filteredBitmap = null;
    /**
     * Set once a cached ad has been shown in onResume. Later resumes then rebuild the banner from
     * AdManager.nativeAd instead of loading a new ad.
     */
    public boolean adLoaded = false;
    /**
     * Set by onPause; the next onResume clears it and skips the whole ad block.
     */
    public boolean isPaused = false;


    /**
     * Only creates the empty menuItems list; views are not available until onCreate runs.
     */
    public DripActivity() {
        ArrayList<String> arr = new ArrayList<>();
        menuItems = arr;

    }
    /**
     * Static and given the activity, so that posted runnables can call it. It scales the source
     * and makes the matching white base. It then loads the first drip style into dripView and
     * shows the scaled image in the back frame. Last, it starts the countdown and the crop task,
     * which is given cropProgressBar.
     */
    public static void prepareImages(final DripActivity dripActivity) {
        if (sourceBitmap != null) {
            int width = sourceBitmap.getWidth();
            int height = sourceBitmap.getHeight();
            // Fit the longer side to 1024 pixels
            int i = 1024;
            int i2;
            // Landscape or square input: for example, 2000x1500 gives i2 = 1500*1024/2000 = 768,
            // so the scaled size is 1024x768.
            if (width >= height) {
                i2 = height * 1024 / width;
                if (i2 > 1024) {
                    i = 1048576 / i2;
                    i2 = 1024;
                }
            } else {
                int i3 = width * 1024 / height;
                if (i3 > 1024) {
                    i2 = 1048576 / i3;
                } else {
                    i = i3;
                    i2 = 1024;
                }
            }

            // Filtering is on for a smoother resize. Integer division rounds the short side down,
            // so the aspect ratio is kept only up to one pixel.
            dripActivity.scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, i, i2, true);
            // The white base is stretched to exactly the scaled size, so the color overlay lines
            // up pixel for pixel with the photo.
            dripActivity.filteredBitmap = dripActivity.whiteBitmap = Bitmap.createScaledBitmap(ImageUtils.loadBitmap(dripActivity, "drip/white.png"), dripActivity.scaledBitmap.getWidth(), dripActivity.scaledBitmap.getHeight(), true);
            // Glide loads asynchronously, so the drip image may appear only after this method has
            // returned.
            Glide.with(dripActivity).load(R.drawable.drip_1).into(dripActivity.dripView);
            dripActivity.frameBackView.setImageBitmap(dripActivity.scaledBitmap);
            // Both are started on each prepareImages call, which isFirstLoad limits to one.
            new CountdownTimer(dripActivity, 5000L, 1000L).start();
            new ImageLoadTask(new PaletteCropListener(dripActivity), dripActivity, dripActivity.cropProgressBar).execute();
        }
    }

    /**
     * Closes the open panel first, checking the color scroll, then the drip menu, then the
     * background list, and restores that panel's icon tint. With no panel open it shows the exit
     * dialog instead, and returns before the shared label reset at the end.
     */
    public void onBackPressed() {
        TextView textView;
        // The color scroll belongs to the recolors button, so the recolors icon and label are the
        // ones reset here.
        if (colorScroll.getVisibility() == View.VISIBLE) {
            ivhomeoption.setVisibility(View.GONE);
            colorScroll.setVisibility(View.GONE);
            ColorTintHelper.apply(this, R.color.erase_icon_color, recolorsIcon);
            textView = recolorsLabel;
        } else if (dripMenuRecyclerView.getVisibility() == View.VISIBLE) {
            ivhomeoption.setVisibility(View.GONE);
            dripMenuRecyclerView.setVisibility(View.GONE);
            ColorTintHelper.apply(this, R.color.erase_icon_color, dripIcon);
            textView = dripLabel;
        } else if (backroundRecyclerView.getVisibility() == View.VISIBLE) {
            ivhomeoption.setVisibility(View.GONE);
            backroundRecyclerView.setVisibility(View.GONE);
            ColorTintHelper.apply(this, R.color.erase_icon_color, backroundIcon);
            textView = backroundLabel;
        } else {
            // A new dialog is built on each back press when no panel is open. Because
            // setCancelable(false) keeps back presses and outside taps from closing it, only its
            // discard and cancel buttons act on it.
            this.exitDialog = new Dialog(this, R.style.UserDialog);
            // Window.FEATURE_NO_TITLE must be requested before setContentView.
            exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            exitDialog.setCancelable(false);
            exitDialog.setContentView(R.layout.dialog_exit);
            TextView discard = (TextView) exitDialog.findViewById(R.id.discard);
            TextView cancel = (TextView) exitDialog.findViewById(R.id.cancel);
            discard.setOnClickListener(new DiscardClickListener(this));
            cancel.setOnClickListener(new CancelClickListener(exitDialog));
            exitDialog.show();
            return;
        }
        // Reached only from the three panel branches, each of which chose the label to reset.
        TextColorHelper.apply(this, R.color.text_normal, textView);
    }

    /**
     * colorScroll, dripMenuRecyclerView and backroundRecyclerView are assigned only near the end
     * of this method. This works for the click handlers and onBackPressed, because taps and back
     * presses arrive only after onCreate returns.
     */
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_drip);
        adLoaded = false;
        postImageView = (CollageView)findViewById(R.id.imgpost);
        dripView = (CollageView)findViewById(R.id.dripView);
        frameFrontView = (CollageView)findViewById(R.id.frameFront);
        frameBackView = (CollageView)findViewById(R.id.frameBack);
        mainFrame = (CustomFrameLayout)findViewById(R.id.frameMain);
        // The drip overlay and the front image each get their own ViewTouchListener instance.
        dripView.setOnTouchListenerCustom(new ViewTouchListener());
        frameFrontView.setOnTouchListenerCustom(new ViewTouchListener());
        ivhomeoption = (ImageView)findViewById(R.id.ivShowHomeOption);
        ivhomeoption.setVisibility(View.GONE);
        stylesLayout = (LinearLayout)findViewById(R.id.styles);
        dripLayout = (RelativeLayout)findViewById(R.id.drip_RelativeLayout);
        dripIcon = (ImageView)findViewById(R.id.drip_ImageView);
        dripLabel = (TextView)findViewById(R.id.drip_TextView);
        eraseLayout = (RelativeLayout)findViewById(R.id.erase_RelativeLayout);
        colorsIcon = (ImageView)findViewById(R.id.colors_ImageView);
        colorsLabel = (TextView)findViewById(R.id.colors_TextView);
        colorsLayout = (RelativeLayout)findViewById(R.id.colors_RelativeLayout);
        recolorsIcon = (ImageView)findViewById(R.id.recolors_ImageView);
        recolorsLabel = (TextView)findViewById(R.id.recolors_TextView);
        backroundLayout = (RelativeLayout)findViewById(R.id.bg_RelativeLayout);
        backroundIcon = (ImageView)findViewById(R.id.bg_ImageView);
        backroundLabel = (TextView)findViewById(R.id.bg_TextView);
        // Every bottom-bar handler reads its visibility to decide whether to answer "Please
        // wait": it shows until the crop task or the countdown that prepareImages starts ends.
        cropProgressBar = (ProgressBar)findViewById(R.id.crop_progress_bar);
        cropProgressBar.setVisibility(View.VISIBLE);
        (new Handler()).postDelayed(new Runnable() {

            public void run() {
                // Runs on the main thread after 1000 ms and then queues again behind
                // frameFrontView's pending work before checking the flag.
                frameFrontView.post(new Runnable() {
                    public void run() {
                        // The post near the end of onCreate checks the same flag, so the
                        // images are prepared, and the crop task started, once.
                        if (isFirstLoad) {
                            DripActivity.this.isFirstLoad = false;
                            prepareImages(DripActivity.this);
                        }
                    }
                });
            }
        }, 1000);
       // Toggles the drip style list. Opening it hides the other two panels and shows ivhomeoption
       // as a second way back. It also highlights the drip button and resets the other three
       // buttons.
       dripLayout.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View view) {
                // While cropProgressBar is visible, only a toast is shown and no panel changes.
                if (cropProgressBar.getVisibility() == View.VISIBLE)
                    Toast.makeText(DripActivity.this, "Please wait", Toast.LENGTH_SHORT).show();
                else
                if (dripMenuRecyclerView.getVisibility() == View.VISIBLE) {
                    dripMenuRecyclerView.setVisibility(View.GONE);
                    ivhomeoption.setVisibility(View.GONE);
                    ColorTintHelper.apply(DripActivity.this, R.color.erase_icon_color, dripIcon);
                    TextColorHelper.apply(DripActivity.this, R.color.text_normal, dripLabel);
                } else
                {
                    ivhomeoption.setVisibility(View.VISIBLE);
                    dripMenuRecyclerView.setVisibility(View.VISIBLE);
                    colorScroll.setVisibility(View.GONE);
                    backroundRecyclerView.setVisibility(View.GONE);
                    ColorTintHelper.apply(DripActivity.this, R.color.hover, dripIcon);
                    TextColorHelper.apply(DripActivity.this, R.color.white, dripLabel);
                    ColorTintHelper.apply(DripActivity.this, R.color.erase_icon_color, colorsIcon);
                    TextColorHelper.apply(DripActivity.this, R.color.text_normal, colorsLabel);
                    ColorTintHelper.apply(DripActivity.this, R.color.erase_icon_color, recolorsIcon);
                    TextColorHelper.apply(DripActivity.this, R.color.text_normal, recolorsLabel);
                    ColorTintHelper.apply(DripActivity.this, R.color.erase_icon_color, backroundIcon);
                    TextColorHelper.apply(DripActivity.this, R.color.text_normal, backroundLabel);
                }
            }
        });
        // Hides every panel and highlights the colors button, not an erase icon, before leaving
        // for the erase screen. The request code 1001 is the one onActivityResult matches.
        eraseLayout.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View view) {
                if (cropProgressBar.getVisibility() == View.VISIBLE)
                    Toast.makeText(DripActivity.this, "Please wait", Toast.LENGTH_SHORT).show();
                else{
                    ivhomeoption.setVisibility(View.GONE);
                    colorScroll.setVisibility(View.GONE);
                    backroundRecyclerView.setVisibility(View.GONE);
                    dripMenuRecyclerView.setVisibility(View.GONE);
                    ColorTintHelper.apply(DripActivity.this, R.color.erase_icon_color, dripIcon);
                    TextColorHelper.apply(DripActivity.this, R.color.text_normal, dripLabel);
                    ColorTintHelper.apply(DripActivity.this, R.color.hover, colorsIcon);
                    TextColorHelper.apply(DripActivity.this, R.color.white, colorsLabel);
                    ColorTintHelper.apply(DripActivity.this, R.color.erase_icon_color, recolorsIcon);
                    TextColorHelper.apply(DripActivity.this, R.color.text_normal, recolorsLabel);
                    ColorTintHelper.apply(DripActivity.this, R.color.erase_icon_color, backroundIcon);
                    TextColorHelper.apply(DripActivity.this, R.color.text_normal, backroundLabel);
                    // The static bitmap and the click count are both set before the 800 ms check,
                    // so a tap that is then ignored still updates them.
                    EraseBackgroundActivity.eraseBitmap = resultBitmap;
                    AdManager.clickCount++;
                    // Ignore taps within 800 ms of the last one
                    if (SystemClock.elapsedRealtime() - lastClickTime < 800)
                    {
                        return;
                    } else
                    {
                        lastClickTime = SystemClock.elapsedRealtime();
                    }
                    Intent intent = new Intent(DripActivity.this, EraseBackgroundActivity.class);
                    startActivityForResult(intent, 1001);
                }
            }
        });
        // Toggles the color swatch scroll. Its highlight uses the recolors icon and label, not
        // colorsIcon and colorsLabel.
        colorsLayout.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View view) {
                if (cropProgressBar.getVisibility() == View.VISIBLE)
                    Toast.makeText(DripActivity.this, "Please wait", Toast.LENGTH_SHORT).show();
                else
                if (colorScroll.getVisibility() == View.VISIBLE) {
                    colorScroll.setVisibility(View.GONE);
                    ivhomeoption.setVisibility(View.GONE);
                    ColorTintHelper.apply(DripActivity.this, R.color.erase_icon_color, recolorsIcon);
                    TextColorHelper.apply(DripActivity.this, R.color.text_normal, recolorsLabel);
                } else
                {
                    ivhomeoption.setVisibility(View.VISIBLE);
                    colorScroll.setVisibility(View.VISIBLE);
                    dripMenuRecyclerView.setVisibility(View.GONE);
                    backroundRecyclerView.setVisibility(View.GONE);
                    ColorTintHelper.apply(DripActivity.this, R.color.erase_icon_color, dripIcon);
                    TextColorHelper.apply(DripActivity.this, R.color.text_normal, dripLabel);
                    ColorTintHelper.apply(DripActivity.this, R.color.erase_icon_color, colorsIcon);
                    TextColorHelper.apply(DripActivity.this, R.color.text_normal, colorsLabel);
                    ColorTintHelper.apply(DripActivity.this, R.color.hover, recolorsIcon);
                    TextColorHelper.apply(DripActivity.this, R.color.white, recolorsLabel);
                    ColorTintHelper.apply(DripActivity.this, R.color.erase_icon_color, backroundIcon);
                    TextColorHelper.apply(DripActivity.this, R.color.text_normal, backroundLabel);
                }
            }
        });
        // Toggles the background list. Its label color is set through getResources().getColor
        // rather than TextColorHelper, but with the same color resources as the other buttons.
        backroundLayout.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View view) {
                if (cropProgressBar.getVisibility() == View.VISIBLE)
                    Toast.makeText(DripActivity.this, "Please wait", Toast.LENGTH_SHORT).show();
                else
                if (backroundRecyclerView.getVisibility() == View.VISIBLE) {
                    backroundRecyclerView.setVisibility(View.GONE);
                    ivhomeoption.setVisibility(View.GONE);
                    ColorTintHelper.apply(DripActivity.this, R.color.erase_icon_color, backroundIcon);
                    backroundLabel.setTextColor(getResources().getColor(R.color.text_normal));
                } else
                {
                    ivhomeoption.setVisibility(View.VISIBLE);
                    backroundRecyclerView.setVisibility(View.VISIBLE);
                    dripMenuRecyclerView.setVisibility(View.GONE);
                    colorScroll.setVisibility(View.GONE);
                    ColorTintHelper.apply(DripActivity.this, R.color.erase_icon_color, dripIcon);
                    TextColorHelper.apply(DripActivity.this, R.color.text_normal, dripLabel);
                    ColorTintHelper.apply(DripActivity.this, R.color.erase_icon_color, colorsIcon);
                    TextColorHelper.apply(DripActivity.this, R.color.text_normal, colorsLabel);
                    ColorTintHelper.apply(DripActivity.this, R.color.erase_icon_color, recolorsIcon);
                    TextColorHelper.apply(DripActivity.this, R.color.text_normal, recolorsLabel);
                    ColorTintHelper.apply(DripActivity.this, R.color.hover, backroundIcon);
                    backroundLabel.setTextColor(getResources().getColor(R.color.white));

                }
            }
        });
        (findViewById(R.id.iv_back)).setOnClickListener(new android.view.View.OnClickListener() {

            // Routes through onBackPressed, so it closes an open panel before it offers the exit
            // dialog.
            public void onClick(View view) {
                onBackPressed();
            }
        });
        applyButton = (LinearLayout)findViewById(R.id.tv_applay);
        // The press animation plays on every tap, even on taps that the 800 ms check then ignores.
        // The debounce comes before the progress check, so a tap while loading still resets
        // lastClickTime.
        applyButton.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View view) {
                applyButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_pressed));
                if (SystemClock.elapsedRealtime() - DripActivity.this.lastClickTime < 800)
                    return;
                long temp = SystemClock.elapsedRealtime();
                lastClickTime = temp;
                if (cropProgressBar.getVisibility() == View.VISIBLE)
                    Toast.makeText(DripActivity.this, "Please wait", Toast.LENGTH_SHORT).show();
                else
                    new ApplyTask().execute();
            }
        });
        // Visible only while a panel is open; it closes that panel through onBackPressed.
        ivhomeoption.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Builds the names drip_1 to drip_13; onMenuListClick turns each name into the asset path
        // drip/<name>.png.
        for(int i = 1; i <= 13; i++)
            menuItems.add("drip_".concat(String.valueOf(i)));
            colorScroll = (HorizontalScrollView)findViewById(R.id.horizontalSV);
            dripMenuRecyclerView = (RecyclerView)findViewById(R.id.drip_RecyclerView);
            dripMenuRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            adapter = new DripMenuAdapter(this);
            adapter.listener = this;
            dripMenuRecyclerView.setAdapter(adapter);
            // The adapter's list is cleared, refilled and then notified, so it shows exactly the
            // entries of menuItems.
            adapter.items.clear();
            adapter.items.addAll(menuItems);
            adapter.notifyDataSetChanged();
            // One params object, 45 dp square with 5 dp margins on every side, is shared by every
            // swatch view.
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(ImageUtils.dp(45), ImageUtils.dp(45));
            layoutparams.setMargins(ImageUtils.dp(5), ImageUtils.dp(5), ImageUtils.dp(5), ImageUtils.dp(5));
            // Colors come from a resource array. An entry that is not a color reads as opaque
            // black 0xff000000, and the TypedArray is recycled once it has been copied.
            TypedArray typedarray = getResources().obtainTypedArray(R.array.eye_lash_colors2);
            int i1 = typedarray.length();
            int ai[] = new int[i1];
            for(int j = 0; j < i1; j++)
                ai[j] = typedarray.getColor(j, 0xff000000);
            typedarray.recycle();
            colors = ai;
             // The first swatch is the none choice; its string tag "-2" makes colorClickListener
             // select -1.
             ImageView imageline = new ImageView(this);
             imageline.setLayoutParams(layoutparams);
             imageline.setImageResource(R.drawable.none);
             imageline.setTag("-2");
             stylesLayout.addView(imageline);
             imageline.setOnClickListener(colorClickListener);
            // Adds one swatch per color: the circle drawable is tinted with SRC_ATOP, so only its
            // drawn pixels take the color. Each swatch is tagged with its index k into colors.
            for(int k = 0; k < colors.length; k++)
            {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.circle);
                ImageView imageline2 = new ImageView(this);
                imageline2.setLayoutParams(layoutparams);
                imageline2.setImageBitmap(bitmap);
                imageline2.setColorFilter(colors[k], android.graphics.PorterDuff.Mode.SRC_ATOP);
                imageline2.setTag(Integer.valueOf(k));
                stylesLayout.addView(imageline2);
                imageline2.setOnClickListener(colorClickListener);
            }

            // This runs once frameFrontView has been posted to, before the 1000 ms delayed call
            // above, which then finds isFirstLoad cleared.
            frameFrontView.post(new Runnable() {

                public void run() {
                    if (isFirstLoad) {
                        isFirstLoad = false;
                        prepareImages(DripActivity.this);
                    }
                }
            });
            // Collects resource ids for background_1 through background_60, 60 entries in order.
            // getIdentifier returns 0 for a name with no drawable, and that 0 is added like any
            // other id.
            ArrayList arrayList = new ArrayList();
            int l = 1;
        do
        {
            arrayList.add(Integer.valueOf(getResources().getIdentifier("background_" + l, "drawable", getPackageName())));
            if(l == 60) break;
            l++;
        } while(true);
        backroundRecyclerView = (RecyclerView)findViewById(R.id.rcbackground);
        backroundRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        backroundRecyclerView.setAdapter(new DripBackgroundAdapter(this, arrayList));
        // Both panels start hidden; the background list keeps the visibility it has in the layout.
        colorScroll.setVisibility(View.GONE);
        dripMenuRecyclerView.setVisibility(View.GONE);
            return;
    }

    /**
     * Called by the drip adapter with the tapped position. The bitmap is loaded before the none
     * check, so a "none" item still loads drip/none.png but leaves dripView unchanged.
     */
    public void onMenuListClick(View view, int i)
    {
        Bitmap bitmap = ImageUtils.loadBitmap(this, new StringBuilder("drip/").append((String)adapter.items.get(i)).append(".png").toString());
        if(!"none".equals(adapter.items.get(i)))
            dripView.setImageBitmap(bitmap);
    }
    /**
     * Resets all four bottom buttons to their normal colors on every resume, including a return
     * from the erase screen.
     */
    public void onResume()
    {
        super.onResume();
        ColorTintHelper.apply(this, R.color.erase_icon_color, dripIcon);
        TextColorHelper.apply(this, R.color.text_normal, dripLabel);
        ColorTintHelper.apply(this, R.color.erase_icon_color, colorsIcon);
        TextColorHelper.apply(this, R.color.text_normal, colorsLabel);
        ColorTintHelper.apply(this, R.color.erase_icon_color, recolorsIcon);
        TextColorHelper.apply(this, R.color.text_normal, recolorsLabel);
        ColorTintHelper.apply(this, R.color.erase_icon_color, backroundIcon);
        TextColorHelper.apply(this, R.color.text_normal, backroundLabel);
        // isPaused is true only after onPause. So the first resume after onCreate handles the ad,
        // while a resume after a pause only clears the flag.
        if(!isPaused) {
            RelativeLayout relativeLayout = findViewById(R.id.google_native_banner);

            if (!adLoaded) {
                // With no cached ad, an AdLoader fetches one. The handler, which is given
                // relativeLayout, is left to place the ad.
                if (AdManager.nativeAd == null) {
                    final AdLoader adLoader = new AdLoader.Builder(this, AdManager.nativeId)
                            .forNativeAd(new NativeAdLoadedHandler(this,relativeLayout))
                            .withAdListener(new AdLoadListener(this))
                            .build();
                    AdLoaderHelper.loadAd(adLoader);
                } else {
                    // A cached ad is shown in a fresh google_banner view that replaces the
                    // container's contents. Another ad is then preloaded, and adLoaded is set so
                    // later resumes take the branch below.
                    final View inflateAdView = LayoutInflater.from(this)
                            .inflate(R.layout.google_banner, null);
                    NativeAdView adView =  inflateAdView.findViewById(R.id.ad_view_banner);
                    if (AdManager.nativeAd != null) {
                        populateAdView(AdManager.nativeAd, adView);
                    }
                    relativeLayout.removeAllViews();
                    relativeLayout.addView(inflateAdView);
                    AdManager.preloadNativeAd(this);
                    adLoaded = true;
                }
            } else {
                // Later resumes rebuild the banner from whatever AdManager.nativeAd holds at that
                // moment. If it is null, the empty banner layout is shown as it is.
                final View inflateAdView = LayoutInflater.from(this)
                        .inflate(R.layout.google_banner, null);
                NativeAdView adView =  inflateAdView.findViewById(R.id.ad_view_banner);
                if (AdManager.nativeAd != null) {
                    populateAdView(AdManager.nativeAd, adView);
                }
                relativeLayout.removeAllViews();
                relativeLayout.addView(inflateAdView);
            }
        }else{
            isPaused = false;
        }
    }
    /**
     * Registers each asset view with the NativeAdView, fills it, and calls setNativeAd last, after
     * every asset view is set, as the Google Mobile Ads SDK expects. A missing icon hides the icon
     * view.
     */
    public void populateAdView(final NativeAd nativeAd, final NativeAdView adView) {
        final TextView headline = adView.findViewById(R.id.ad_headline);
        final TextView bodyView = adView.findViewById(R.id.ad_body);
        final Button ctaView = adView.findViewById(R.id.ad_call_to_action);
        final ImageView iconBitmap = adView.findViewById(R.id.ad_app_icon);
        adView.setHeadlineView(headline);
        adView.setBodyView(bodyView);
        adView.setCallToActionView(ctaView);
        adView.setIconView(iconBitmap);
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        if (nativeAd.getIcon() == null) {
            iconBitmap.setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
        }
        adView.setNativeAd(nativeAd);
    }
    /**
     * i is the request code and j is the result code.
     */
    public void onActivityResult(int i, int j, Intent intent)
    {
        super.onActivityResult(i, j, intent);
        // Results for other request codes, or cancelled erases, leave
        // resultBitmap and the front view unchanged.
        if(j == RESULT_OK && i == 1001)
        {
            ColorTintHelper.apply(this, R.color.erase_icon_color, dripIcon);
            TextColorHelper.apply(this, R.color.text_normal, dripLabel);
            ColorTintHelper.apply(this, R.color.erase_icon_color, colorsIcon);
            TextColorHelper.apply(this, R.color.text_normal, colorsLabel);
            ColorTintHelper.apply(this, R.color.erase_icon_color, recolorsIcon);
            TextColorHelper.apply(this, R.color.text_normal, recolorsLabel);
            ColorTintHelper.apply(this, R.color.erase_icon_color, backroundIcon);
            TextColorHelper.apply(this, R.color.text_normal, backroundLabel);
            // The edited image comes back through the same static field that the erase handler
            // filled before starting the activity.
            resultBitmap = EraseBackgroundActivity.eraseBitmap;
            frameFrontView.setImageBitmap(resultBitmap);
        }
    }
    /**
     * Dismissing a showing exit dialog keeps its window from outliving the destroyed activity.
     */
    public void onDestroy()
    {
        super.onDestroy();
        if(exitDialog != null && exitDialog.isShowing())
            exitDialog.dismiss();
    }

    /**
     * Only marks the pause; the next onResume reads the flag and clears it.
     */
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    //Inner classes
        public class ApplyTask extends AsyncTask<Void, Void, Void>
        {
            /**
             * ApplyTask does no background work of its own. doInBackground queues ApplyUiRunnable
             * on the main thread, and onPostExecute, delivered on the main thread after that
             * runnable was queued, adds ApplyFinishRunnable 50 ms later. The field holds the
             * enclosing activity.
             */
            public final DripActivity activity = DripActivity.this;

            public void onPreExecute()
            {
                super.onPreExecute();
            }

            /**
             * Posts to the UI thread instead of working here. Both this post and the task's result
             * are delivered on the main thread, so ApplyUiRunnable is queued ahead of
             * onPostExecute.
             */
            public Void doInBackground(Void avoid[])
            {
                runOnUiThread(new ApplyUiRunnable(this));
                return null;
            }

            /**
             * Because onPostExecute runs after ApplyUiRunnable, the 50 ms delay places the finish
             * step after the UI step has finished.
             */
            public void onPostExecute(Void void1)
            {
                super.onPostExecute(void1);
                (new Handler()).postDelayed(new ApplyFinishRunnable(this), 50L);
            }
        }

}
