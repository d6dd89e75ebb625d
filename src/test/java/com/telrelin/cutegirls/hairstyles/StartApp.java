package com.telrelin.cutegirls.hairstyles;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.FutureTask;

/**
 * The start: launches the manifest's launcher activity as Android would, lets the splash time
 * pass, closes the stand-in interstitial if one shows, and prints the screen reached. Run by the
 * README's start command; its name keeps it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Dialog ad = ShadowDialog.getLatestDialog();
        if (ad != null && ad.isShowing()) {
            System.out.println("interstitial stand-in shown; closing it");
            ad.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Robolectric only records started intents, so the next screen is built here from the
        // splash's recorded one.
        Activity screen = launch(shadowOf(splash).getNextStartedActivity());
        // Waits for the version check, which runs on AsyncTask's serial executor.
        FutureTask<Void> afterVersionCheck = new FutureTask<>(new Runnable() {
            @Override
            public void run() {
            }
        }, null);
        // The serial executor runs tasks one at a time in order, so this empty task ends only
        // after the version check queued before it. get blocks until then, and the idle below runs
        // the check's onPostExecute.
        AsyncTask.SERIAL_EXECUTOR.execute(afterVersionCheck);
        afterVersionCheck.get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("screen reached: " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Skips the closed interstitial, which ShadowDialog can still report as the latest dialog.
        if (dialog != null && dialog != ad && dialog.isShowing()) {
            System.out.println("dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    private static void printTexts(View view) {
        // isShown leaves out views that are hidden themselves or sit under a hidden parent.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
