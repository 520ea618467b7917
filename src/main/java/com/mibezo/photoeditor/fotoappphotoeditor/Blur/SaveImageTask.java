/*
 * Saves the TouchImageView's drawingBitmap as a JPEG in AdManager.folderPath and asks the media
 * scanner to index it. The file is named from the current time, and its path is stored on the
 * activity for OpenShareTask. Any failure clears that path and shows a toast.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Blur;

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

public class SaveImageTask implements Runnable {
    public final BlurActivity.SaveTask saveTask;

    public SaveImageTask(BlurActivity.SaveTask saveTask) {
        this.saveTask = saveTask;
    }

    @Override
    public void run() {
        FileOutputStream outputStream;
        try {
            // folderPath is joined to the name without a separator, so it must end with one. Names
            // are only precise to the second, so two saves in the same second write the same file
            // and the second one overwrites the first.
            final String imgSaveDir = AdManager.folderPath;
            final Date now = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH);
            File file2 = new File(imgSaveDir + sdf.format(now) + ".jpg");
            // Set before writing, so OpenShareTask reads this path; cleared if the write fails.
            this.saveTask.activity.filePath = String.valueOf(file2);
            this.saveTask.activity.imageContainer.setDrawingCacheEnabled(true);
            // drawingBitmap is the bitmap that strokes were committed to, so the file has the
            // bitmap's own resolution, not the screen's.
            Bitmap mBitmap = this.saveTask.activity.touchImageView.drawingBitmap;

            final File file = new File(String.valueOf(this.saveTask.activity.filePath));
            new StringBuilder().append("onCreate:file2 ").append(file);
            final File parentDir = new File(file.getParent());
            // If the folder cannot be created, opening the FileOutputStream throws and the catch
            // below handles it.
            if (!parentDir.exists()) {
                parentDir.mkdirs();
            }
            outputStream = new FileOutputStream(file);
            try {
                // Quality 100. JPEG stores no alpha. A full storage makes compress return false
                // rather than throw.
                if (!mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                    throw new IOException("JPEG not written");
                }
                outputStream.flush();
            } finally {
                // Closing in finally releases the stream even when compress fails.
                outputStream.close();
            }

            // The scan runs asynchronously and its callbacks do nothing, so the save does not wait
            // for it.
            MediaScannerConnection
                    .scanFile(this.saveTask.activity.getApplicationContext(),
                            new String[]{file.getAbsolutePath()}, null,
                            new MediaScannerConnection.MediaScannerConnectionClient() {
                                @Override
                                public void onMediaScannerConnected() {
                                }

                                @Override
                                public void onScanCompleted(String path,
                                                            Uri uri) {
                                }
                            });
        } catch (Throwable throwable) {
            // Any failure, including running out of memory, clears filePath, so nothing is shared.
            throwable.printStackTrace();
            this.saveTask.activity.filePath = null;
            Toast.makeText(this.saveTask.activity, "Please try again", Toast.LENGTH_SHORT).show();
        }
    }
}
