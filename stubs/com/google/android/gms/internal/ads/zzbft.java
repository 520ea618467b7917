// Stand-in for an obfuscated Google Mobile Ads SDK type (not served by any registry): the
// full-screen content callback binder interface. Called members only.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface zzbft extends IInterface {
}
