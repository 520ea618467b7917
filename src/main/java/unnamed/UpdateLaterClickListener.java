package unnamed;

import android.app.Activity;
import android.app.Dialog;

/** The update dialog's "not now": closes it. */
public class UpdateLaterClickListener extends CancelClickListener {
    public UpdateLaterClickListener(Activity activity, Dialog dialog) {
        super(dialog);
    }
}
