package com.mibezo.photoeditor.fotoappphotoeditor.Insta_Square;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AdManager;

/**
 * Writes the composed square image (background and photo) as a JPEG named after the current time
 * into the app's folder, sets the screen's imagePath for SaveRunnable, and has it scanned.
 */
public class SaveImageRunnable implements Runnable {
    public final Insta_SquareActivity.SaveTask task;

    public SaveImageRunnable(Insta_SquareActivity.SaveTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            Bitmap bitmap = task.activity.image.getOutputBitmap();
            File file = new File(AdManager.folderPath
                    + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + ".jpg");
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
            task.activity.imagePath = file.getAbsolutePath();
            MediaScannerConnection.scanFile(task.activity.getApplicationContext(), new String[]{file.getAbsolutePath()}, null, null);
        } catch (Throwable throwable) {
            // Any failure (no bitmap, no space) is printed and clears imagePath, so SaveRunnable
            // opens no share screen for it.
            throwable.printStackTrace();
            task.activity.imagePath = null;
        }
    }
}
