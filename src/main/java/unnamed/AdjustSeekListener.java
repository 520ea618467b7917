/*
 * Handles the adjust slider in two phases. While the user drags, only applyProgress runs with the
 * live value. On release, the value is stored in the active tool's field, and a new
 * GPUImageFilterGroup is built from all seven stored values plus the chosen lookup effect. Each
 * filter is added only when its value differs from 6 for brightness and temperature, or from 0 for
 * the others. An empty group is replaced by a plain pass-through filter.
 */
package unnamed;

import android.graphics.PointF;
import android.widget.SeekBar;

import com.mibezo.photoeditor.fotoappphotoeditor.Adjust_FilterActivity;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * The adjust screen's slider, as EditSeekBarListener is the editor's: dragging moves the value
 * shown; on release the value is stored for the active tool and the whole filter chain is rebuilt
 * from every stored value and the picked effect.
 */
public class AdjustSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Adjust_FilterActivity activity;

    public AdjustSeekListener(Adjust_FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the preview; changes made by code are skipped.
        if (fromUser) {
            Adjust_FilterActivity.applyProgress(activity, progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        // Tool indexes 1 to 7 each own one stored value; any other index stores nothing, but the
        // chain is still rebuilt.
        switch (activity.toolIndex) {
            case 1: activity.brightnessProgress = progress; break;
            case 2: activity.contrastProgress = progress; break;
            case 3: activity.saturationProgress = progress; break;
            case 4: activity.highlightProgress = progress; break;
            case 5: activity.shadowProgress = progress; break;
            case 6: activity.tempProgress = progress; break;
            case 7: activity.vignetteProgress = progress; break;
        }
        Adjust_FilterActivity.applyProgress(activity, progress);

        GPUImageFilterGroup group = new GPUImageFilterGroup(null);
        if (activity.brightnessProgress != 6) {
            GPUImageExposureFilter exposure = new GPUImageExposureFilter();
            // This simplifies to 1 - 0.1 * (progress - 6): progress 8 gives exposure 0.8, and
            // progress 2 gives 1.4.
            exposure.setExposure(2.0f - (1 + (0.1f * (activity.brightnessProgress - 6))));
            group.addFilter(exposure);
        }
        if (activity.contrastProgress != 0) {
            GPUImageContrastFilter contrast = new GPUImageContrastFilter();
            // Progress 5 gives contrast 1.5, rising 0.1 a step.
            contrast.setContrast(1 + (0.1f * activity.contrastProgress));
            group.addFilter(contrast);
        }
        if (activity.saturationProgress != 0) {
            GPUImageSaturationFilter saturation = new GPUImageSaturationFilter(1);
            saturation.setSaturation(0.1f * activity.saturationProgress);
            group.addFilter(saturation);
        }
        if (activity.highlightProgress != 0 || activity.shadowProgress != 0) {
            GPUImageHighlightShadowFilter highlightShadow = new GPUImageHighlightShadowFilter();
            // Both tones share one filter, added when either is set; highlight 5 gives 0.6, and
            // shadow 5 gives 0.4.
            highlightShadow.setHighlights(1 - (0.08f * activity.highlightProgress));
            highlightShadow.setShadows(0.08f * activity.shadowProgress);
            group.addFilter(highlightShadow);
        }
        if (activity.tempProgress != 6) {
            GPUImageWhiteBalanceFilter whiteBalance = new GPUImageWhiteBalanceFilter();
            // Steps are 200 below the midpoint and 400 above it: progress 3 gives 4400, and
            // progress 9 gives 6200.
            whiteBalance.setTemperature(5000 + ((activity.tempProgress - 6) * (activity.tempProgress < 6 ? 200 : 400)));
            group.addFilter(whiteBalance);
        }
        if (activity.vignetteProgress != 0) {
            // A centered black vignette that starts at 0.3; progress 20 puts its end at 0.8.
            group.addFilter(new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 1 - (activity.vignetteProgress * 0.01f)));
        }
        // Any prefix containing thumb_effect_00000 means no effect; every other prefix loads a
        // lookup image named by the prefix without its thumb_ part.
        if (!activity.thumbEffectPrefix.contains("thumb_effect_00000")) {
            GPUImageLookupFilter effect = new GPUImageLookupFilter();
            effect.setBitmap(EffectBitmapLoader.load(activity, new int[]{512, 512}, activity.thumbEffectPrefix.replace("thumb_", "")));
            group.addFilter(effect);
        }
        activity.gpuImageView.setFilter(group.getFilters().isEmpty() ? new GPUImageFilter() : group);
        activity.gpuImageView.requestRender();
    }
}
