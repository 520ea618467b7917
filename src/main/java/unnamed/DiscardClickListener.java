package unnamed;

import android.app.Activity;
import android.view.View;

/** The exit dialog's "discard": leaves the screen; its onDestroy dismisses the dialog. */
public class DiscardClickListener implements View.OnClickListener {
    public final Activity activity;

    public DiscardClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
