package unnamed;

import com.mibezo.photoeditor.fotoappphotoeditor.Black_White.Black_White_Activity;

/** The colour-splash exit dialog's "cancel": closes the dialog and stays on the screen. */
public class CancelClickListener3 extends CancelClickListener {
    public CancelClickListener3(Black_White_Activity activity) {
        super(activity.exitDialog);
    }
}
