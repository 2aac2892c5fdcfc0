/*
 * Passes share code 3 to onShareOption, which tries that code's target app package or shows an
 * install hint.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.view.View;

class FacebookClickListener implements View.OnClickListener {
    final MyCreationActivity activity;

    FacebookClickListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onShareOption(3);
    }
}
