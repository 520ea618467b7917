package unnamed;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/** A screen's banner load listener: a failed load leaves the banner empty and the screen goes on. */
public class AdLoadListener extends AdListener {
    public final Activity activity;

    public AdLoadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.d(AdManager.tag, activity.getClass().getSimpleName() + ": " + error);
    }
}
