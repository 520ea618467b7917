/*
 * Forwards a list of initialization statuses to one of two targets chosen by the constructor. With
 * an InitializationStatusReceiver, the list is passed on as it is. With an h2 client, zzb sets the
 * client's d and e fields, builds an InitializationStatus from the list through h2.f, passes it to
 * each listener in the list held by h2.a().a, and then clears that list.
 */
package unnamed;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.List;

public final class InitializationListenerNotifier
extends InitializationStatusCallback {
    /**
     * 0 means target is an h2 client; 1 means it is an InitializationStatusReceiver.
     */
    public final int kind;
    public final Object target;

    public InitializationListenerNotifier(com.google.android.gms.internal.ads.h2 client) {
        this.kind = 0;
        this.target = client;
    }

    public InitializationListenerNotifier(InitializationStatusReceiver receiver) {
        this.kind = 1;
        this.target = receiver;
    }

    @Override
    public final void zzb(List list) {
        // Any kind other than 0 takes the receiver branch, while kind 0 falls out of the switch
        // into the client code below.
        switch (this.kind) {
            default: {
                ((InitializationStatusReceiver)this.target).onStatusesReceived(list);
                return;
            }
            case 0: 
        }
        com.google.android.gms.internal.ads.h2 client = (com.google.android.gms.internal.ads.h2)this.target;
        client.d = false;
        client.e = true;
        InitializationStatus initializationStatus = com.google.android.gms.internal.ads.h2.f(list);
        List<OnInitializationCompleteListener> listeners = com.google.android.gms.internal.ads.h2.a().a;
        // The size is fixed before the loop, so listeners added during a callback are not called
        // here but are still removed by the clear below.
        int count = listeners.size();
        for (int i = 0; i < count; ++i) {
            listeners.get(i).onInitializationComplete(initializationStatus);
        }
        // Clearing the shared list means a later kind 0 call will not notify these listeners
        // again.
        com.google.android.gms.internal.ads.h2.a().a.clear();
    }
}
