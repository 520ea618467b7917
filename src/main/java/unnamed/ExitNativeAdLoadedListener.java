/*
 * When the ad loader delivers a native ad, the listener stores it in MainActivity's static
 * nativeAd and inflates the big native layout. It has the activity fill that layout's ad view
 * through populateNativeAd, then makes the result the container's only child.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.mibezo.photoeditor.R;
import com.mibezo.photoeditor.fotoappphotoeditor.MainActivity;

/** Shows a native ad loaded for the home screen's exit dialog and keeps it for the next back press. */
public class ExitNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final MainActivity activity;
    public final RelativeLayout container;

    public ExitNativeAdLoadedListener(MainActivity activity, RelativeLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        MainActivity.nativeAd = nativeAd;
        View view = LayoutInflater.from(activity).inflate(R.layout.native_big, null);
        activity.populateNativeAd(nativeAd, view.findViewById(R.id.ad_view));
        // Clearing first keeps a single ad view in the container when ads load more than once.
        container.removeAllViews();
        container.addView(view);
    }
}
