// Stand-in for an obfuscated Google Mobile Ads SDK type (not served by any registry): a JS engine
// that opens sessions. Called members only.
package com.google.android.gms.internal.ads;

import unnamed.JsEngineSession;

public interface zzbsc {
    JsEngineSession zzk();
}
