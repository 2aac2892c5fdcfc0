/*
 * Records action 3 in the splash's nextAction before asking it to check permissions and proceed,
 * so that step sees the choice.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.view.View;

class SplashModeThreeClickListener implements View.OnClickListener {
    final Splash activity;

    SplashModeThreeClickListener(Splash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.nextAction = 3;
        this.activity.checkPermissionAndProceed();
    }
}
