/*
 * Finishes the share activity when any view this listener is registered on is clicked, closing
 * that screen.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ShareActivity activity;

    CloseClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
