/*
 * Passes share code 1 to onShareOption, which tries that code's target app package or shows an
 * install hint.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.view.View;

class WhatsappClickListener implements View.OnClickListener {
    final MyCreationActivity activity;

    WhatsappClickListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onShareOption(1);
    }
}
