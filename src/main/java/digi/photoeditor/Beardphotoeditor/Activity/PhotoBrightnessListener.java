/*
 * Passes every move of the editor's brightness bar to EditActivity.applyBrightness on the preview
 * image.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.widget.SeekBar;

class PhotoBrightnessListener implements SeekBar.OnSeekBarChangeListener {

    final EditActivity activity;

    PhotoBrightnessListener(EditActivity activity) {
        this.activity = activity;
    }

    /**
     * fromUser is ignored, so setProgress from code also repaints. Progress 0 passes 50 and
     * progress 100 passes 150.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // progress is offset by 50 before it is applied
        activity.applyBrightness(activity.previewImage, progress + 50);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
