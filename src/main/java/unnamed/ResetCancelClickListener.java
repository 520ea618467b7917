package unnamed;

import com.mibezo.photoeditor.fotoappphotoeditor.Blur.BlurActivity;

/** The blur screen's reset dialog "no": closes the dialog and keeps the painting. */
public class ResetCancelClickListener extends CancelClickListener {
    public ResetCancelClickListener(BlurActivity activity) {
        super(activity.resetDialog);
    }
}
