// Stand-in for an obfuscated Google Mobile Ads SDK type (not served by any registry): hands out the
// exception reporter. There is no ads backend here, so reports go to the log.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class m3 {
    private static final zzcai reporter = (cause, where) -> Log.w("Ads", where, cause);

    private m3() {
    }

    public static zzcai a(Context context) {
        return reporter;
    }

    public static zzcai b(Context context, Object versionInfo) {
        return reporter;
    }
}
