/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves and which is an ad service:
 * no ad ever loads here, and every load reports failure to its listener.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
