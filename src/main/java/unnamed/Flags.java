package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The ad flags the code reads, and their loading from the app's preferences. */
public final class Flags {
    public static final Flag<Boolean> QUERY_INFO_ENABLED = new Flag<>("gads:query_info:enabled", true);
    public static final Flag<Boolean> STORE_QUERY_INFO = new Flag<>("gads:query_info:store", true);
    public static final Flag<Boolean> loadNativeDelegatesFromDynamite = new Flag<>("gads:native:dynamite_delegates", false);

    private Flags() {
    }

    /** Loads the stored values of the boolean flags into FlagStore; flags not stored keep their defaults. */
    public static void initialize(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("ad_flags", Context.MODE_PRIVATE);
        for (Flag<Boolean> flag : new Flag[]{QUERY_INFO_ENABLED, STORE_QUERY_INFO, loadNativeDelegatesFromDynamite}) {
            if (preferences.contains(flag.key)) {
                FlagStore.instance.flags.set(flag, preferences.getBoolean(flag.key, flag.defaultValue));
            }
        }
    }
}
