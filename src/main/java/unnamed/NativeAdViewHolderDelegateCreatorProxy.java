/*
 * Implements zzbmj by writing the view and the clickable and non-clickable asset wrappers into a
 * Parcel and sending the first transaction code. It returns the binder of the holder delegate from
 * the reply. The descriptor must match the one the remote creator checks.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzbmj;

/** Calls a native ad view holder delegate creator in another process over its binder. */
public final class NativeAdViewHolderDelegateCreatorProxy implements zzbmj {
    public static final String DESCRIPTOR = "com.google.android.gms.ads.internal.formats.client.INativeAdViewHolderDelegateCreator";
    private final IBinder remote;

    public NativeAdViewHolderDelegateCreatorProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public IBinder zze(IObjectWrapper view, IObjectWrapper clickableAssets, IObjectWrapper nonClickableAssets) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // The three binders go in the order the remote side reads them, right after the
            // interface token.
            data.writeStrongBinder(view.asBinder());
            data.writeStrongBinder(clickableAssets.asBinder());
            data.writeStrongBinder(nonClickableAssets.asBinder());
            remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            // Any remote failure recorded in the reply is rethrown here, before the result binder
            // is read.
            reply.readException();
            return reply.readStrongBinder();
        } finally {
            // Both parcels are recycled in finally, on success and on exceptions alike.
            reply.recycle();
            data.recycle();
        }
    }
}
