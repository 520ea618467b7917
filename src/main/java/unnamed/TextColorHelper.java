package unnamed;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/** Sets a tool label's text colour from a colour resource. */
public class TextColorHelper {
    public static void apply(Context context, int colorRes, TextView label) {
        label.setTextColor(ContextCompat.getColor(context, colorRes));
    }
}
