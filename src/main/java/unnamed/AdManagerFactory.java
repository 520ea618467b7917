package unnamed;

import android.content.Context;

/** Creates an ad manager for an ad size and ad unit. */
public interface AdManagerFactory {
    Object create(Context context, AdSizeSpec adSize, String adUnitId, Object adapterCreator, int kind);
}
