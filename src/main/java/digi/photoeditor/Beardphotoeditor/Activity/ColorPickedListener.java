/*
 * Receives the color chosen in an AmbilWarna picker and makes it the text color: it tints a circle
 * drawable for the color button and recolors the text input. Cancelling changes nothing.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

import digi.photoeditor.Beardphotoeditor.R;
import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickedListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final EditActivity activity;

    ColorPickedListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override // yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener
    public void onCancel(AmbilWarnaDialog dialog) {
    }

    @Override // yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener
    public void onOk(AmbilWarnaDialog dialog, int color) {
        Drawable drawable = this.activity.getApplicationContext().getResources().getDrawable(R.drawable.circle);
        // SRC_ATOP keeps the circle's shape and paints it in the chosen color.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        // setBackground needs API 16; below that the button keeps its old look, but textColor and
        // the input still update.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.activity.colorButton.setBackground(drawable);
        }
        this.activity.textColor = color;
        this.activity.textInput.setTextColor(this.activity.textColor);
    }
}
