package unnamed;

import android.graphics.Bitmap;
import android.view.View;

/**
 * The text panel's layout (text on its pattern) that the text dialog renders into a bitmap.
 */
public class TextStickerView {
    public final View view;
    public Bitmap bitmap;

    public TextStickerView(View view) {
        this.view = view;
    }
}
