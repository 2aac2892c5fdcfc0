/*
 * Passes share code 7 to onShareOption, which tries that code's target app package or shows an
 * install hint.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.view.View;

class TwitterClickListener implements View.OnClickListener {
    final MyCreationActivity activity;

    TwitterClickListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onShareOption(7);
    }
}
