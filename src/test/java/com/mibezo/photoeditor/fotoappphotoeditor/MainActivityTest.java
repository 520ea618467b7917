package com.mibezo.photoeditor.fotoappphotoeditor;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.mibezo.photoeditor.R;
import com.mibezo.photoeditor.fotoappphotoeditor.Gallery.GalleryActivity;
import com.mibezo.photoeditor.fotoappphotoeditor.Splash.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import unnamed.AdManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        AdManager.clickCount = 0;
    }

    private MainActivity start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Past the 800 ms tap debounce.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        return activity;
    }

    /** The class name of the next screen this one started, the action of a request without one, or null. */
    private String started() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    @Test
    public void entryAsksForStorageThenSetsItsCodeAndOpensGallery() {
        start();
        activity.blurLayout.performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started());
        assertNull(started());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        activity.blurLayout.performClick();
        assertEquals(400, MainActivity.pendingAction);
        assertEquals(GalleryActivity.class.getName(), started());

        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        activity.creationLayout.performClick();
        assertEquals(CreationActivity.class.getName(), started());
    }

    @Test
    public void offlineShowsDialogAndToastOpensNothingAndRetryClosesDialogOnceOnline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        start();
        Dialog page = activity.page;
        assertTrue(page.isShowing());

        activity.dripLayout.performClick();
        assertEquals("Please Connect Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(started());

        shadowOf(cm).setActiveNetworkInfo(online);
        page.findViewById(R.id.img_views).performClick();
        assertFalse(page.isShowing());
    }

    @Test
    public void backShowsExitDialogWhoseExitLeaves() {
        start().onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.exit_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsIconOpensSettingsScreen() {
        start().settingView.performClick();
        assertEquals(SettingsActivity.class.getName(), started());
    }
}
