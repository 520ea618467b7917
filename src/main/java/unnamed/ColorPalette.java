package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** The background colours, in a mutable list the adapter may add to. */
public class ColorPalette {
    public final List<ColorItem> colors = new ArrayList<>();

    /** The callers pass a variant tag (3); there is one palette. */
    public ColorPalette(int variant) {
        for (int color : new int[]{Color.WHITE, Color.BLACK, Color.GRAY, 0xFFF44336, 0xFFE91E63,
                0xFF9C27B0, 0xFF3F51B5, 0xFF2196F3, 0xFF00BCD4, 0xFF4CAF50, 0xFFCDDC39, 0xFFFFEB3B,
                0xFFFF9800, 0xFF795548}) {
            colors.add(new ColorItem(color));
        }
    }
}
