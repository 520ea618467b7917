package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Saves and deletes PNG bitmap files in the app's files directory, where screens hand temporary
 * images to each other by name.
 */
public final class BitmapStorage {
    /** Set when the temporary files of an earlier pick have been removed. */
    public static boolean cleared;

    private BitmapStorage() {
    }

    public static void save(Context context, Bitmap bitmap, String name) {
        try (OutputStream out = new FileOutputStream(new File(context.getFilesDir(), name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void delete(Context context, String name) {
        new File(context.getFilesDir(), name).delete();
    }
}
