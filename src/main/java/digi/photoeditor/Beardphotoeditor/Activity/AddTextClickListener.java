/*
 * Turns the text typed in the activity's add-text dialog into a centered TextSticker on the
 * sticker view, styled with the color and typeface the activity currently holds, and then closes
 * the dialog. Empty or whitespace-only input shows a toast instead.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.app.Dialog;
import android.text.Layout;
import android.view.View;
import android.widget.Toast;

import com.xiaopo.flying.sticker.TextSticker;

class AddTextClickListener implements View.OnClickListener {
    final EditActivity activity;
    final Dialog addTextDialog;

    AddTextClickListener(EditActivity editActivity, Dialog dialog) {
        this.activity = editActivity;
        this.addTextDialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Trimming means input made only of spaces counts as empty and takes the toast path.
        String text = this.activity.textInput.getText().toString().trim();
        if (text.length() > 0) {
            // A fresh sticker replaces the one textSticker held, so the field refers to the most
            // recently added text sticker.
            this.activity.textSticker = new TextSticker(this.activity);
            this.activity.textSticker.setTextColor(this.activity.textColor);
            this.activity.textSticker.setText(text);
            this.activity.textSticker.setTypeface(this.activity.textTypeface);
            this.activity.textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
            this.activity.textSticker.resizeText();
            this.activity.stickerView.addSticker(this.activity.textSticker);
            this.activity.autoSave = false;
            this.addTextDialog.dismiss();
            return;
        }
        // The dialog stays open so the user can type.
        Toast.makeText(this.activity, "Add Some Text...", Toast.LENGTH_SHORT).show();
    }
}
