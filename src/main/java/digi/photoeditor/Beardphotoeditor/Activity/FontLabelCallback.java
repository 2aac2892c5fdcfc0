/*
 * Applies a font that ResourcesCompat loads asynchronously to the label of one font spinner row,
 * so each font name shows in its own typeface once it arrives.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.graphics.Typeface;

class FontLabelCallback extends android.support.v4.content.res.ResourcesCompat.FontCallback {

    final EditActivity.FontSpinnerAdapter adapter;
    /**
     * Each callback keeps the holder of the row that asked for the font.
     */
    final EditActivity.FontSpinnerAdapter.ViewHolder holder;

    FontLabelCallback(EditActivity.FontSpinnerAdapter adapter, EditActivity.FontSpinnerAdapter.ViewHolder holder) {
        this.adapter = adapter;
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
    public void onFontRetrievalFailed(int reason) {
    }
}
