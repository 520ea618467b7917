package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The close button of a screen: it acts as the back key does there.
 */
public class CloseClickListener implements View.OnClickListener {
    public final Activity activity;

    public CloseClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
