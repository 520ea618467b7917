package unnamed;

import java.util.List;

/** Is handed the ad adapters' initialization statuses. */
public interface InitializationStatusReceiver {
    void onStatusesReceived(List statuses);
}
