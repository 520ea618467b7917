/*
 * Robolectric tests for the gallery of saved images (CreationActivity) and for the share screen
 * (Save_ShareActivity), using files written straight into AdManager.folderPath. setUp points
 * Robolectric's external storage at that folder's grandparent so the FileProvider root contains
 * it, empties the folder and resets AdManager.clickCount. Helpers write a stub file, advance the
 * main looper, open a grid cell's popup and check that a share intent carries a content URI under
 * the app's provider authority. Grid order, deletion, the empty view, the chooser, direct sharing
 * to an installed package and the home button are each checked from real clicks.
 */
package com.mibezo.photoeditor.fotoappphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mibezo.photoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import unnamed.AdManager;

@RunWith(RobolectricTestRunner.class)
public class CreationShareTest {
    /**
     * The app's save folder, resolved from the static AdManager.folderPath at the start of each
     * test.
     */
    private File folder;

    @Before
    public void setUp() {
        folder = new File(AdManager.folderPath);
        // AdManager.folderPath is fixed at the class's first load, in whichever test that was, while
        // Robolectric gives each test its own storage directory: keep the external root (FileProvider's) above it.
        ShadowEnvironment.setExternalStorageDirectory(folder.getParentFile().getParentFile().toPath());
        // The folder is created if missing and then emptied, so each test sees only the files it
        // writes itself.
        folder.mkdirs();
        for (File f : folder.listFiles()) f.delete();
        // clickCount is static and would otherwise carry over from whichever test ran before.
        AdManager.clickCount = 0;
    }

    /**
     * The file holds three bytes and is not a decodable image; the grid still lists it, which
     * shows that listing goes by file name and extension.
     */
    private File write(String name) throws Exception {
        File f = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3});
        }
        return f;
    }

    /**
     * Advances the main looper by one second of virtual time, running posted and delayed work such
     * as the grid load, popup display and deletions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Clicks the popup_menu button of the given grid cell, idles so the popup is shown, and
     * returns the content view of the latest PopupWindow so its actions can be clicked.
     */
    private static View openPopup(CreationActivity activity, RecyclerView grid, int cell) {
        grid.getChildAt(cell).findViewById(R.id.popup_menu).performClick();
        idle();
        return shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Checks that the intent is a SEND whose stream is a content URI under the app's FileProvider
     * authority, and returns that URI.
     */
    private static Uri sharedUri(Intent send) {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.mibezo.photoeditor.provider", uri.getAuthority());
        return uri;
    }

    @Test
    public void gridListsImagesNewestNameFirstDeletesAndOpensShareScreen() throws Exception {
        write("a.jpg");
        write("b.png");
        write("c.jpeg");
        write("notes.txt");
        CreationActivity activity = Robolectric.buildActivity(CreationActivity.class).setup().get();
        idle();
        RecyclerView grid = activity.findViewById(R.id.lv_my_creation);
        // Four files are written, but notes.txt is not an image, so the grid shows three cells.
        assertEquals(3, grid.getChildCount());
        // The names sort descending, c > b > a, so c.jpeg comes first.
        assertEquals("c.jpeg", activity.imageFiles.get(0).getName());

        openPopup(activity, grid, 0).findViewById(R.id.delete_RelativeLayout).performClick();
        idle();
        assertFalse(new File(folder, "c.jpeg").exists());
        // After c.jpeg is deleted, a.jpg, b.png and notes.txt remain, which makes three.
        assertEquals(3, folder.list().length);
        assertEquals(2, grid.getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.colorTransparent_Layout).getVisibility());

        // After the deletion, b.png is cell 0 and a.jpg is cell 1, so tapping cell 1 must open the
        // share screen with a.jpg's path.
        grid.getChildAt(1).findViewById(R.id.imageView1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Save_ShareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(new File(folder, "a.jpg").toString(), next.getStringExtra("path"));
    }

    @Test
    public void popupSharesTheFileAndDeletingTheLastShowsTheEmptyView() throws Exception {
        write("only.png");
        CreationActivity activity = Robolectric.buildActivity(CreationActivity.class).setup().get();
        idle();
        RecyclerView grid = activity.findViewById(R.id.lv_my_creation);
        View empty = activity.findViewById(R.id.rv_no_image);
        assertEquals(View.GONE, empty.getVisibility());

        // Sharing from the popup wraps the SEND intent in a chooser; the inner intent is taken
        // from EXTRA_INTENT and checked.
        openPopup(activity, grid, 0).findViewById(R.id.share_RelativeLayout).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        sharedUri(chooser.getParcelableExtra(Intent.EXTRA_INTENT));

        openPopup(activity, grid, 0).findViewById(R.id.delete_RelativeLayout).performClick();
        idle();
        // Deleting the only image empties the folder and makes the rv_no_image view visible in
        // place of the grid.
        assertEquals(0, folder.list().length);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void shareScreenSharesToChooserOrInstalledAppAndGoesHome() throws Exception {
        File image = write("shot.png");
        // The share screen receives the image as a "path" string extra, the same way the editors
        // pass their saved file.
        Intent start = new Intent().putExtra("path", image.toString());
        Save_ShareActivity activity = Robolectric.buildActivity(Save_ShareActivity.class, start).setup().get();
        idle();

        activity.findViewById(R.id.btnShareMore).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        sharedUri(send);

        // Only the second of the two named packages is installed: the file goes to it.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp.w4b";
        shadowOf(activity.getPackageManager()).installPackage(info);
        // With only the business package installed, the WhatsApp button sends the file directly to
        // that package with no chooser.
        activity.findViewById(R.id.btnWhatsApp).performClick();
        Intent direct = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp.w4b", direct.getPackage());
        sharedUri(direct);

        // The new-photo button leads back to MainActivity.
        activity.findViewById(R.id.btn_new).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
