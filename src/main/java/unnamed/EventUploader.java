package unnamed;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

/** Uploads stored transport events and records in eventStore which were sent. */
public final class EventUploader {
    public final EventStore eventStore;

    public EventUploader(EventStore eventStore) {
        this.eventStore = eventStore;
    }
}
