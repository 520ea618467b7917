package unnamed;

import android.graphics.Bitmap;

/**
 * A filter that reads a second image besides the photo.
 */
public class TextureFilter extends ImageFilter {
    public Bitmap texture;

    public void setTexture(Bitmap texture) {
        this.texture = texture;
    }
}
