// Stand-in for an obfuscated Google Mobile Ads SDK type (not served by any registry): an
// exception reporter.
package com.google.android.gms.internal.ads;

public interface zzcai {
    void zzd(Throwable cause, String where);
}
