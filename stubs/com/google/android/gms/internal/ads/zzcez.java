// Stand-in for an obfuscated Google Mobile Ads SDK type (not served by any registry): the signals
// callback, zzb with an error message, zzc with the generated query info.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface zzcez {
    void zzb(String error) throws RemoteException;

    void zzc(String queryInfo, String request, String adString) throws RemoteException;
}
