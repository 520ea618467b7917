package unnamed;

import android.app.Activity;

/** The back button acts as the back key: the screen closes a picker or asks before leaving. */
public class BackClickListener extends CloseClickListener {
    public BackClickListener(Activity activity) {
        super(activity);
    }
}
