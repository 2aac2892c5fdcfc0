/*
 * Copies the opacity bar's value into the edit screen's shared progress field. When a drag ends,
 * it redraws the selected item with that alpha and lifts the brightness bar to at least 100.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.util.Log;
import android.widget.SeekBar;

/**
 * Shares effectProgress with the blur listener, so whichever bar moved last sets the value.
 */
class OpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final EffectApplier applier;

    OpacitySeekBarListener(EffectApplier effectApplier) {
        this.applier = effectApplier;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // A value of 0 is treated as full opacity (100)
        if (this.applier.activity.effectProgress == 0) {
            this.applier.activity.effectProgress = 100;
        }
        // The source passed here is workBitmap each time, not whatever the item currently shows.
        this.applier.activity.currentItem.setImageBitmap(this.applier.activity.withAlpha(this.applier.activity.workBitmap, this.applier.activity.effectProgress));
        this.applier.activity.currentItem.invalidate();
        int minrange;
        int va = this.applier.activity.brightnessSeekBar.getProgress();
        // Keeps the brightness bar at 100 or more: progress 40 becomes 100, while progress 150
        // stays 150.
        if (va < 100) {
            minrange = 100;
        } else {
            minrange = va;
        }
        this.applier.activity.brightnessSeekBar.setProgress(minrange);
        Log.d("EditActivity", "selected img opacity chnage calledd..." + this.applier.activity.effectProgress);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only stores the value; the item is redrawn only when the touch ends.
        this.applier.activity.effectProgress = progress;
    }
}
