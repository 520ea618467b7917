// Stand-in for Firebase Cloud Messaging's request deduplicator (not served by any registry): b
// holds the running request for each key. Called members only.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public final class RequestDeduplicator {
    public final Map<String, Task<String>> b = new HashMap<>();
}
