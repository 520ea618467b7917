package unnamed;

import com.mibezo.photoeditor.fotoappphotoeditor.Drip.DripActivity;

/** The drip screen's exit dialog "cancel": closes the dialog and stays on the screen. */
public class CancelClickListener2 extends CancelClickListener {
    public CancelClickListener2(DripActivity activity) {
        super(activity.exitDialog);
    }
}
