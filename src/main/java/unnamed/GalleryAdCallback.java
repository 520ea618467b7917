package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Opens the next screen (the gallery from home, the share screen from drip) once the interstitial
 * shown before it is gone. An interstitial is shown once,
 * so a fresh one is requested either way; only a dismissed ad resets the click counter.
 */
public class GalleryAdCallback extends FullScreenContentCallback {
    public final Activity activity;
    public final Intent intent;

    public GalleryAdCallback(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdManager.interstitialAd = null;
        AdManager.loadInterstitial(activity);
        AdManager.clickCount = 0;
        AdManager.isAdShowing = false;
        activity.startActivity(intent);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdManager.interstitialAd = null;
        AdManager.loadInterstitial(activity);
        AdManager.isAdShowing = false;
        activity.startActivity(intent);
    }
}
