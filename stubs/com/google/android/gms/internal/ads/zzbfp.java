// Stand-in for an obfuscated Google Mobile Ads SDK type (not served by any registry): the client
// API interface. Called members only.
package com.google.android.gms.internal.ads;

import com.google.android.gms.dynamic.IObjectWrapper;

import unnamed.AdSizeSpec;

public interface zzbfp {
    zzbmg zzj(IObjectWrapper view, IObjectWrapper clickableAssets, IObjectWrapper nonClickableAssets);

    zzbma zze(IObjectWrapper frameLayout, IObjectWrapper frameLayout2);

    Object zzi(IObjectWrapper context, AdSizeSpec adSize, String adUnitId, int clientVersion);
}
