package unnamed;

import android.content.Context;
import android.widget.ImageView;

/** Another name for the one icon-tint helper. */
public class IconTinter2 extends ColorTintHelper {
    public static void tint(Context context, int colorRes, ImageView icon) {
        apply(context, colorRes, icon);
    }
}
