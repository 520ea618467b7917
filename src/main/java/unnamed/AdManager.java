package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

import java.io.File;

/**
 * The app's shared state: the click counter and the limit past which an interstitial is shown,
 * the ad unit ids from the config, the cached ads, the network check, the folder the screens save
 * into, and the server URLs.
 */
public class AdManager {
    /** Base URL of the config and sticker server; the system property points it elsewhere. */
    public static final String serverUrl = System.getProperty("photoeditor.server", "http://127.0.0.1:8089/");
    public static final String configUrl = serverUrl + "config";
    public static final String stickerListUrl = serverUrl + "stickers";
    public static final String stickerBaseUrl = serverUrl + "sticker/";

    /** Where every screen saves and "My creations" lists; ends with a separator. */
    public static String folderPath = Environment.getExternalStorageDirectory()
            + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "Photo Editor" + File.separator;

    public static String tag = "AdManager";

    public static int clickCount = 0;
    public static int clickLimit = 3;
    public static boolean isAdShowing = false;
    public static boolean configLoaded = false;

    public static String appOpenId = "";
    public static String appOpenSplashId = "";
    public static String interstitialId = "";
    public static String interstitialSplashId = "";
    public static String nativeId = "";
    public static String mediumRectangleId = "";

    public static InterstitialAd interstitialAd;
    public static NativeAd nativeAd;
    public static AdView mediumRectangleView;
    public static boolean mediumRectangleLoaded = false;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void loadInterstitial(Context context) {
        InterstitialAd.load(context, interstitialId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                interstitialAd = null;
            }
        });
    }

    /** Loads the next native ad into the cache once the cached one has been shown. */
    public static void preloadNativeAd(Context context) {
        AdLoaderHelper.loadAd(new AdLoader.Builder(context, nativeId)
                .forNativeAd(ad -> nativeAd = ad).build());
    }
}
