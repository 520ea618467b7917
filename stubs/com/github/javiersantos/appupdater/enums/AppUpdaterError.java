package com.github.javiersantos.appupdater.enums;

/** Why an update check found no version. */
public enum AppUpdaterError {
    STORE_NOT_REACHABLE
}
