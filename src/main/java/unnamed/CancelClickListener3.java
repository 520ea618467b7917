package unnamed;

import android.view.View;

import com.mibezo.photoeditor.fotoappphotoeditor.Black_White.Black_White_Activity;

/** The colour-splash exit dialog's "cancel": closes the dialog and stays on the screen. */
public class CancelClickListener3 implements View.OnClickListener {
    public final Black_White_Activity activity;

    public CancelClickListener3(Black_White_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();
    }
}
