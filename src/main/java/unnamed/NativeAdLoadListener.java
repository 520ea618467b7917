/*
 * For each loaded native ad, stores it in AdManager's static nativeAd, inflates the banner layout
 * and binds the ad to its NativeAdView with setNativeAd. It then makes that layout the container's
 * only child.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.mibezo.photoeditor.R;

/** Caches a loaded native ad and shows it as the screen's banner. */
public class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final Activity activity;
    public final RelativeLayout container;

    public NativeAdLoadListener(Activity activity, RelativeLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        AdManager.nativeAd = nativeAd;
        View view = LayoutInflater.from(activity).inflate(R.layout.google_native_banner, null);
        NativeAdView adView = view.findViewById(R.id.ad_view_banner);
        adView.setNativeAd(nativeAd);
        // Clearing first leaves one banner even when several ads load into the same container.
        container.removeAllViews();
        container.addView(view);
    }
}
