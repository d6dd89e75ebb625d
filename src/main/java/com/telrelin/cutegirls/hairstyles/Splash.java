/*
 * Shows a splash layout for five seconds while an interstitial ad loads, then moves to
 * Share_Class, showing the ad first if it has loaded. The ad lives in a static field shared with
 * the delayed task, and both closing the ad and the timer's fallback start Share_Class and finish
 * this activity. The ads SDK is initialized before the ad is created.
 */
package com.telrelin.cutegirls.hairstyles;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Splash extends Activity {
    /**
     * Static, so the delayed runnable and the listener reach it through the class; onDestroy
     * clears it.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Delay in milliseconds before the ad check, 5000 ms being five seconds.
     */
    int splashtime = 5000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < 40) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The ads SDK is initialized with the app id before the interstitial is created and loaded
        // below.
        MobileAds.initialize(this, getResources().getString(R.string.app_id));
        setContentView(R.layout.splash);
        InterstitialAdmob();
        // Must follow InterstitialAdmob, which creates the instance; set earlier, interstitialAd
        // would still be null.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(Splash.this.getApplicationContext(), Share_Class.class);
                Splash.this.startActivity(intent);
                Splash.this.finish();
                super.onAdClosed();
            }
        });
        // After the delay, show the ad if ready, otherwise go straight on, unless the user has left
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips navigation if the activity is already finishing, such as after Back during
                // the wait.
                if (Splash.this.isFinishing()) {
                    return;
                }
                // If the ad shows, navigation waits for onAdClosed; if it has not loaded yet, the
                // ad is skipped for this launch.
                if (Splash.interstitialAd.isLoaded()) {
                    Splash.interstitialAd.show();
                    return;
                }
                Intent intent = new Intent(Splash.this.getApplicationContext(), Share_Class.class);
                Splash.this.startActivity(intent);
                Splash.this.finish();
            }
        }, this.splashtime);
    }

    @Override
    protected void onDestroy() {
        // Releases the static interstitial, whose listener holds this activity.
        interstitialAd = null;
        super.onDestroy();
    }

    /**
     * Creates the interstitial, replacing any earlier instance in the static field, and starts
     * loading it right away.
     */
    public void InterstitialAdmob() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.add_Interstial));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
}
