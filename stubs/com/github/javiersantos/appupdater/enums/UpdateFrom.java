/*
 * Stand-in for AppUpdater (com.github.javiersantos.appupdater), which no registry serves: the
 * update source the app names.
 */
package com.github.javiersantos.appupdater.enums;

/** Where an update check looks for the latest version. */
public enum UpdateFrom {
    GOOGLE_PLAY
}
