package unnamed;

import android.view.View;

import com.mibezo.photoeditor.fotoappphotoeditor.Blur.BlurActivity;

/**
 * The blur screen's reset dialog "yes": closes the dialog and shows the blurred image again
 * without strokes; the brush keeps painting from the source its mode chose.
 */
public class ResetConfirmClickListener implements View.OnClickListener {
    public final BlurActivity activity;

    public ResetConfirmClickListener(BlurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetDialog.dismiss();
        activity.touchImageView.initCanvases();
        if (!activity.colorMode) {
            activity.touchImageView.originalBitmap = BlurActivity.blurredBitmap;
            activity.touchImageView.updateShader();
        }
    }
}
