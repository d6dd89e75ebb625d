package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK listener: told when the stand-in interstitial closes. */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
