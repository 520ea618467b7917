package com.github.javiersantos.appupdater;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.javiersantos.appupdater.enums.UpdateError;
import com.github.javiersantos.appupdater.enums.UpdateSource;

/**
 * Looks up the app's latest version at its update source and tells the listener on the main
 * thread. The only source is the store, a server this host can't reach, so the check always ends
 * in onFailed.
 */
public class LatestVersionTask {
    /** Hears the check's result. */
    public interface Listener {
        void onFailed(UpdateError error);
    }

    public final Listener listener;

    /** The source's arguments (context, source, update file address) are not needed: no source answers. */
    public LatestVersionTask(Context context, Boolean fromUtils, UpdateSource source, String url, Listener listener) {
        this.listener = listener;
    }

    public void execute() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailed(UpdateError.STORE_NOT_REACHABLE));
    }
}
