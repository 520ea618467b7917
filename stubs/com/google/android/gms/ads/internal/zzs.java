// Stand-in for an obfuscated Google Mobile Ads SDK type (not served by any registry): the SDK's
// shared state. Called members only.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.h4;

public final class zzs {
    private static final h4 state = new h4();

    private zzs() {
    }

    public static h4 zzg() {
        return state;
    }
}
