/*
 * Handles the end of a crop in DripActivity. It sets the activity's resultBitmap from the original
 * image, resized to the scaled bitmap's size. Then, on the UI thread, it scores that bitmap's
 * quantized swatches against six Target profiles in a fixed order, each claiming its best swatch
 * not already claimed. It warns with a toast when no swatch is found, shows the bitmap in
 * frameFrontView and loads the first drip asset.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.SparseBooleanArray;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;

import com.mibezo.photoeditor.R;
import com.mibezo.photoeditor.fotoappphotoeditor.Drip.DripActivity;
import com.mibezo.photoeditor.fotoappphotoeditor.Drip.MLOnCropTaskCompleted;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PaletteCropListener implements  MLOnCropTaskCompleted{
    public final DripActivity activity;
    @Override
    public void onTaskCompleted(Bitmap original, Bitmap resultBitmap, int canvasWidth, int canvasHeight) {
        activity.scaledBitmap.getWidth();
        activity.scaledBitmap.getHeight();

        // Every size here comes from activity.scaledBitmap, so all bitmaps built below share its
        // width and height.
        int cropWidth= activity.scaledBitmap.getWidth();
        int cropHeight= activity.scaledBitmap.getHeight();
        int[] intArray = new int[cropWidth*cropHeight];
        activity.scaledBitmap.getPixels(intArray,0,cropWidth,0,0,cropWidth    ,      cropHeight);


        int[] intArray1 = new int[cropWidth*cropHeight];
        Bitmap child=  Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
        child.setPixels(intArray1,0,cropWidth,0,0,cropWidth,      cropHeight);

        Bitmap bmSrc = Bitmap.createScaledBitmap(activity.scaledBitmap, cropWidth, cropHeight, true);
        Bitmap bmChild = Bitmap.createScaledBitmap(child, cropWidth, cropHeight, true);

        Bitmap bmOverlay = Bitmap.createBitmap(bmChild.getWidth(), bmChild.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps the pixels already drawn, scaled by the alpha of the bitmap drawn next, so
        // bmChild acts as a mask over bmSrc.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(bmSrc, 0, 0, null);
        canvas.drawBitmap(bmChild, 0,0, paint);
        paint.setXfermode(null);

        activity.resultBitmap =bmOverlay;

        // The field ends up holding original resized without filtering to the scaled bitmap's
        // width and height; this is the bitmap the UI-thread code reads.
        activity.resultBitmap =Bitmap.createScaledBitmap(original, activity.resultBitmap.getWidth(), activity.resultBitmap.getHeight(), false);

        // Everything below, including the palette work, runs on the main thread and reads
        // activity.resultBitmap at that time, not at posting time.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bitmap src=activity.resultBitmap;
                List<Palette.Swatch> swatches;
                ArrayList filters=new ArrayList();
                ArrayList profileFilters = new ArrayList();
                // A null or recycled resultBitmap ends in the IllegalArgumentException at the end,
                // thrown on the main thread.
                if (src != null && !src.isRecycled()) {
                    // Order matters: targets are scored in this order and each claims its swatch
                    // before the next, so light vibrant picks first.
                    profileFilters.add(Target.LIGHT_VIBRANT);
                    profileFilters.add(Target.VIBRANT);
                    profileFilters.add(Target.DARK_VIBRANT);
                    profileFilters.add(Target.LIGHT_MUTED);
                    profileFilters.add(Target.MUTED);
                    profileFilters.add(Target.DARK_MUTED);
                    Bitmap bitmap = src;
                    double scaleRatio = -1.0;
                    int requestedArea = 12544;
                    int srcWidth = src.getWidth();
                    int output = srcWidth * src.getHeight();
                    // Bitmaps over 12544 pixels are shrunk by the square root of the area ratio,
                    // which keeps the aspect: 1000 by 800 gives a ratio of about 0.1252, and ceil
                    // rounds the size to 126 by 101.
                    if (output > requestedArea) {
                        scaleRatio = Math.sqrt((double) requestedArea / output);
                    }

                    if (scaleRatio > (double)0.0F) {
                        bitmap = Bitmap.createScaledBitmap(src, (int)Math.ceil(src.getWidth() * scaleRatio), (int)Math.ceil(src.getHeight() * scaleRatio), false);
                    }

                    output = bitmap.getWidth();
                    int scaledHeight = bitmap.getHeight();
                    int[] swatches11 = new int[output * scaledHeight];
                    bitmap.getPixels(swatches11, 0, output, 0, 0, output, scaledHeight);
                    Palette.Filter[] filders3 = filters.isEmpty() ? null : (Palette.Filter[])filters.toArray(new Palette.Filter[filters.size()]);

                    // Quantizes to at most 16 colours, dropping colours rejected by
                    // Palette.DEFAULT_FILTER, the builder's only filter. Area 0 keeps the size.
                    Palette quantizer = Palette.from(bitmap).maximumColorCount(16).resizeBitmapArea(0).generate();
                    // The downscaled copy is recycled only after generate() has finished with it;
                    // src itself is left alone.
                    if (bitmap != src) {
                        bitmap.recycle();
                    }
                    swatches   = quantizer.getSwatches();
                    List<Palette.Swatch> swatches1 = swatches;


                    SparseBooleanArray usedColors   = new SparseBooleanArray();
                    Map     map  = new ArrayMap<>();

                    Palette.Swatch dominantSwatch = null;
                    int top = Integer.MIN_VALUE;
                    int targetCount = swatches1.size();

                    // The dominant swatch has the largest population; on ties the first in list
                    // order wins, and an empty list leaves it null.
                    for(int i = 0; i < targetCount; ++i) {
                        Palette.Swatch swatch = swatches1.get(i);
                        int population = swatch.getPopulation();
                        if (population > top) {
                            top = population;
                            dominantSwatch = swatch;
                        }
                    }

                    int profileCount = profileFilters.size();

                    for(int t = 0; t < profileCount; ++t) {
                        Target profile = (Target)profileFilters.get(t);
                        // A fresh array per target, so the normalizing below changes only this
                        // copy and never the Target.
                        float[] profileWeights = {profile.getSaturationWeight(), profile.getLightnessWeight(), profile.getPopulationWeight()};
                        float sumWeight = 0.0F;
                        for (int weightCount = profileWeights.length, w = 0;
                             w < weightCount; w++) {
                            float weight = profileWeights[w];
                            if (weight > 0.0F) {
                                sumWeight += weight;
                                }
                            }
                        // Positive weights are divided by their sum, so (1, 2, 1) becomes (0.25,
                        // 0.5, 0.25); zero or negative weights stay as they are and contribute
                        // nothing to the score.
                        if (sumWeight != 0.0F) {
                            for (int weightCount = profileWeights.length, w = 0;
                                 w < weightCount; w++) {
                                if (profileWeights[w] > 0.0F) {
                                    float[] weights = profileWeights;
                                    weights[w] /= sumWeight;
                                }
                            }
                        }

                        Palette.Swatch maxSwatch = null;
                        float maxScore = 0.0F;
                        int swatchCount = swatches1.size();

                        for(int s = 0; s < swatchCount; ++s) {
                            Palette.Swatch swatch = swatches1.get(s);

                            boolean inRange;
                            inRange = false;
                            {
                                float[] hsl = swatch.getHsl();
                                // Candidates must lie within the target's saturation and lightness
                                // bounds, HSL indices 1 and 2, and have an RGB value that no
                                // earlier target has claimed.
                                if (hsl[1] >= profile.getMinimumSaturation()
                                        && hsl[1] <= profile.getMaximumSaturation()
                                        && hsl[2] >= profile.getMinimumLightness()
                                        && hsl[2] <= profile.getMaximumLightness()) {
                                    if (!usedColors.get(swatch.getRgb())) {
                                        inRange = true;
                                    }
                                }

                            }
                            if (inRange) {

                                float[] hsl = swatch.getHsl();
                                // Population is scored as a share of the dominant swatch's
                                // population, with 1 as the divisor when there is no dominant
                                // swatch.
                                int maxPopulation = dominantSwatch != null ? dominantSwatch.getPopulation() : 1;
                                float close;

                                if (profileWeights[0] > 0.0F) {
                                    close = profileWeights[0] * (1.0F - Math.abs(hsl[1] - profile.getTargetSaturation()));
                                } else {
                                    close = 0.0F;
                                }

                                float variable;
                                if (profileWeights[1] > 0.0F) {
                                    variable = profileWeights[1] * (1.0F - Math.abs(hsl[2] - profile.getTargetLightness()));
                                } else {
                                    variable = 0.0F;
                                }

                                float intense;
                                if (profileWeights[2] > 0.0F) {
                                    intense = profileWeights[2] * ((float) swatch.getPopulation() / (float) maxPopulation);
                                } else {
                                    intense = 0.0F;
                                }

                                // With weights (0.25, 0.5, 0.25), target saturation 1 and
                                // lightness 0.5, a swatch at saturation 0.8, lightness 0.45 and
                                // half the dominant population scores 0.2 + 0.475 + 0.125 = 0.8.
                                float score = close + variable + intense;

                                // The first eligible swatch is always taken, even at score 0; a
                                // later one replaces it only with a strictly higher score, so ties
                                // keep the earlier swatch.
                                if (maxSwatch == null || score > maxScore) {
                                    maxScore = score;
                                    maxSwatch = swatch;
                                }
                            }
                        }
                        if (maxSwatch != null) {
                            // Marks the winner's colour so later targets skip any swatch with the
                            // same RGB.
                            usedColors.append(maxSwatch.getRgb(), true);
                        }
                        // A target with no eligible swatch is stored with a null value.
                        map.put(profile, maxSwatch);
                    }

                    // Clears the claimed colours once all six targets have chosen.
                    usedColors.clear();


                    // An empty swatch list leaves dominantSwatch null and shows the not-detected
                    // toast, but the image is still shown and the asset still loaded.
                    if (dominantSwatch == null) {
                        Toast.makeText(activity, activity.getString(R.string.txt_not_detect_human), Toast.LENGTH_SHORT).show();
                    }

                    activity.frameFrontView.setImageBitmap(activity.resultBitmap);
                    // The asset path is drip/ plus the adapter's first item plus .png, so the
                    // adapter's item list must not be empty.
                    ImageUtils.loadBitmap(activity, new StringBuilder("drip/").append(activity.adapter.items.get(0)).append(".png").toString());
                }else {
                    throw new IllegalArgumentException("Bitmap is not valid");
                }
            }
        });


    }

    public PaletteCropListener(DripActivity dripActivity) {
        this.activity = dripActivity;
    }
}
