/*
 * Turns a finished slider drag into a contrast offset, centred the same way as brightness, and
 * restarts the transform only when the offset changes.
 */
package app.photo.filter;

import android.widget.SeekBar;
import app.photo.util.AsyncTaskCompat;
import digi.photoeditor.Beardphotoeditor.all.ImageTransformTask;

class ContrastSeekListener implements SeekBar.OnSeekBarChangeListener {

	final ContrastFilter owner;

	ContrastSeekListener(ContrastFilter owner) {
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
		int newOffset = seekBar.getProgress() - owner.maxProgress / 2;
		if (owner.offset != newOffset) {
			owner.offset = newOffset;
			// A zero offset is replaced by 1.
			if (owner.offset == 0) {
				// Because the stored value becomes 1, the centre gives a factor of 1.0201, and a
				// later release one step right of centre counts as unchanged.
				owner.offset = 1;
			}
			if (owner.task != null && !owner.task.isCancelled()) {
				owner.task.cancel(true);
			}
			owner.task = new ImageTransformTask(owner.bitmap, owner, owner.progressDialog, owner.callback);
			AsyncTaskCompat.executeTask(owner.task);
		}
	}
}
