/*
 * Built for one popup row with that row's position, it closes the popup, turns the adapter's file
 * at that position into a content URI through the app's FileProvider, and starts a share chooser
 * with it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.content.FileProvider;

import com.mibezo.photoeditor.fotoappphotoeditor.Adapter.Creation_Adapter;

/** The creations popup's "share": sends the file at the position through the app chooser. */
public class ShareMenuClickListener implements View.OnClickListener {
    public final Creation_Adapter adapter;
    public final PopupWindow popupWindow;
    public final Activity activity;
    /**
     * Fixed when the listener is built, so it indexes adapter.files as the list stood then.
     */
    public final int position;

    public ShareMenuClickListener(Creation_Adapter adapter, PopupWindow popupWindow, Activity activity, int position) {
        this.adapter = adapter;
        this.popupWindow = popupWindow;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        // The authority is the package name plus ".provider" and must match the declared provider;
        // getUriForFile throws IllegalArgumentException for a file outside that provider's paths.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", adapter.files.get(position));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // Grants the receiving app read access to the content URI; without it the target cannot
        // open the file.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        activity.startActivity(Intent.createChooser(intent, "share"));
    }
}
