/*
 * Working replacement for the permissions helper com.nabinbhandari.android.permissions (not
 * served), over the Activity permission API: asks for the permissions not yet granted and tells
 * the handler which were granted or denied.
 */
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Map;

public class Permissions {
    /** Titles of the rationale and settings dialogs; this replacement asks the system directly and shows neither. */
    public static class Options {
        public String rationaleDialogTitle;
        public String settingsDialogTitle;
    }

    /** context must be a ComponentActivity when some permission is still missing. */
    public static void check(Context context, String[] permissions, String rationale, Options options,
                             PermissionHandler handler) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            handler.onGranted();
            return;
        }
        ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String[]> request = ((ComponentActivity) context).getActivityResultRegistry().register(
                "permissions", new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    ArrayList<String> denied = new ArrayList<>();
                    for (String permission : missing) {
                        if (!Boolean.TRUE.equals(result.get(permission))) {
                            denied.add(permission);
                        }
                    }
                    if (denied.isEmpty()) {
                        handler.onGranted();
                    } else {
                        handler.onDenied(context, denied);
                    }
                });
        launcher[0] = request;
        request.launch(missing.toArray(new String[0]));
    }
}
