/*
 * Single callback object that plays one of three roles, chosen by the constructor through kind,
 * with first and second holding that role's two arguments. Kinds 0 to 3 handle a loaded native ad
 * for the Blur, Drip, Gallery or Main activity. Kind 4 records upload success through execute, and
 * kind 5 passes one Provider on to two deferred handlers. None of the three methods checks kind;
 * each casts first and second to the types of its own role.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.mibezo.photoeditor.R;
import com.mibezo.photoeditor.fotoappphotoeditor.Blur.BlurActivity;
import com.mibezo.photoeditor.fotoappphotoeditor.Drip.DripActivity;
import com.mibezo.photoeditor.fotoappphotoeditor.Gallery.GalleryActivity;
import com.mibezo.photoeditor.fotoappphotoeditor.MainActivity;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.Objects;

public final class NativeAdLoadedHandler
implements NativeAd.OnNativeAdLoadedListener,
SynchronizationGuard.CriticalSection,
Deferred.DeferredHandler {
    /**
     * Constructors set 0 for Blur, 1 for Drip, 2 for Gallery, 3 for Main, 4 for the event recorder
     * and 5 for the two deferred handlers.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public NativeAdLoadedHandler(BlurActivity activity, RelativeLayout relativeLayout) {
        this.kind = 0;
        this.first = activity;
        this.second = relativeLayout;
    }

    public NativeAdLoadedHandler(DripActivity dripActivity, RelativeLayout relativeLayout) {
        this.kind = 1;
        this.first = dripActivity;
        this.second = relativeLayout;
    }

    public NativeAdLoadedHandler(GalleryActivity galleryActivity, RelativeLayout relativeLayout) {
        this.kind = 2;
        this.first = galleryActivity;
        this.second = relativeLayout;
    }

    public NativeAdLoadedHandler(MainActivity activity, RelativeLayout relativeLayout) {
        this.kind = 3;
        this.first = activity;
        this.second = relativeLayout;
    }

    public NativeAdLoadedHandler(Deferred.DeferredHandler deferredHandler, Deferred.DeferredHandler deferredHandler2) {
        this.kind = 5;
        this.first = deferredHandler;
        this.second = deferredHandler2;
    }

    public NativeAdLoadedHandler(EventUploader recorder, Iterable iterable) {
        this.kind = 4;
        this.first = recorder;
        this.second = iterable;
    }

    @Override
    public final Object execute() {
        // Runs as a synchronization guard critical section. recordSuccess receives the iterable
        // given to the kind 4 constructor, and the method returns null.
        EventUploader recorder = (EventUploader)this.first;
        Iterable iterable = (Iterable)this.second;
        recorder.eventStore.recordSuccess(iterable);
        return null;
    }

    @Override
    public final void handle(Provider provider) {
        Deferred.DeferredHandler deferredHandler = (Deferred.DeferredHandler)this.first;
        Deferred.DeferredHandler deferredHandler2 = (Deferred.DeferredHandler)this.second;
        Deferred.DeferredHandler<Object> defaultHandler = DeferredHandlers.defaultHandler;
        // The first handler always runs before the second with the same provider, so an exception
        // from the first stops the second.
        deferredHandler.handle(provider);
        deferredHandler2.handle(provider);
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // Default covers kind 3 for MainActivity, and kind 2 falls out of the switch into the
        // gallery code after it.
        switch (this.kind) {
            default: {
                MainActivity mainActivity = (MainActivity)this.first;
                RelativeLayout relativeLayout = (RelativeLayout)this.second;
                // Throws NullPointerException before the static ad field is touched if the
                // activity is null.
                Objects.requireNonNull(mainActivity);
                // AdManager.nativeAd is static, so each load replaces any ad stored by an earlier
                // load, from this activity or another.
                AdManager.nativeAd = nativeAd;
                // Main uses the native_big layout with ad_view, while Blur and Drip use
                // google_banner and Gallery uses google_native_banner, each found by
                // ad_view_banner. Inflating with a null parent means the root's XML layout
                // parameters are not applied.
                View view = LayoutInflater.from(mainActivity).inflate(R.layout.native_big, null);
                NativeAdView nativeAdView = (NativeAdView)view.findViewById(R.id.ad_view);
                // The static field was just set, so it is null only when the callback passed a
                // null ad.
                if (AdManager.nativeAd != null) {
                    mainActivity.populateNativeAd(AdManager.nativeAd, nativeAdView);
                }
                // Clearing first keeps a single ad view in the container even when the callback
                // fires again.
                relativeLayout.removeAllViews();
                relativeLayout.addView(view);
                // The next preload starts only after this ad has been attached to the layout.
                AdManager.preloadNativeAd(mainActivity);
                // The flag is set last, after the view is in place.
                mainActivity.nativeShown = true;
                return;
            }
            case 1: {
                DripActivity dripActivity = (DripActivity)this.first;
                RelativeLayout relativeLayout = (RelativeLayout)this.second;
                Objects.requireNonNull(dripActivity);
                AdManager.nativeAd = nativeAd;
                View view = LayoutInflater.from(dripActivity).inflate(R.layout.google_banner, null);
                NativeAdView nativeAdView = (NativeAdView)view.findViewById(R.id.ad_view_banner);
                if (AdManager.nativeAd != null) {
                    dripActivity.populateAdView(AdManager.nativeAd, nativeAdView);
                }
                relativeLayout.removeAllViews();
                relativeLayout.addView(view);
                AdManager.preloadNativeAd(dripActivity);
                // Same steps as the Main branch but with the banner layout; adLoaded is set once
                // the view is attached.
                dripActivity.adLoaded = true;
                return;
            }
            case 0: {
                BlurActivity blurActivity = (BlurActivity)this.first;
                RelativeLayout relativeLayout = (RelativeLayout)this.second;
                Objects.requireNonNull(blurActivity);
                AdManager.nativeAd = nativeAd;
                View view = LayoutInflater.from(blurActivity).inflate(R.layout.google_banner, null);
                NativeAdView nativeAdView = (NativeAdView)view.findViewById(R.id.ad_view_banner);
                if (AdManager.nativeAd != null) {
                    blurActivity.populateAdView(AdManager.nativeAd, nativeAdView);
                }
                relativeLayout.removeAllViews();
                relativeLayout.addView(view);
                AdManager.preloadNativeAd(blurActivity);
                // Blur records the same state in adAttached.
                blurActivity.adAttached = true;
                return;
            }
            case 2:
        }
        GalleryActivity galleryActivity = (GalleryActivity)this.first;
        RelativeLayout relativeLayout = (RelativeLayout)this.second;
        Objects.requireNonNull(galleryActivity);
        AdManager.nativeAd = nativeAd;
        View view = LayoutInflater.from(galleryActivity).inflate(R.layout.google_native_banner, null);
        NativeAdView nativeAdView = (NativeAdView)view.findViewById(R.id.ad_view_banner);
        // Unlike the other branches, this one populates without a null check, so a null ad reaches
        // populateNativeAd directly.
        galleryActivity.populateNativeAd(AdManager.nativeAd, nativeAdView);
        relativeLayout.removeAllViews();
        relativeLayout.addView(view);
        AdManager.preloadNativeAd(galleryActivity);
        galleryActivity.adLoaded = true;
    }
}
