// Stand-in for the Google Mobile Ads custom event adapter (not served by any registry). Called
// members only: a is the loaded banner view.
package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

public class CustomEventAdapter {
    public View a;
}
