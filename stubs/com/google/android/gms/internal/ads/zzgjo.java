// Stand-in for an obfuscated Google Mobile Ads SDK type (not served by any registry): a value provider. Called members only.
package com.google.android.gms.internal.ads;

public interface zzgjo {
    Object zzb();
}
