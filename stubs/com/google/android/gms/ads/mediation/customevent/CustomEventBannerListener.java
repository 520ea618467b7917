// Stand-in for the Google Mobile Ads custom event banner listener (not served by any registry).
// Called members only.
package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

import com.google.android.gms.ads.AdError;

public interface CustomEventBannerListener {
    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad(int errorCode);

    void onAdFailedToLoad(AdError error);

    void onAdLeftApplication();

    void onAdLoaded(View view);

    void onAdOpened();
}
