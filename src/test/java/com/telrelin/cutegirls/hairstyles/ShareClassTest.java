package com.telrelin.cutegirls.hairstyles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.util.concurrent.Executor;

import store.StoreStandIn;

@RunWith(RobolectricTestRunner.class)
public class ShareClassTest {
    private static final String PACKAGE = "com.telrelin.cutegirls.hairstyles";
    private HttpServer store;
    /**
     * Counts the tasks handed to the AsyncTask executor, which the tests read as the number of
     * version checks started.
     */
    private int versionChecks;

    @Before
    public void runVersionChecksInPlaceAgainstAStoreWithTheInstalledVersion() throws IOException {
        // With this executor, doInBackground runs inside execute on the test thread, while
        // onPostExecute still waits until the main looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable task) {
                versionChecks++;
                task.run();
            }
        });
        startStore("1.9");
    }

    @After
    public void stopStore() {
        store.stop(0);
        // Without the property, the loader falls back to the public store address; leaving it set
        // would point later tests at a stopped server.
        System.clearProperty("store.url");
    }

    private void startStore(String versionName) throws IOException {
        if (store != null) {
            store.stop(0);
        }
        store = StoreStandIn.start(0, versionName);
        System.setProperty("store.url", "http://127.0.0.1:" + store.getAddress().getPort() + "/store/apps/details?id=");
    }

    private Share_Class startScreen() {
        return Robolectric.buildActivity(Share_Class.class).setup().get();
    }

    private static void assertStartedView(Share_Class screen, String uri) {
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse(uri), started.getData());
    }

    @Test
    public void myButtonOpensTheGrid() {
        Share_Class screen = startScreen();
        Button button = screen.findViewById(R.id.MyButton);
        assertFalse(button.getText().toString().isEmpty());
        button.performClick();
        assertEquals(GridViewActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyLinkViewsThePolicy() {
        Share_Class screen = startScreen();
        screen.findViewById(R.id.privacyLink).performClick();
        assertStartedView(screen, "https://privacy-site.example/privacy-policy");
    }

    @Test
    public void backShowsWholeWindowExitDialog() {
        Share_Class screen = startScreen();
        screen.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().height);
        // No closes the dialog and keeps the screen. The second back press reopens the dialog to
        // try rate and then yes.
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());

        screen.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rate).performClick();
        assertStartedView(screen, "https://play.google.com/store/apps/details?id=" + PACKAGE);
        dialog.findViewById(R.id.yes).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void offlineShowsPart1AndRunsNoVersionCheck() {
        // With no active network, part1 shows and versionChecks stays 0, so the loader is never
        // started.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Share_Class screen = startScreen();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.part1).getVisibility());
        assertEquals(0, versionChecks);
    }

    @Test
    public void newerStoreVersionShowsUpdateDialog() throws IOException {
        // Against 1.9, the loader splits 1.10 into 1 and 10. The first parts match and 10 > 9, so
        // it reports an update, where a plain string comparison would not.
        startStore("1.10");
        Share_Class screen = startScreen();
        assertEquals(1, versionChecks);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(screen.getString(R.string.app_name), ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Your App Need To Be Update Now", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the click handling posted to the main looper run before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertStartedView(screen, "market://details?id=" + PACKAGE);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancleDismissesTheUpdateDialog() {
        Share_Class screen = startScreen();
        // Calls the listener directly, so the dialog appears without a store answer.
        screen.onGetResponse(true);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * Runs the loader once and returns what its listener was told. The idle lets onPostExecute
     * run; null would mean the listener was never called.
     */
    private Boolean check() {
        final Boolean[] answer = new Boolean[1];
        new GooglePlayStoreAppVersionNameLoader(RuntimeEnvironment.getApplication(), new WSCallerVersionListener() {
            @Override
            public void onGetResponse(boolean isUpdateAvailable) {
                answer[0] = isUpdateAvailable;
            }
        }).execute(new String[0]);
        shadowOf(Looper.getMainLooper()).idle();
        return answer[0];
    }

    @Test
    public void equalOrOlderStoreVersionGivesNoUpdate() throws IOException {
        // 1.9 against 1.9 has every part equal, so the loop ends and gives false; with 1.8.9 the
        // second part, 8 < 9, gives false.
        assertFalse(check());
        startStore("1.8.9");
        assertFalse(check());
    }

    @Test
    public void storeThatDoesNotAnswerGivesNoUpdate() {
        // With the server stopped, opening the URL fails, doInBackground returns null and the
        // listener hears false.
        store.stop(0);
        assertFalse(check());
    }
}
