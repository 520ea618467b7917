package unnamed;

import android.view.View;

import com.mibezo.photoeditor.fotoappphotoeditor.Blur.BlurActivity;

/** The blur screen's reset dialog "no": closes the dialog and keeps the painting. */
public class ResetCancelClickListener implements View.OnClickListener {
    public final BlurActivity activity;

    public ResetCancelClickListener(BlurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetDialog.dismiss();
    }
}
