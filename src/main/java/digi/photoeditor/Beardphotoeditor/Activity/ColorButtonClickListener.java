/*
 * Opens the text colour picker from the add-text dialog's colour button, calling
 * EditActivity.showColorPicker on every click.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.view.View;

class ColorButtonClickListener implements View.OnClickListener {
    final EditActivity activity;

    ColorButtonClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.showColorPicker();
    }
}
