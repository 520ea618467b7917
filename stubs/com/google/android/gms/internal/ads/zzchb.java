// Stand-in for an obfuscated Google Mobile Ads SDK type (not served by any registry): a callback
// that receives one value. Called members only.
package com.google.android.gms.internal.ads;

public interface zzchb {
    void zza(Object input);
}
