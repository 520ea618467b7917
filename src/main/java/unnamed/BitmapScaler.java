package unnamed;

import android.graphics.Bitmap;

/** Scales a bitmap down so its longer side is at most the given size, keeping its shape. */
public class BitmapScaler {
    /** The callers pass a variant tag (0); there is only one way to scale. */
    public BitmapScaler(int variant) {
    }

    public Bitmap scale(Bitmap bitmap, int maxSide) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= maxSide) {
            return bitmap;
        }
        float factor = maxSide / (float) longer;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * factor)),
                Math.max(1, Math.round(bitmap.getHeight() * factor)), true);
    }
}
