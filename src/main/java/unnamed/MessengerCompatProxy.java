package unnamed;

import android.os.IBinder;

/** A messenger reached through the IMessengerCompat binder interface. */
public final class MessengerCompatProxy {
    public final IBinder remote;

    public MessengerCompatProxy(IBinder remote) {
        this.remote = remote;
    }
}
