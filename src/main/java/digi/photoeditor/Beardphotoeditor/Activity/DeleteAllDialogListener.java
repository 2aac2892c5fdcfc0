/*
 * Handles both buttons of the delete-all confirmation. The positive button deletes every image
 * through the activity and then falls into the dismiss step, and the negative button only
 * dismisses.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.content.DialogInterface;

class DeleteAllDialogListener implements DialogInterface.OnClickListener {
    final MyCreationActivity activity;

    DeleteAllDialogListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                this.activity.deleteAllImages();
                // fall through
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                return;
        }
    }
}
