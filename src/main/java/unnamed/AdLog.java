/*
 * Wraps android.util.Log so every ads message shares one tag, at debug, warning and error levels,
 * with optional exceptions whose stack traces Log appends.
 */
package unnamed;

import android.util.Log;

/** The ads code's log, under one tag. */
public final class AdLog {
    private static final String TAG = "Ads";

    /**
     * No instances; only the static helpers are used.
     */
    private AdLog() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void warn(String message, Throwable cause) {
        Log.w(TAG, message, cause);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void errorWithCause(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }
}
