/*
 * Forwards every click on its view to the owning MyCreationActivity's confirmDelete, holding no
 * state besides that activity reference.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.view.View;

/**
 * Shows the single-image delete dialog while the bottom bar is visible, otherwise the delete-all
 * dialog.
 */
class DeleteClickListener implements View.OnClickListener {
    final MyCreationActivity activity;

    DeleteClickListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.confirmDelete();
    }
}
