package unnamed;

import android.view.View;

import com.mibezo.photoeditor.fotoappphotoeditor.Black_White.Black_White_Activity;

/** The colour-splash reset dialog's "no": closes the dialog and keeps the painting. */
public class ResetNoListener implements View.OnClickListener {
    public final Black_White_Activity activity;

    public ResetNoListener(Black_White_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetDialog.dismiss();
    }
}
