/*
 * Working replacement for the permissions helper com.nabinbhandari.android.permissions (not
 * served): what a permission request does once it is granted or denied.
 */
package com.nabinbhandari.android.permissions;

import android.content.Context;

import java.util.ArrayList;

public abstract class PermissionHandler {
    public abstract void onGranted();

    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
    }
}
