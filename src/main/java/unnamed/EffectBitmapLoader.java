package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Loads an effect's lookup image, the drawable named by effectName, at the given width and height.
 */
public class EffectBitmapLoader {
    public static Bitmap load(Context context, int[] size, String effectName) {
        int resId = context.getResources().getIdentifier(effectName, "drawable", context.getPackageName());
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        return Bitmap.createScaledBitmap(bitmap, size[0], size[1], true);
    }
}
