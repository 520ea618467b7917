package com.mibezo.photoeditor.fotoappphotoeditor.Drip;

import android.graphics.Bitmap;

/** Receives the photo and its cut-out once the crop step is done. */
public interface MLOnCropTaskCompleted {
    void onTaskCompleted(Bitmap original, Bitmap resultBitmap, int canvasWidth, int canvasHeight);
}
