package digi.photoeditor.Beardphotoeditor.Activity;

import android.content.DialogInterface;

/**
 * Confirms wiping the app folder; any button other than these two is ignored.
 */
class DeleteAllDialogListener implements DialogInterface.OnClickListener {
    final MyCreationActivity activity;

    DeleteAllDialogListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 is the positive button, -2 the negative one
        switch (which) {
            // Yes runs the deletion, then falls through so the dialog still closes.
            case -1:
                this.activity.deleteAllImages();
                // fall through
            case -2:
                dialog.dismiss();
                return;
        }
    }
}
