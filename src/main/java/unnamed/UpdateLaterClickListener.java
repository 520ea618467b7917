package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** The update dialog's "not now": closes it. */
public class UpdateLaterClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public UpdateLaterClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
