// Stand-in for an obfuscated Google Mobile Ads SDK type (not served by any registry): the base of
// its loggers, which forward debug messages through c. Called members only.
package com.google.android.gms.internal.ads;

public abstract class bc {
    public final int kind;

    public bc(int kind) {
        this.kind = kind;
    }

    public abstract void c(String message);
}
