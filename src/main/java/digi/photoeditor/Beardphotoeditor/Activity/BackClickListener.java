/*
 * Turns a click on any view this listener is set on into the creation activity's own back handling
 * through its onBackPressed.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MyCreationActivity activity;

    BackClickListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
