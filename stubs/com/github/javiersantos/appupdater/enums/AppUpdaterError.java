/*
 * Stand-in for AppUpdater (com.github.javiersantos.appupdater), which no registry serves: why an
 * update check found no version. STORE_NOT_REACHABLE is the stand-in's own: the library has no
 * constant for a store it can't reach.
 */
package com.github.javiersantos.appupdater.enums;

/** Why an update check found no version. */
public enum AppUpdaterError {
    STORE_NOT_REACHABLE
}
