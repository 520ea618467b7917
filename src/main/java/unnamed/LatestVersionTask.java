package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Looks up the app's latest version at its update source and tells the listener on the main
 * thread. The only source is the store, a server this host can't reach (see the AppUpdater
 * stand-in in stubs/), so the check always ends in onFailed.
 */
public class LatestVersionTask {
    /** Hears the check's result. */
    public interface Listener {
        void onFailed(UpdateError error);
    }

    public final Context context;
    public final Boolean fromUtils;
    public final UpdateSource source;
    public final String url;
    public final Listener listener;

    /** url is the address of an update file for sources that need one; the store needs none. */
    public LatestVersionTask(Context context, Boolean fromUtils, UpdateSource source, String url, Listener listener) {
        this.context = context;
        this.fromUtils = fromUtils;
        this.source = source;
        this.url = url;
        this.listener = listener;
    }

    public void execute() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailed(UpdateError.STORE_NOT_REACHABLE));
    }
}
