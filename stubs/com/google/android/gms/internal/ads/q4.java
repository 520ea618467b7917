// Stand-in for an obfuscated Google Mobile Ads SDK type (not served by any registry): a future
// whose value is set once through a. Called members only.
package com.google.android.gms.internal.ads;

import java.util.concurrent.CompletableFuture;

public final class q4 extends CompletableFuture<Object> {
    /** Sets the value; false if the future was already done. */
    public boolean a(Object value) {
        return complete(value);
    }
}
