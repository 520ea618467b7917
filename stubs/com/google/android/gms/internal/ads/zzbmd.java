// Stand-in for an obfuscated Google Mobile Ads SDK type (not served by any registry): the native
// ad view delegate creator binder interface. Called members only.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface zzbmd extends IInterface {
    IBinder zze(IObjectWrapper context, IObjectWrapper frameLayout, IObjectWrapper frameLayout2, int clientVersion) throws RemoteException;
}
