/*
 * Has only the close callback.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's listener (no real ads): InterstitialAd.show() reports the close here.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
