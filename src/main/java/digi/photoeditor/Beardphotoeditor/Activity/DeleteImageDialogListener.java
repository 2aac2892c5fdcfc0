/*
 * Confirms deletion of the image that is open in the full view. Yes deletes it using the
 * activity's selectedUri and selectedPosition, which showSelectedImage set, and then returns to
 * album mode. Either button dismisses the dialog.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.content.DialogInterface;

class DeleteImageDialogListener implements DialogInterface.OnClickListener {
    final MyCreationActivity activity;

    DeleteImageDialogListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                this.activity.adapter.deleteImage(String.valueOf(this.activity.selectedUri), this.activity.selectedPosition);
                this.activity.hideBottomBar();
                // fall through
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                return;
        }
    }
}
