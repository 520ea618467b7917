// Stand-in for an obfuscated Google Mobile Ads SDK type (not served by any registry): the native
// ad view holder delegate creator binder interface. Called members only.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface zzbmj extends IInterface {
    IBinder zze(IObjectWrapper view, IObjectWrapper clickableAssets, IObjectWrapper nonClickableAssets) throws RemoteException;
}
