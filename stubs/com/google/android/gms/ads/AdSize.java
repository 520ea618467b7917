/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves and which is an ad service:
 * no ad ever loads here, and every load reports failure to its listener.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }
}
