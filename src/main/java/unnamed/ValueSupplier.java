/*
 * Supplies the wrapped ValueHolder's value, reading the field on each zzb call rather than once at
 * construction.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgjo;

public final class ValueSupplier
implements zzgjo {
    public final ValueHolder source;

    public ValueSupplier(ValueHolder source) {
        this.source = source;
    }

    @Override
    public final Object zzb() {
        return this.source.value;
    }
}
