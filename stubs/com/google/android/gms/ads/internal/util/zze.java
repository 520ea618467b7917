// Stand-in for an obfuscated Google Mobile Ads SDK type (not served by any registry): its verbose
// log. Called members only.
package com.google.android.gms.ads.internal.util;

import android.util.Log;

public final class zze {
    private zze() {
    }

    public static void zza(String message) {
        Log.v("Ads", message);
    }
}
