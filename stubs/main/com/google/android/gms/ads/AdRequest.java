/*
 * The Builder offers only build(), which gives an empty request.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's request (no real ads): a plain value built by its Builder.
 */
public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
