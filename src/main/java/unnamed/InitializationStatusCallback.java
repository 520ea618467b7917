package unnamed;

import java.util.List;

/** Receives the ad adapters' initialization statuses through zzb. */
public abstract class InitializationStatusCallback {
    public abstract void zzb(List list);
}
