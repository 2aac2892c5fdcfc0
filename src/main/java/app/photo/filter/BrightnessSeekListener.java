/*
 * Turns a finished slider drag into a new brightness run: the centred position becomes the
 * filter's offset, and only a changed offset cancels the running task and starts another.
 */
package app.photo.filter;

import android.widget.SeekBar;
import app.photo.util.AsyncTaskCompat;
import digi.photoeditor.Beardphotoeditor.all.ImageTransformTask;

class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {

	final BrightnessFilter owner;

	BrightnessSeekListener(BrightnessFilter owner) {
		this.owner = owner;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Progress 0..100 minus 50 gives an offset of -50..50, so progress 70 gives 20.
		int newOffset = seekBar.getProgress() - owner.maxProgress / 2;
		if (owner.offset != newOffset) {
			owner.offset = newOffset;
			if (owner.task != null && !owner.task.isCancelled()) {
				owner.task.cancel(true);
			}
			owner.task = new ImageTransformTask(owner.bitmap, owner, owner.progressDialog, owner.callback);
			AsyncTaskCompat.executeTask(owner.task);
		}
	}
}
