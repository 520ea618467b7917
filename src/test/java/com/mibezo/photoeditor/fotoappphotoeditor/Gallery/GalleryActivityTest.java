/*
 * Drives the gallery screen in Robolectric against a media provider that serves image files
 * written to a temporary folder. It checks the folder list, the handling of cursors, the path from
 * pick to crop to editor, and the back step from the grid to the list. MainActivity.pendingAction
 * is static state that each test sets before building the screen, and its value decides which
 * editor the crop result opens. Queries go through CursorKeepingProvider so the test can check
 * afterwards that every cursor the screen received was closed. idle() flushes posted work and also
 * clears the tap debounce before the next click.
 */
package com.mibezo.photoeditor.fotoappphotoeditor.Gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.android.providers.media.MediaProvider;
import com.mibezo.photoeditor.fotoappphotoeditor.Drip.DripActivity;
import com.mibezo.photoeditor.fotoappphotoeditor.Edit_Activity;
import com.mibezo.photoeditor.fotoappphotoeditor.MainActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.FolderModel;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    /** The media stand-in, keeping each cursor it hands out. */
    public static class CursorKeepingProvider extends MediaProvider {
        /**
         * Static so the test can read the cursors of the provider instance that Robolectric
         * creates; nothing here clears it, so its size counts every query made through this
         * provider so far.
         */
        static final List<Cursor> cursors = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The base class builds the cursor from the image files under MediaProvider.folder;
            // returning that same object lets the test later see whether the screen closed it.
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            cursors.add(cursor);
            return cursor;
        }
    }

    /**
     * Writes a 40 x 20 PNG at root/path and creates missing parent folders; the provider lists it
     * because of the .png suffix and buckets it under its parent folder's name, and the non-square
     * size lets the crop check show trimming to 20 x 20.
     */
    private static void image(File root, String path) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Runs what is posted and moves the clock past the screens' 800 ms tap debounce. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    @Test
    public void listsFoldersThenOpensTheChosenEditorWithTheSquareCrop() throws Exception {
        File root = Files.createTempDirectory("media").toFile();
        image(root, "Camera/a.png");
        image(root, "Camera/b.png");
        image(root, "Download/c.png");
        // The provider reads this static folder on every query, so it must be set before the
        // gallery's first query.
        MediaProvider.folder = root;
        // Registers under MediaStore.AUTHORITY so the gallery's MediaStore queries reach the
        // cursor-keeping subclass.
        Robolectric.setupContentProvider(CursorKeepingProvider.class, MediaStore.AUTHORITY);
        // AsyncTask bodies run inline on the calling thread, so the folder scan is done by the
        // time idle() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The gallery reads this when it chooses the editor; as asserted below, 100 leads to
        // Edit_Activity.
        MainActivity.pendingAction = 100;

        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        idle();
        StringBuilder listed = new StringBuilder();
        for (FolderModel folder : gallery.folders) {
            listed.append(folder.name).append(' ').append(folder.count).append(';');
        }
        // "All Images" leads with the total of 3, then one entry per bucket: Camera holds a.png
        // and b.png, and Download holds c.png.
        assertEquals("All Images 3;Camera 2;Download 1;", listed.toString());
        // The list's query and one per folder, each closed once read.
        assertEquals(3, CursorKeepingProvider.cursors.size());
        for (Cursor cursor : CursorKeepingProvider.cursors) {
            assertTrue(cursor.isClosed());
        }

        // Position 1 is Camera, since position 0 is All Images, so the grid that opens should hold
        // its 2 images.
        gallery.folderList.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals(2, gallery.imageAdapter.getItemCount());
        ((ImageAdapter.ImageViewHolder) gallery.imageGrid.findViewHolderForAdapterPosition(0)).photo.performClick();
        ShadowActivity shadow = shadowOf(gallery);
        // Tapping a photo starts UCrop for a result; the next step creates the crop screen for
        // real from this intent instead of faking its answer.
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        ShadowActivity cropper = shadowOf(Robolectric.buildActivity(UCropActivity.class, crop).create().get());
        idle();
        // Delivers the cropper's result code and intent to the gallery through its shadow, as the
        // framework would on return.
        shadow.receiveResult(crop, cropper.getResultCode(), cropper.getResultIntent());

        Intent editor = shadow.getNextStartedActivity();
        assertEquals(Edit_Activity.class.getName(), editor.getComponent().getClassName());
        // The 40 x 20 source comes back as 20 x 20, a square as wide as the short side.
        Bitmap cropped = BitmapFactory.decodeFile(editor.getStringExtra("path"));
        assertEquals(20, cropped.getWidth());
        assertEquals(20, cropped.getHeight());

        // While the grid is showing, back returns to the folder list instead of leaving the
        // screen.
        gallery.onBackPressed();
        assertEquals(View.VISIBLE, gallery.folderList.getVisibility());
        assertEquals(View.GONE, gallery.imageGrid.getVisibility());
    }

    @Test
    public void theDripEditorGetsTheCropAsBitmapAndTempFile() throws Exception {
        MainActivity.pendingAction = 500;
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        File root = Files.createTempDirectory("crop").toFile();
        image(root, "crop_image.png");
        // Set directly so the test skips picking and cropping; the output URI passed below is this
        // same path, so the file must exist to be decoded.
        gallery.currentPath = new File(root, "crop_image.png").getAbsolutePath();
        idle();

        // Calls the result handler as a successful crop would, with REQUEST_CROP and an output URI
        // parsed from a plain file path.
        gallery.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.parse(gallery.currentPath)));

        assertEquals(DripActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        // The drip screen gets the full 40 px width, both through its static sourceBitmap and
        // through a PNG copy in the app's files folder.
        assertEquals(40, DripActivity.sourceBitmap.getWidth());
        assertEquals(40, BitmapFactory.decodeFile(new File(gallery.getFilesDir(), "temp_original_bitmap.png").getPath()).getWidth());
    }

    @Test
    public void aPickThatDoesNotDecodeIsNotCropped() {
        MainActivity.pendingAction = 100;
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // Legacy graphics decodes any path to a 100 x 100 bitmap unless told to answer null as Android does.
        ShadowBitmapFactory.setAllowInvalidImageData(false);

        // ImageLoadTask is an inner class, so it is built on the gallery as its outer instance;
        // the path names no file.
        new GalleryItemClickListener(gallery.new ImageLoadTask()).item_click("/no/such/image.png");

        // An undecodable pick starts no screen and only shows a toast.
        assertNull(shadowOf(gallery).getNextStartedActivity());
        assertEquals("Invalid Image", ShadowToast.getTextOfLatestToast());
    }
}
