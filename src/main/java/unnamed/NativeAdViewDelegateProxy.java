package unnamed;

import android.os.IBinder;

import com.google.android.gms.internal.ads.zzbma;

/** A native ad view delegate in another process, reached over its binder. */
public final class NativeAdViewDelegateProxy implements zzbma {
    private final IBinder remote;

    public NativeAdViewDelegateProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
