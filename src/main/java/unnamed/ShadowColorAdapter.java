package unnamed;

import android.content.Context;
import android.widget.TextView;

/**
 * Colour swatches; a tap gives the text preview a shadow of that colour.
 */
public class ShadowColorAdapter extends ColorAdapter {
    public ShadowColorAdapter(Context context, String[] colorHexes, TextView preview) {
        super(context, colorHexes, preview);
    }

    @Override
    public void apply(int color) {
        preview.setShadowLayer(6, 4, 4, color);
    }
}
