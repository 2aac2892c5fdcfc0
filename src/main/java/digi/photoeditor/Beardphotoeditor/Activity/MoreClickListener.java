/*
 * Routes clicks on its view to the owning MyCreationActivity's share-option handler, holding only
 * that activity reference.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.view.View;

class MoreClickListener implements View.OnClickListener {

    final MyCreationActivity activity;

    MoreClickListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    /**
     * Every click sends the fixed option code 6 to onShareOption.
     */
    @Override
    public void onClick(View v) {
        activity.onShareOption(6);
    }
}
