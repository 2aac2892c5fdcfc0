/*
 * loadAd fetches and shows nothing, and only records a non-null request.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner (no real ads): a view that layouts can hold and that records
 * its state.
 */
public class AdView extends View {
    boolean loaded;
    boolean paused;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        loaded = request != null;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        loaded = false;
    }
}
