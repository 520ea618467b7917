// Stand-in for an obfuscated Google Mobile Ads SDK type (not served by any registry): the
// native ad view holder delegate binder interface. Called members only.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface zzbmg extends IInterface {
}
