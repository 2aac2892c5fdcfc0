/*
 * Applies a finished slider drag to the channel filter: the position divided by the maximum
 * becomes scale, and a new task starts on every release, even when the scale is unchanged.
 */
package app.photo.filter;

import android.widget.SeekBar;
import app.photo.util.AsyncTaskCompat;
import digi.photoeditor.Beardphotoeditor.all.ImageTransformTask;

class ChannelSeekListener implements SeekBar.OnSeekBarChangeListener {

	final ChannelScaleFilter owner;

	ChannelSeekListener(ChannelScaleFilter owner) {
		this.owner = owner;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// The float cast keeps the fraction: progress 40 of 100 gives 0.4, a multiplier of 1.4.
		owner.scale = (float) seekBar.getProgress() / owner.maxProgress;
		if (owner.task != null && !owner.task.isCancelled()) {
			// Stops the previous run before starting one with the new scale.
			owner.task.cancel(true);
		}
		owner.task = new ImageTransformTask(owner.bitmap, owner, owner.progressDialog, owner.callback);
		AsyncTaskCompat.executeTask(owner.task);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}
}
