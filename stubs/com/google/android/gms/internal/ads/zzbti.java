// Stand-in for an obfuscated Google Mobile Ads SDK type (not served by any registry): a JS engine
// reference, released through zzb. Called members only.
package com.google.android.gms.internal.ads;

public interface zzbti {
    void zzb();
}
