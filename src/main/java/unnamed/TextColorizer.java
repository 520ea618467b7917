package unnamed;

import android.content.Context;
import android.widget.TextView;

/** Another name for the one text-colour helper. */
public class TextColorizer extends TextColorHelper {
    public static void colorize(Context context, int colorRes, TextView label) {
        apply(context, colorRes, label);
    }
}
