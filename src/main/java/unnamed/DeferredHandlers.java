package unnamed;

import com.google.firebase.inject.Deferred;

public final class DeferredHandlers {
    /** The handler of a deferred that nobody waits on: it does nothing with the provider. */
    public static final Deferred.DeferredHandler<Object> defaultHandler = provider -> {
    };

    private DeferredHandlers() {
    }
}
