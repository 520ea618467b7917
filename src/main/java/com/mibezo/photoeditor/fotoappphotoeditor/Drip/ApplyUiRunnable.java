package com.mibezo.photoeditor.fotoappphotoeditor.Drip;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AdManager;

/**
 * Draws the composed frame (background, tint, drip and cut-out) into a bitmap, writes it as a
 * JPEG named after the current time into AdManager.folderPath, keeps its path in activity.filePath
 * and asks the media scanner to index it.
 */
public class ApplyUiRunnable implements Runnable {
    public final DripActivity.ApplyTask applyTask;

    public ApplyUiRunnable(DripActivity.ApplyTask applyTask) {
        this.applyTask = applyTask;
    }

    @Override
    public void run() {
        DripActivity activity = applyTask.activity;
        try {
            File file = new File(AdManager.folderPath
                    + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + ".jpg");
            // Set before writing, so ApplyFinishRunnable reads this path.
            activity.filePath = file.getPath();
            Bitmap bitmap = Bitmap.createBitmap(activity.mainFrame.getWidth(), activity.mainFrame.getHeight(), Bitmap.Config.ARGB_8888);
            activity.mainFrame.draw(new Canvas(bitmap));
            file.getParentFile().mkdirs();
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            } finally {
                outputStream.close();
            }
            MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{file.getAbsolutePath()}, null, null);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // No file to share: ApplyFinishRunnable shows a toast instead of the share screen.
            activity.filePath = null;
        }
    }
}
