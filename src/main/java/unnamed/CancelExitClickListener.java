package unnamed;

import android.view.View;

import com.mibezo.photoeditor.fotoappphotoeditor.Blur.BlurActivity;

/** The blur screen's exit dialog "cancel": closes the dialog and stays on the screen. */
public class CancelExitClickListener implements View.OnClickListener {
    public final BlurActivity activity;

    public CancelExitClickListener(BlurActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();
    }
}
