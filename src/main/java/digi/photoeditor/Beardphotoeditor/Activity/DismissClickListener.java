/*
 * Closes the add-text dialog on click without creating a sticker, the cancel counterpart of
 * AddTextClickListener's confirm path.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final EditActivity activity;
    final Dialog addTextDialog;

    DismissClickListener(EditActivity editActivity, Dialog dialog) {
        this.activity = editActivity;
        this.addTextDialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.addTextDialog.dismiss();
    }
}
