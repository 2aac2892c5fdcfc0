/*
 * Links a seek bar to the EditActivity reached through an EffectApplier, with the activity's
 * effectProgress field carrying the value from the change callback to the release callback.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.widget.SeekBar;

/**
 * Blurs only when the thumb is released. Dragging just records the progress.
 */
class BlurSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final EffectApplier applier;

    BlurSeekBarListener(EffectApplier effectApplier) {
        this.applier = effectApplier;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // A value of 0 is raised to the minimum of 1
        if (this.applier.activity.effectProgress == 0) {
            this.applier.activity.effectProgress = 1;
        }
        // workBitmap is always the source, so each release replaces the last blur rather than
        // adding to it.
        this.applier.activity.currentItem.setImageBitmap(this.applier.activity.blurBitmap(this.applier.activity.workBitmap, 1.0f, this.applier.activity.effectProgress));
        // The blur was just made at scale 1.0f, i.e. full size, with effectProgress as radius, so
        // 5 averages up to 11 pixels along each axis; invalidate then redraws the item.
        this.applier.activity.currentItem.invalidate();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every change, from the user or from code, overwrites effectProgress, and nothing is
        // drawn until release.
        this.applier.activity.effectProgress = progress;
    }
}
