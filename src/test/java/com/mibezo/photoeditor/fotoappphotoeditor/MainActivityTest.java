/*
 * Checks the home screen's entries. Each entry first needs storage permission, then records a
 * static action code in MainActivity.pendingAction and opens the gallery, while the creations and
 * settings icons open their screens directly. Without a network the screen shows a dialog and
 * refuses entries; its retry button closes the dialog once online, and destroying the screen
 * unregisters its connectivity receiver. start() builds the screen and idles past the tap
 * debounce, and started() pops one started intent per call.
 */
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
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;
import com.mibezo.photoeditor.R;
import com.mibezo.photoeditor.fotoappphotoeditor.Gallery.GalleryActivity;
import com.mibezo.photoeditor.fotoappphotoeditor.Splash.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import unnamed.AdManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // A static counter that would otherwise carry over from the previous test.
        AdManager.clickCount = 0;
    }

    private MainActivity start() {
        // The controller is kept so a test can later drive pause, stop and destroy.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Past the 800 ms tap debounce.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        return activity;
    }

    /** The class name of the next screen this one started, the action of a request without one, or null. */
    private String started() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A permission request has no component, so its action is returned instead; each call
        // consumes one intent from the shadow's queue.
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    @Test
    public void entryAsksForStorageThenSetsItsCodeAndOpensGallery() {
        start();
        activity.blurLayout.performClick();
        // Without the grant the tap only requests permissions; the null that follows shows that no
        // gallery was queued behind the request.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started());
        assertNull(started());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        activity.blurLayout.performClick();
        // The blur entry's code is 400, set before the gallery opens so that screen can read it.
        assertEquals(400, MainActivity.pendingAction);
        assertEquals(GalleryActivity.class.getName(), started());

        // Idles past the debounce so the next tap is not ignored.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        activity.creationLayout.performClick();
        assertEquals(CreationActivity.class.getName(), started());
    }

    @Test
    public void offlineShowsDialogAndToastOpensNothingAndRetryClosesDialogOnceOnlineAndDestroyUnregisters() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so the test can restore it later to go online again.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // Permissions are granted first, so the offline check refuses the drip tap instead of a
        // permission request stopping it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        start();
        Dialog page = activity.page;
        assertTrue(page.isShowing());

        activity.dripLayout.performClick();
        assertEquals("Please Connect Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(started());

        shadowOf(cm).setActiveNetworkInfo(online);
        // The dialog's retry button dismisses it only now that a network is active.
        page.findViewById(R.id.img_views).performClick();
        assertFalse(page.isShowing());

        controller.pause().stop().destroy();
        // No receiver for the connectivity broadcast remains after destroy.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).isEmpty());
    }

    @Test
    public void nativeAdGetsItsMediaContent() {
        MediaContent media = new MediaContent() { };
        // asked counts the getMediaContent calls; a one-element array lets the anonymous ad class
        // update it.
        int[] asked = {0};
        NativeAd ad = new NativeAd() {
            public String getHeadline() { return "Headline"; }
            public String getBody() { return "Body"; }
            public String getCallToAction() { return "Install"; }
            public Image getIcon() { return null; }
            public MediaContent getMediaContent() { asked[0]++; return media; }
        };
        View layout = LayoutInflater.from(start()).inflate(R.layout.native_big, null);
        activity.populateNativeAd(ad, layout.findViewById(R.id.ad_view));
        // populateNativeAd must ask for the media content exactly once.
        assertEquals(1, asked[0]);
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
