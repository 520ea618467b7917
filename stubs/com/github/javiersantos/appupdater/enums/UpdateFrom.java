package com.github.javiersantos.appupdater.enums;

/** Where an update check looks for the latest version. */
public enum UpdateFrom {
    GOOGLE_PLAY
}
