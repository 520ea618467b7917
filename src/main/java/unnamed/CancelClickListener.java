package unnamed;

import android.app.Dialog;
import android.view.View;

import com.mibezo.photoeditor.fotoappphotoeditor.Adjust_FilterActivity;
import com.mibezo.photoeditor.fotoappphotoeditor.Insta_Square.Insta_SquareActivity;

/** The exit dialog's "cancel": dismisses that screen's dialog and stays. */
public class CancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelClickListener(Insta_SquareActivity activity) {
        this.dialog = activity.dialog;
    }

    public CancelClickListener(Adjust_FilterActivity activity) {
        this.dialog = activity.exitDialog;
    }

    /** For the other screens' dialogs, which their own names below hand in. */
    public CancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
