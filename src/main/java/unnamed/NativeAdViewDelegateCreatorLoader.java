/*
 * The RemoteCreator base loads the class named in the constructor from the remote context and
 * passes its binder to the protected overload, which wraps it as a zzbmd. The public Context
 * overload is the entry point and throws RemoteCreatorException when the creator can't be had.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.dynamic.RemoteCreator;
import com.google.android.gms.internal.ads.zzbmd;

/** Loads the native ad view delegate creator from Google Play services' remote context. */
public final class NativeAdViewDelegateCreatorLoader extends RemoteCreator<zzbmd> {
    public NativeAdViewDelegateCreatorLoader() {
        super("com.google.android.gms.ads.NativeAdViewDelegateCreatorImpl");
    }

    public zzbmd getRemoteCreator(Context context) throws RemoteCreatorException {
        return getRemoteCreatorInstance(context);
    }

    @Override
    protected zzbmd getRemoteCreator(IBinder binder) {
        // An in-process binder answers queryLocalInterface with its own object, which is used
        // directly; otherwise calls go through the proxy.
        IInterface local = binder.queryLocalInterface(NativeAdViewDelegateCreatorProxy.DESCRIPTOR);
        return local instanceof zzbmd ? (zzbmd) local : new NativeAdViewDelegateCreatorProxy(binder);
    }
}
