package unnamed;

import android.view.View;

import com.mibezo.photoeditor.fotoappphotoeditor.Black_White.Black_White_Activity;

/**
 * The colour-splash reset dialog's "yes": closes the dialog, drops the strokes and any picked tint,
 * and shows the grey image again, with the brush painting the original colours at the chosen
 * size and opacity.
 */
public class ResetYesListener implements View.OnClickListener {
    public final Black_White_Activity activity;

    public ResetYesListener(Black_White_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetDialog.dismiss();
        Black_White_Activity.filteredBitmap = activity.toGrayscale(Black_White_Activity.originalBitmap);
        activity.touchImage.initDrawing();
        activity.touchImage.applyBrushSettings();
        activity.colorButton.performClick();
    }
}
