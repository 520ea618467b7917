/*
 * Drives the adjustment slider of Edit_Activity. Live moves made by the user go to
 * applyAdjustProgress. When a drag ends, the position is saved into the active tool's setting, and
 * a GPUImage filter chain is rebuilt from all seven saved settings plus the selected lookup
 * effect. The chain is set on gpuImageView and a render is requested. Neutral settings add no
 * filter.
 */
package unnamed;

import android.graphics.PointF;
import android.widget.SeekBar;

import com.mibezo.photoeditor.fotoappphotoeditor.Edit_Activity;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

public class EditSeekBarListener implements  SeekBar.OnSeekBarChangeListener{
    public final Edit_Activity activity;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic progress changes, such as setProgress calls, are ignored here.
        if (fromUser) {

            Edit_Activity.applyAdjustProgress(activity, progress);


        }
    }



    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // activeTool 1 to 7 selects which saved setting takes the final position; any other value
        // saves nothing but still rebuilds the chain.
        if (activity.activeTool == 1) {
            activity.exposureDefault = seekBar.getProgress();

        } else if (activity.activeTool == 2) {
            activity.contrastDefault = seekBar.getProgress();

        } else if (activity.activeTool == 3) {
            activity.saturationDefault = seekBar.getProgress();

        } else if (activity.activeTool == 4) {
            activity.highlightDefault = seekBar.getProgress();

        } else if (activity.activeTool == 5) {
            activity.shadowDefault = seekBar.getProgress();

        } else if (activity.activeTool == 6) {
            activity.temperatureDefault = seekBar.getProgress();

        } else if (activity.activeTool == 7) {
            activity.vignetteDefault = seekBar.getProgress();

        }
        Edit_Activity.applyAdjustProgress(activity, seekBar.getProgress());

        try {
            boolean applyEffect = false;
            // The group applies its filters in the order added: exposure, contrast, saturation,
            // highlight/shadow, white balance, vignette, then the lookup effect.
            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup(null);
            GPUImageFilter selectedFilter = filterGroup;

            // Progress 6 is neutral; exposure is 1 - 0.1 * (progress - 6), so 10 gives 0.6 and 0
            // gives 1.6.
            if (activity.exposureDefault != 6) {
                applyEffect = true;
                GPUImageExposureFilter exposureFilter = new GPUImageExposureFilter();
                exposureFilter.setExposure(2.0f - (1 + (0.1f * (activity.exposureDefault - 6))));
                filterGroup.addFilter(exposureFilter);
            }


            // Contrast is 1 + 0.1 * progress, so 5 gives 1.5; 0 adds no filter.
            if (activity.contrastDefault != 0) {
                applyEffect = true;
                GPUImageContrastFilter contrastFilter = new GPUImageContrastFilter();
                contrastFilter.setContrast(1 + (0.1f * activity.contrastDefault));
                filterGroup.addFilter(contrastFilter);
            }

            // Saturation is 0.1 * progress, so 10 gives 1.0; progress 0 counts as unset and adds
            // no filter rather than a saturation of 0.
            if (activity.saturationDefault != 0) {
                applyEffect = true;
                GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter(1);
                saturationFilter.setSaturation(0.1f * activity.saturationDefault);
                filterGroup.addFilter(saturationFilter);
            }
            // One filter carries both values, highlights at 1 - 0.08 * h and shadows at 0.08 * s,
            // so h = 5 gives 0.6; it is added when either value is non-zero.
            if (activity.highlightDefault != 0 || activity.shadowDefault != 0) {
                applyEffect = true;
                GPUImageHighlightShadowFilter highlightShadowFilter = new GPUImageHighlightShadowFilter();
                highlightShadowFilter.setHighlights(1 - ((0.08f * activity.highlightDefault)));
                highlightShadowFilter.setShadows(0.08f * activity.shadowDefault);
                filterGroup.addFilter(highlightShadowFilter);
            }

            // Temperature is 5000 at the neutral 6 and moves 400 per step above it but 200 per
            // step below, so 10 gives 6600 and 0 gives 3800.
            if (activity.temperatureDefault != 6) {
                applyEffect = true;
                int multiplier = 400;
                if (activity.temperatureDefault < 6) {
                    multiplier = 200;
                }
                GPUImageWhiteBalanceFilter whiteBalanceFilter = new GPUImageWhiteBalanceFilter();
                whiteBalanceFilter.setTemperature(5000 + ((activity.temperatureDefault - 6) * multiplier));
                filterGroup.addFilter(whiteBalanceFilter);
            }

            if (activity.vignetteDefault != 0) {
                applyEffect = true;
                PointF centerPoint = new PointF();
                centerPoint.x = 0.5f;
                centerPoint.y = 0.5f;
                float[] vignetteColor = new float[3];
                vignetteColor[0] = 0.0f;
                vignetteColor[1] = 0.0f;
                vignetteColor[2] = 0.0f;
                // Black vignette centred on the image, starting at 0.3 and ending at 1 - 0.01 *
                // progress, so 50 gives 0.5.
                GPUImageVignetteFilter vignetteFilter = new GPUImageVignetteFilter(centerPoint, vignetteColor, 0.3f, 1 - (activity.vignetteDefault * 0.01f));
                filterGroup.addFilter(vignetteFilter);
            }
            //effect
            if (!activity.thumbEffectPrefix.contains("thumb_effect_00000")) {
                // Reached for any prefix not containing thumb_effect_00000; the lookup table
                // bitmap is loaded at 512 by 512 from the prefix with thumb_ removed.
                applyEffect = true;
                GPUImageTwoInputFilter effectFilter = new GPUImageLookupFilter();
                effectFilter.setBitmap(EffectBitmapLoader.load(activity, new int[]{512, 512}, activity.thumbEffectPrefix.replace("thumb_", "")));
                filterGroup.addFilter(effectFilter);
            }


            // When nothing is to be applied, a plain GPUImageFilter replaces the empty group.
            if (!applyEffect) {
                selectedFilter = new GPUImageFilter();
            }

            activity.gpuImageView.setFilter(selectedFilter);
            activity.gpuImageView.requestRender();
        } catch (Exception e) {
            // A failure while building, such as loading the effect bitmap, lands here before
            // setFilter, so the view keeps its previous filter.
            e.printStackTrace();
        }
    }

    public EditSeekBarListener(Edit_Activity edit_activity) {
        this.activity = edit_activity;
    }
}
