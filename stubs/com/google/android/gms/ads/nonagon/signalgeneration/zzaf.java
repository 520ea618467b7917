// Stand-in for an obfuscated Google Mobile Ads SDK type (not served by any registry): generated
// signals, zzb being the request JSON. Called members only.
package com.google.android.gms.ads.nonagon.signalgeneration;

public final class zzaf {
    public String zza;
    public String zzb;
    public String zzc;
}
