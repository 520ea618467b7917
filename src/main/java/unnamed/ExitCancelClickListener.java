package unnamed;

import com.mibezo.photoeditor.fotoappphotoeditor.Edit_Activity;

/** The editor's exit dialog "cancel": closes the dialog and stays on the screen. */
public class ExitCancelClickListener extends CancelClickListener {
    public ExitCancelClickListener(Edit_Activity activity) {
        super(activity.exitDialog);
    }
}
