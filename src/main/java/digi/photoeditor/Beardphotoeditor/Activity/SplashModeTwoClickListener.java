/*
 * Records action 2 in the splash's nextAction before asking it to check permissions and proceed,
 * so that step sees the choice.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.view.View;

class SplashModeTwoClickListener implements View.OnClickListener {
    final Splash activity;

    SplashModeTwoClickListener(Splash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.nextAction = 2;
        this.activity.checkPermissionAndProceed();
    }
}
