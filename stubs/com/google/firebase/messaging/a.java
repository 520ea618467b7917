// Stand-in for an obfuscated Firebase Cloud Messaging type (not served by any registry): the
// service that finishes a handled intent through a. Called members only.
package com.google.firebase.messaging;

import android.content.Intent;

public abstract class a {
    public abstract void a(Intent intent);
}
