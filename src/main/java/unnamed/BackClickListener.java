package unnamed;

import android.app.Activity;
import android.view.View;

/** The back button acts as the back key: the screen closes a picker or asks before leaving. */
public class BackClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
