// Stand-in for an obfuscated Google Mobile Ads SDK type (not served by any registry): the signal
// generator. x keeps query info by request id; b logs a signal generation event.
package com.google.android.gms.ads.nonagon.signalgeneration;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class zzt {
    public final QueryInfoStore x = new QueryInfoStore();

    public static void b(zzt generator, String event, String key, String value) {
        Log.d("Ads", event + ": " + key + "=" + value);
    }

    public static final class QueryInfoStore {
        public final Map<String, String> requests = new HashMap<>();

        public synchronized void zza(String requestId, String request) {
            requests.put(requestId, request);
        }
    }
}
