/*
 * Sends a click on the splash screen's rate button to the activity's store-opening method.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.view.View;

class RateClickListener implements View.OnClickListener {
    final Splash activity;

    RateClickListener(Splash splash) {
        this.activity = splash;
    }

    @Override
    public void onClick(View view) {

        this.activity.rateApp();
    }
}
