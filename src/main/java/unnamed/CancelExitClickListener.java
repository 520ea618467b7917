package unnamed;

import com.mibezo.photoeditor.fotoappphotoeditor.Blur.BlurActivity;

/** The blur screen's exit dialog "cancel": closes the dialog and stays on the screen. */
public class CancelExitClickListener extends CancelClickListener {
    public CancelExitClickListener(BlurActivity activity) {
        super(activity.exitDialog);
    }
}
