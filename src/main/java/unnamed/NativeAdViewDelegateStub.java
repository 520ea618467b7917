package unnamed;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.zzbma;

/** The binder side of the native ad view delegate. */
public final class NativeAdViewDelegateStub {
    public static final String DESCRIPTOR = "com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegate";

    private NativeAdViewDelegateStub() {
    }

    /** The local delegate when the binder is in this process, else a proxy to it; null for null. */
    public static zzbma asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof zzbma ? (zzbma) local : new NativeAdViewDelegateProxy(binder);
    }
}
