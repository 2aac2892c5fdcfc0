package digi.photoeditor.Beardphotoeditor.Activity;

import android.graphics.Typeface;

class FontLoadCallback2 extends android.support.v4.content.res.ResourcesCompat.FontCallback {

    final EditActivity.FontSpinnerAdapter loader;
    final EditActivity.FontSpinnerAdapter.ViewHolder holder;

    FontLoadCallback2(EditActivity.FontSpinnerAdapter loader, EditActivity.FontSpinnerAdapter.ViewHolder holder) {
        this.loader = loader;
        this.holder = holder;
    }

    /**
     * Sets the delivered typeface on the label of the holder captured at creation.
     */
    @Override
    public void onFontRetrieved(Typeface tf) {
        holder.label.setTypeface(tf);
    }

    /**
     * This overload does nothing, so the label keeps its current typeface.
     */
    @Override
    public void onFontRetrievalFailed(int arg0) {
    }
}
