// Stand-in for an obfuscated Google Mobile Ads SDK type (not served by any registry): the client
// API broker, holding the remote creators its calls use. Called members only.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

import unnamed.AdManagerFactory;
import unnamed.NativeAdViewDelegateCreatorLoader;
import unnamed.NativeAdViewHolderDelegateCreatorLoader;

public final class h9 {
    public AdManagerFactory a_4;
    public NativeAdViewDelegateCreatorLoader d;
    public NativeAdViewHolderDelegateCreatorLoader g;
    public Object h;

    /** Notes that a local fallback is used for the given kind of client; no ads backend is told. */
    public static void i(Context context, String kind) {
        Log.i("Ads", "Using the local fallback for " + kind);
    }
}
