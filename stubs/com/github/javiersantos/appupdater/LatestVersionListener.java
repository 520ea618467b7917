/*
 * Stand-in for AppUpdater (com.github.javiersantos.appupdater), which no registry serves: hands a
 * version check's failure to the AppUpdaterUtils listener.
 */
package com.github.javiersantos.appupdater;

import com.github.javiersantos.appupdater.enums.AppUpdaterError;

public class LatestVersionListener implements AppUpdater.LibraryListener {
    public final AppUpdaterUtils utils;

    public LatestVersionListener(AppUpdaterUtils utils) {
        this.utils = utils;
    }

    @Override
    public void onFailed(AppUpdaterError error) {
        if (utils.listener != null) {
            utils.listener.onFailed(error);
        }
    }
}
