/*
 * Shared state for slider-driven filters: attach stores the slider, source bitmap, current task
 * and result listener, then lets the subclass set the slider range and register its listener,
 * which later reads offset and these fields.
 */
package app.photo.filter;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.widget.SeekBar;
import digi.photoeditor.Beardphotoeditor.all.ImageTransformTask;
import digi.photoeditor.Beardphotoeditor.all.ImageTransformTask.OnTransformListener;

public abstract class BaseSeekBarFilter implements ImageFilter {

	protected SeekBar seekBar;
	protected Bitmap bitmap;
	protected ProgressDialog progressDialog;
	protected OnTransformListener callback;
	protected ImageTransformTask task;
	protected int maxProgress;
	protected int offset;

	protected abstract void initSeekBar(SeekBar seekBar);

	public void attach(SeekBar bar, Bitmap bm, ImageTransformTask t, OnTransformListener l) {
		seekBar = bar;
		callback = l;
		bitmap = bm;
		task = t;
		initSeekBar(seekBar);
	}
}
