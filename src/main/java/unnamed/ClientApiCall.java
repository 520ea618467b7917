package unnamed;

import com.google.android.gms.internal.ads.zzbfp;

/**
 * One call on the ads client API, in its three forms: a local fallback, a delegate created
 * remotely, and the call on an available client API.
 */
public abstract class ClientApiCall {
    public abstract Object createDelegate();

    public abstract Object createRemoteDelegate();

    public abstract Object invokeRemote(zzbfp clientApi);
}
