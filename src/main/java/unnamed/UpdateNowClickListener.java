/*
 * Closes the given dialog, then starts an ACTION_VIEW intent on the Play Store web address for
 * this app's own package id, leaving the system to pick the handler.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** The update dialog's "update": closes it and opens the app's store page. */
public class UpdateNowClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public UpdateNowClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The package name is read from the running activity, so the link follows whatever package
        // the app is installed under.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }
}
