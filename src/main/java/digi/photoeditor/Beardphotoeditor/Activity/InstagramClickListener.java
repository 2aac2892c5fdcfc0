/*
 * Passes share code 2 to onShareOption, which tries that code's target app package or shows an
 * install hint.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.view.View;

class InstagramClickListener implements View.OnClickListener {
    final MyCreationActivity activity;

    InstagramClickListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onShareOption(2);
    }
}
