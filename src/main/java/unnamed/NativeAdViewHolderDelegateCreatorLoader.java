/*
 * The RemoteCreator base loads the holder delegate creator class from the remote context, and the
 * protected overload turns the binder it gets into a zzbmj. getRemoteCreator(Context) is the
 * public entry point and throws RemoteCreatorException on failure.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.dynamic.RemoteCreator;
import com.google.android.gms.internal.ads.zzbmj;

/** Loads the native ad view holder delegate creator from Google Play services' remote context. */
public final class NativeAdViewHolderDelegateCreatorLoader extends RemoteCreator<zzbmj> {
    public NativeAdViewHolderDelegateCreatorLoader() {
        super("com.google.android.gms.ads.NativeAdViewHolderDelegateCreatorImpl");
    }

    public zzbmj getRemoteCreator(Context context) throws RemoteCreatorException {
        return getRemoteCreatorInstance(context);
    }

    @Override
    protected zzbmj getRemoteCreator(IBinder binder) {
        // A creator living in this process is returned as itself; a binder from another process is
        // wrapped in the proxy.
        IInterface local = binder.queryLocalInterface(NativeAdViewHolderDelegateCreatorProxy.DESCRIPTOR);
        return local instanceof zzbmj ? (zzbmj) local : new NativeAdViewHolderDelegateCreatorProxy(binder);
    }
}
