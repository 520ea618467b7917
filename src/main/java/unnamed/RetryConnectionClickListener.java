package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.mibezo.photoeditor.fotoappphotoeditor.MainActivity;

/**
 * The offline dialog's retry: once a network is up it closes the dialog and fetches the ad config
 * if that has not loaded yet, as the network receiver does; still offline, the dialog stays.
 */
public class RetryConnectionClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Context context;

    public RetryConnectionClickListener(MainActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (!AdManager.isNetworkAvailable(context)) {
            Toast.makeText(context, "Please Connect Internet Connection", Toast.LENGTH_SHORT).show();
            return;
        }
        if (activity.page != null) {
            activity.page.dismiss();
            activity.page = null;
        }
        if (!AdManager.configLoaded) {
            activity.fetchAdConfig(activity);
        }
    }
}
