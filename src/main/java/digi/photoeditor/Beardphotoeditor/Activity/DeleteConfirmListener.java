/*
 * Answers the per-item delete confirmation that DeleteImageClickListener builds. The positive
 * button asks the adapter to delete the tapped image, using the owner's URI string and grid
 * position. Either button then dismisses the dialog.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteImageClickListener owner;

    DeleteConfirmListener(DeleteImageClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // String.valueOf gives back the path text that the URI was parsed from, and the
                // deletion query matches this text against the _data column.
                this.owner.adapter.deleteImage(String.valueOf(this.owner.uri), this.owner.position);
                // fall through
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                return;
        }
    }
}
