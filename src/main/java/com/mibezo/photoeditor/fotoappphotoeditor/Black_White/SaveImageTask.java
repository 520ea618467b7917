/*
 * Runs as a Runnable that writes the edited bitmap to storage and records the file's path on the
 * owning Black_White_Activity, where ShareAfterAdTask later reads it. The name is built by
 * appending a yyyyMMdd_HHmmss stamp and ".jpg" directly to AdManager.folderPath, so that string
 * must end with its own separator. Any failure, including an I/O error or a null bitmap, is
 * caught, clears filePath and shows a short toast.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Black_White;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AdManager;

/**
 * Writes drawnBitmap as a JPEG at quality 100 into AdManager.folderPath, named by a timestamp, then
 * asks the media scanner to index it.
 */
public class SaveImageTask implements Runnable {

    /**
     * Supplies the bitmap, the image container and the filePath field that this task writes.
     */
    public final Black_White_Activity activity;

    @Override
    public void run() {
        try {
            SimpleDateFormat timeStamp = null;
            File file = null;
            String savePath = AdManager.folderPath;
            // Locale.ENGLISH keeps the stamp in ASCII digits whatever the device locale, so file
            // names share one format on every device.
            timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH);
            file = new File(savePath + timeStamp.format(new Date()) + ".jpg");
            // filePath is set before the write and cleared if the write fails. ShareAfterAdTask
            // passes it on.
            activity.filePath = String.valueOf(file);
            activity.imageContainer.setDrawingCacheEnabled(true);
            Bitmap resultBitmap = activity.touchImage.drawnBitmap;
            file = new File(String.valueOf(activity.filePath));
            new StringBuilder().append("onCreate:file2 ").append(file);
            // Creates any missing parent folders first, because FileOutputStream fails when the
            // directory does not exist.
            if (!new File(file.getParent()).exists()) {
                new File(file.getParent()).mkdirs();
            }
            FileOutputStream fOut = new FileOutputStream(file);
            try {
                // A full storage makes compress return false rather than throw.
                if (!resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut)) {
                    throw new IOException("JPEG not written");
                }
                fOut.flush();
            } finally {
                // Runs even when compress fails, so the stream is closed before the outer catch
                // clears filePath.
                fOut.close();
            }

            // The scan lets gallery apps see the new JPEG; both callbacks are empty, so nothing
            // waits for the scan to finish.
            MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.MediaScannerConnectionClient() {

                @Override
                public void onMediaScannerConnected() {
                }

                @Override
                public void onScanCompleted(String path, Uri uri) {
                }
            });
        } catch (Throwable x) {
            x.printStackTrace();
            activity.filePath = null;
            Toast.makeText(activity, "Please try again", Toast.LENGTH_SHORT).show();
        }
    }

    public SaveImageTask(Black_White_Activity activity) {
        this.activity = activity;
    }
}
