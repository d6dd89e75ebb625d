/*
 * Shows the images in a swipeable full-screen pager, opening at the index carried in the launching
 * intent's "position" extra, with an adaptive banner ad in its own container and an interstitial
 * ad shown between pages. onCreate wires the views, starts the banner load, builds the pager, then
 * creates the interstitial and requests its first ad. The interstitial is reloaded each time it is
 * closed, and the page listener shows it only once a load has finished, so a qualifying page
 * change before then shows nothing.
 */
package com.telrelin.cutegirls.hairstyles;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.telrelin.cutegirls.hairstyles.adapter.FullScreenImageAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class FullScreenViewActivity extends Activity {
    FrameLayout adContainerView;
    AdView adView;
    private FullScreenImageAdapter adapter;
    InterstitialAd mInterstitialAd;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is set on every device whose API level is below 40, hiding the status bar for
        // this window.
        if (Build.VERSION.SDK_INT < 40) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_fullscreen_view);
        this.viewPager = (ViewPager) findViewById(R.id.pager);
        this.adContainerView = (FrameLayout) findViewById(R.id.ad_view_container);
        this.adView = new AdView(this);
        // The ad unit id must be set before the view loads an ad; loadBanner runs right after the
        // view is attached.
        this.adView.setAdUnitId(getString(R.string.add_banner));
        this.adContainerView.addView(this.adView);
        loadBanner();
        Intent i = getIntent();
        // A missing extra falls back to the first page, index 0.
        int position = i.getIntExtra("position", 0);
        this.adapter = new FullScreenImageAdapter(this);
        this.viewPager.setAdapter(this.adapter);
        this.viewPager.setCurrentItem(position);
        this.mInterstitialAd = new InterstitialAd(this);
        this.mInterstitialAd.setAdUnitId(getResources().getString(R.string.add_Interstial));
        // An interstitial can be shown once per load, so closing it triggers a fresh request; the
        // next show waits for that load to finish.
        this.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                FullScreenViewActivity.this.requestNewInterstitial();
                super.onAdClosed();
            }
        });
        requestNewInterstitial();
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            // Show the interstitial on every eighth page
            @Override
            public void onPageSelected(int arg0) {
                // Selecting index 0, 8, 16 and so on shows it; index 7 or 9 never does, and
                // swiping back to page 0 also counts.
                if (arg0 % 8 == 0 && FullScreenViewActivity.this.mInterstitialAd.isLoaded()) {
                    FullScreenViewActivity.this.mInterstitialAd.show();
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * Back closes only this screen, returning to the activity that launched it.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Builds a plain request with no extras; isLoaded stays false until the load completes.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        this.mInterstitialAd.loadAd(adRequest);
    }

    private void loadBanner() {
        // The banner request, unlike the interstitial ones, registers a fixed test device id.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        AdSize adSize = getAdSize();
        this.adView.setAdSize(adSize);
        this.adView.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to density-independent units for the adaptive size:
     * 1080 px at density 2.625 gives 411.43, truncated by the cast to 411.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
