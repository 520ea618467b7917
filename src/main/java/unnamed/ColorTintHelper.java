package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/** Tints a tool icon with a colour resource; the screens mark the selected tool this way. */
public class ColorTintHelper {
    public static void apply(Context context, int colorRes, ImageView icon) {
        icon.setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN);
    }
}
