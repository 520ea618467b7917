package unnamed;

import android.content.Context;

/** What a ReflectedTask runs with: the app's context. */
public class ReflectionContext {
    public final Context context;

    public ReflectionContext(Context context) {
        this.context = context;
    }
}
