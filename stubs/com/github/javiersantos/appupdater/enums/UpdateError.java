package com.github.javiersantos.appupdater.enums;

/** Why an update check found no version. */
public enum UpdateError {
    STORE_NOT_REACHABLE
}
