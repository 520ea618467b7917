// Stand-in for an obfuscated Google Mobile Ads SDK type (not served by any registry): the SDK's
// initialization state. d: initializing, e: initialized, a: the listeners waiting for it.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public final class h2 {
    private static final h2 instance = new h2();

    public boolean d;
    public boolean e;
    public final List<OnInitializationCompleteListener> a = new ArrayList<>();

    public static h2 a() {
        return instance;
    }

    /** The status for the given adapter statuses; this stand-in's InitializationStatus holds none. */
    public static InitializationStatus f(List statuses) {
        return new InitializationStatus() {
        };
    }
}
