/*
 * Receives the typeface fetched by a font request started in FontSelectListener, stores it as the
 * activity's text typeface and shows it in the text input, so AddTextClickListener uses it for the
 * next text sticker.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.graphics.Typeface;
import android.support.v4.provider.FontsContractCompat;

class FontLoadCallback extends FontsContractCompat.FontRequestCallback {
    final FontSelectListener owner;

    FontLoadCallback(FontSelectListener fontSelectListener) {
        this.owner = fontSelectListener;
    }

    @Override // android.support.v4.provider.FontsContractCompat.FontRequestCallback
    public void onTypefaceRetrieved(Typeface typeface) {
        EditActivity activity = this.owner.activity;
        activity.textTypeface = typeface;
        activity.textInput.setTypeface(this.owner.activity.textTypeface);
    }
}
