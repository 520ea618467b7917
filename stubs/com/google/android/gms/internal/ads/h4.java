// Stand-in for an obfuscated Google Mobile Ads SDK type (not served by any registry): the SDK's
// context (e) and version info (f). Called members only.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class h4 {
    public Context e;
    public Object f;
}
