/*
 * Implements zzbmd by packing the single zze call into a Parcel and sending it as the first
 * transaction code on the remote binder. It then reads back the binder of the created delegate.
 * The descriptor is also what the loader uses to check for an in-process implementation.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzbmd;

/** Calls a native ad view delegate creator in another process over its binder. */
public final class NativeAdViewDelegateCreatorProxy implements zzbmd {
    public static final String DESCRIPTOR = "com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator";
    private final IBinder remote;

    public NativeAdViewDelegateCreatorProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public IBinder zze(IObjectWrapper context, IObjectWrapper frameLayout, IObjectWrapper frameLayout2, int clientVersion) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The interface token must come first; the arguments follow in the order the remote
            // side reads them: three binders, then the int.
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeStrongBinder(context.asBinder());
            data.writeStrongBinder(frameLayout.asBinder());
            data.writeStrongBinder(frameLayout2.asBinder());
            data.writeInt(clientVersion);
            remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply, before the result is
            // read.
            reply.readException();
            return reply.readStrongBinder();
        } finally {
            // Both parcels are recycled in finally, so they return to the pool even when transact
            // or readException throws.
            reply.recycle();
            data.recycle();
        }
    }
}
