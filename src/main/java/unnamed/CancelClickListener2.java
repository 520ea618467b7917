package unnamed;

import android.view.View;

import com.mibezo.photoeditor.fotoappphotoeditor.Drip.DripActivity;

/** The drip screen's exit dialog "cancel": closes the dialog and stays on the screen. */
public class CancelClickListener2 implements View.OnClickListener {
    public final DripActivity activity;

    public CancelClickListener2(DripActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();
    }
}
