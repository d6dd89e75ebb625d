/*
 * Robolectric tests of the splash screen's timed hand-off. When the splash time runs out, a loaded
 * interstitial shows, and its close starts Share_Class and finishes the splash. With no ad loaded,
 * Share_Class starts at once. A back press during the wait stops both.
 */
package com.telrelin.cutegirls.hairstyles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void loadedAdShowsAfterSplashTimeAndItsCloseOpensStartScreen() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // After 4 s nothing has happened, and one more second brings the ad, so the splash time is
        // over 4 s and at most 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // The splash stays open while the ad shows and finishes only after the close.
        assertFalse(splash.isFinishing());

        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Share_Class.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutNetworkNoAdLoadsAndSplashOpensStartScreenAtOnce() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Share_Class.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backDuringSplashTimeLeavesWithoutAdOrStartScreen() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Back is pressed before the timer fires; after the full 5 s, neither the ad nor
        // Share_Class appears.
        splash.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
