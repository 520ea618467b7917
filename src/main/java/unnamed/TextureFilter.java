// Under the GPUImage stand-in (stubs/jp/co/cyberagent/android/gpuimage/) this filter only holds its
// parameters: the view shows its image unfiltered, so no pixel effect below is applied.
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
