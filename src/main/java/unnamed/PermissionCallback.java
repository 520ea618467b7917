package unnamed;

import com.nabinbhandari.android.permissions.PermissionHandler;

/** A permission request's handler; the caller says what granted and denied do. */
public abstract class PermissionCallback extends PermissionHandler {
    public final int kind;

    public PermissionCallback(int kind) {
        this.kind = kind;
    }
}
