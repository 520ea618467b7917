package unnamed;

import com.google.android.gms.internal.ads.zzbti;

/** A task that gets a JS engine session for its result and holds a reference to the engine. */
public class EngineSessionTask extends PendingResultHolder {
    public zzbti engineReference;
}
