package unnamed;

import android.app.Dialog;
import android.view.View;

/** A dialog's "cancel", "no" or "not now": dismisses the dialog and stays on the screen. */
public class CancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
