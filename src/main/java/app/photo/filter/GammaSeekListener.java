/*
 * Turns a finished slider drag into a gamma value shared by all three channels and restarts the
 * transform when the raw position changes; unlike the brightness and contrast listeners, it does
 * not centre the position.
 */
package app.photo.filter;

import android.widget.SeekBar;
import app.photo.util.AsyncTaskCompat;
import digi.photoeditor.Beardphotoeditor.all.ImageTransformTask;

class GammaSeekListener implements SeekBar.OnSeekBarChangeListener {

	final GammaFilter owner;

	GammaSeekListener(GammaFilter owner) {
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
		if (owner.offset != seekBar.getProgress()) {
			owner.offset = seekBar.getProgress();
			// Avoids a zero gamma.
			if (owner.offset == 0) {
				owner.offset = 1;
			}
			// Dividing by 30/3 = 10 gives a gamma of 0.1..3.0: progress 20 gives 2.0, and the
			// replaced 0 gives 0.1.
			owner.redGamma = owner.offset / (owner.maxProgress / 3.0f);
			owner.greenGamma = owner.redGamma;
			owner.blueGamma = owner.redGamma;
			if (owner.task != null && !owner.task.isCancelled()) {
				owner.task.cancel(true);
			}
			owner.task = new ImageTransformTask(owner.bitmap, owner, owner.progressDialog, owner.callback);
			AsyncTaskCompat.executeTask(owner.task);
		}
	}
}
