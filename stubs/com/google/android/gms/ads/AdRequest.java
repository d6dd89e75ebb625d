package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK request: it carries nothing that the stand-in reads. */
public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
