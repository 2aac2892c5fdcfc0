/*
 * Routes a choice in the image-source dialog by comparing the chosen label's text, telling the
 * edit screen to capture or pick an image, or closing the dialog.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.content.DialogInterface;

class ImageSourceDialogListener implements DialogInterface.OnClickListener {
    final CharSequence[] items;
    final EditActivity activity;

    ImageSourceDialogListener(EditActivity editActivity, CharSequence[] items) {
        this.activity = editActivity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {

        // Labels are matched by exact text, so any entry other than these three does nothing.
        if (this.items[item].equals("Take Photo")) {
            this.activity.tempName = "Take Photo";
            this.activity.captureImage();
        } else if (this.items[item].equals("Choose from Library")) {
            this.activity.tempName = "Take Photo";
            this.activity.pickImage();
        } else if (this.items[item].equals("Cancel")) {
            dialog.dismiss();
        }
    }
}
