package unnamed;

import android.os.IBinder;

import com.google.android.gms.internal.ads.zzbmg;

/** A native ad view holder delegate in another process, reached over its binder. */
public final class NativeAdViewHolderDelegateProxy implements zzbmg {
    private final IBinder remote;

    public NativeAdViewHolderDelegateProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
