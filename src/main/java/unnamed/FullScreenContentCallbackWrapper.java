package unnamed;

import com.google.android.gms.ads.FullScreenContentCallback;

/** Receives full-screen content events over a binder and passes them to callback. */
public final class FullScreenContentCallbackWrapper extends FullScreenContentCallbackStub {
    public FullScreenContentCallback callback;
}
