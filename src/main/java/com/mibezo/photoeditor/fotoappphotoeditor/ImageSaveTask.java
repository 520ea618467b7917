/*
 * Runs one save step for the editor. It captures the on-screen layout through its drawing cache,
 * merges it onto the edited bitmap, writes the file and asks the media scanner to index it. Any
 * throwable is caught and logged rather than passed on, so callers learn of a failure only through
 * savedImagePath.
 */
package com.mibezo.photoeditor.fotoappphotoeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AdManager;

/**
 * Draws mainLayout over gpuBitmap and writes the result as a JPEG into AdManager.folderPath. The
 * output path is stored in savedImagePath for AdThenSaveShareTask to use.
 */
public class ImageSaveTask implements Runnable{
    public final Edit_Activity.SaveTask wrapper;

    @Override
    public void run() {
        try {
            // The path is set before the capture, so a later failure can clear it. folderPath is
            // joined without a separator, so it must end with one. The pattern gives 15
            // characters, so a save at 09:05:07 ends in _090507.jpg.
            wrapper.editActivity.savedImagePath = String.valueOf(new File(
                    AdManager.folderPath + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH)
                            .format(new Date()) + ".jpg"));

            // Enabling and building the cache renders the layout into the bitmap that
            // getDrawingCache then returns.
            wrapper.editActivity.mainLayout.setDrawingCacheEnabled(true);
            wrapper.editActivity.mainLayout.buildDrawingCache();
            wrapper.editActivity.overlayBitmap = wrapper.editActivity.mainLayout.getDrawingCache();

            // Draw the captured layout on top of the edited image
            Bitmap backgroundImage = wrapper.editActivity.gpuBitmap;
            Bitmap overlayBitmap = wrapper.editActivity.overlayBitmap;
            // The output takes the edited image's size and config. The overlay is drawn at the
            // origin, so any part of it beyond those bounds is cut off.
            Bitmap outputbitmap = Bitmap.createBitmap(backgroundImage.getWidth(), backgroundImage.getHeight(), backgroundImage.getConfig());
            Canvas canvas = new Canvas(outputbitmap);
            canvas.drawBitmap(backgroundImage, 0.0f, 0.0f, null);
            canvas.drawBitmap(overlayBitmap, 0.0f, 0.0f, null);
            File outputImg = new File(wrapper.editActivity.savedImagePath);
            new StringBuilder().append("onCreate: ").append(outputImg);
            // On the first save this creates the folder, with any missing parents, before the
            // stream is opened.
            if (!new File(outputImg.getParent()).exists()) {
                new File(outputImg.getParent()).mkdirs();
            }
            // Opening the stream creates the file, or truncates an existing file of the same name.
            FileOutputStream fos = new FileOutputStream(outputImg);
            try {
                // Quality 100 is the highest JPEG setting. close runs in finally, so the stream is
                // released even if compression throws.
                outputbitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }


            // Scanning the new file lets media providers list it. Both callbacks are empty, so the
            // task does not wait for the scan.
            MediaScannerConnection.scanFile(wrapper.editActivity.getApplicationContext(), new String[]{outputImg.getAbsolutePath()}, null, new MediaScannerConnection.MediaScannerConnectionClient() {
                @Override
                public void onMediaScannerConnected() {
                }

                @Override
                public void onScanCompleted(String str, Uri uri) {
                }
            });
        } catch (Throwable e) {
            // Catching Throwable also covers an OutOfMemoryError from creating the full-size
            // output bitmap.
            e.printStackTrace();
            // Nothing was saved, so no path is handed on to AdThenSaveShareTask.
            wrapper.editActivity.savedImagePath = null;
        } finally {
            // Frees the drawing cache, also when a step above throws.
            wrapper.editActivity.mainLayout.destroyDrawingCache();
        }
    }

    public ImageSaveTask(Edit_Activity.SaveTask saveTask) {
        this.wrapper = saveTask;
    }
}
