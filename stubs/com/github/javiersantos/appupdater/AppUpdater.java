/*
 * Stand-in for AppUpdater (com.github.javiersantos.appupdater), which no registry serves: the
 * listener of its version lookup.
 */
package com.github.javiersantos.appupdater;

import com.github.javiersantos.appupdater.enums.AppUpdaterError;

public class AppUpdater {
    /** Hears a version lookup's result; the stand-in's lookup never succeeds, so it only fails. */
    public interface LibraryListener {
        void onFailed(AppUpdaterError error);
    }
}
