/*
 * Stand-in for AppUpdater (com.github.javiersantos.appupdater), which no registry serves: its
 * source is the store, a server that can't be reached here, so every check ends in onFailed.
 */
package com.github.javiersantos.appupdater;

import android.content.Context;

import com.github.javiersantos.appupdater.enums.AppUpdaterError;
import com.github.javiersantos.appupdater.objects.Update;

public class AppUpdaterUtils {
    public final Context context;
    public UpdateListener listener;

    public AppUpdaterUtils(Context context) {
        this.context = context;
    }

    public AppUpdaterUtils withListener(UpdateListener listener) {
        this.listener = listener;
        return this;
    }

    public interface UpdateListener {
        void onSuccess(Update update, Boolean isUpdateAvailable);

        void onFailed(AppUpdaterError error);
    }
}
