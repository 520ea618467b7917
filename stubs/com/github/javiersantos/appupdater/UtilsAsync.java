/*
 * Stand-in for AppUpdater (com.github.javiersantos.appupdater), which no registry serves: its
 * version lookup task, public here since the app calls it from its own package.
 */
package com.github.javiersantos.appupdater;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.javiersantos.appupdater.enums.AppUpdaterError;
import com.github.javiersantos.appupdater.enums.UpdateFrom;

public class UtilsAsync {
    /**
     * Looks up the app's latest version at its update source and tells the listener on the main
     * thread. The only source is the store, a server this host can't reach, so the check always
     * ends in onFailed.
     */
    public static class LatestAppVersion {
        public final AppUpdater.LibraryListener listener;

        /** The source's arguments (context, source, update file address) are not needed: no source answers. */
        public LatestAppVersion(Context context, Boolean fromUtils, UpdateFrom source, String url, AppUpdater.LibraryListener listener) {
            this.listener = listener;
        }

        public void execute() {
            new Handler(Looper.getMainLooper()).post(() -> listener.onFailed(AppUpdaterError.STORE_NOT_REACHABLE));
        }
    }
}
