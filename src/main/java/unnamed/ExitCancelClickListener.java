package unnamed;

import android.view.View;

import com.mibezo.photoeditor.fotoappphotoeditor.Edit_Activity;

/** The editor's exit dialog "cancel": closes the dialog and stays on the screen. */
public class ExitCancelClickListener implements View.OnClickListener {
    public final Edit_Activity activity;

    public ExitCancelClickListener(Edit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();
    }
}
