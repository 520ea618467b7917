package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/** The exit dialog's medium rectangle: records whether it loaded, so later dialogs reuse it. */
public class ExitBannerAdListener extends AdListener {
    public ExitBannerAdListener(Activity activity) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        AdManager.mediumRectangleLoaded = false;
    }

    @Override
    public void onAdLoaded() {
        AdManager.mediumRectangleLoaded = true;
    }
}
