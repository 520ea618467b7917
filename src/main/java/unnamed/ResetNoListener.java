package unnamed;

import com.mibezo.photoeditor.fotoappphotoeditor.Black_White.Black_White_Activity;

/** The colour-splash reset dialog's "no": closes the dialog and keeps the painting. */
public class ResetNoListener extends CancelClickListener {
    public ResetNoListener(Black_White_Activity activity) {
        super(activity.resetDialog);
    }
}
