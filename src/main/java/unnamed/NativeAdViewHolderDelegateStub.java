package unnamed;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.zzbmg;

/** The binder side of the native ad view holder delegate. */
public final class NativeAdViewHolderDelegateStub {
    public static final String DESCRIPTOR = "com.google.android.gms.ads.internal.formats.client.INativeAdViewHolderDelegate";

    private NativeAdViewHolderDelegateStub() {
    }

    /** The local delegate when the binder is in this process, else a proxy to it; null for null. */
    public static zzbmg asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof zzbmg ? (zzbmg) local : new NativeAdViewHolderDelegateProxy(binder);
    }
}
