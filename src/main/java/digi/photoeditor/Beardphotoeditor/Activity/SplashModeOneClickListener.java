/*
 * Splash screen button handler that picks the first of the splash flows and then hands control to
 * the permission check.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.view.View;

/**
 * Stores mode 1 before the permission check, which then continues with that mode.
 */
class SplashModeOneClickListener implements View.OnClickListener {
    final Splash activity;

    SplashModeOneClickListener(Splash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.nextAction = 1;
        this.activity.checkPermissionAndProceed();
    }
}
