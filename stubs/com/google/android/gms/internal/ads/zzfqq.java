// Stand-in for an obfuscated Google Mobile Ads SDK type (not served by any registry): a future's
// callback, zzb on success and zza on failure.
package com.google.android.gms.internal.ads;

public interface zzfqq {
    void zzb(Object result);

    void zza(Throwable cause);
}
