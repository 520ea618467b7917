/*
 * Runs one of two actions chosen by mode. Mode 0 casts the input to an engine and calls zzb on the
 * owner's engineReference. Any other mode casts it to a zzbsc, takes a JsEngineSession from zzk
 * and passes it to the owner's result. Each path first passes a message to zze.zza.
 */
package unnamed;

import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.zzbsc;
import com.google.android.gms.internal.ads.zzbti;
import com.google.android.gms.internal.ads.zzchb;

public final class EngineSessionCallback implements zzchb {
    public final int mode;
    public final EngineSessionTask owner;

    public EngineSessionCallback(EngineSessionTask task, int type) {
        this.mode = type;
        this.owner = task;
    }

    @Override
    public final void zza(Object input) {
        switch (mode) {
            case 0:
                zzbti engine = (zzbti) input;
                zze.zza("Releasing engine reference.");
                this.owner.engineReference.zzb();
                return;
            default:
                zzbsc engineSource = (zzbsc) input;
                zze.zza("Getting a new session for JS Engine.");
                JsEngineSession session = engineSource.zzk();
                this.owner.result.a(session);
                return;
        }
    }
}
