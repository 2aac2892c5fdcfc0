/*
 * Receives the bitmap an ImageTransformTask produces, keeps it as filteredBitmap, shows it on the
 * selected item and sets actionMode to APPLYABLE so the result counts as ready to apply.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.graphics.Bitmap;

import digi.photoeditor.Beardphotoeditor.all.ImageTransformTask;

class FilteredBitmapListener implements ImageTransformTask.OnTransformListener {
	final EditActivity activity;

	FilteredBitmapListener(EditActivity editActivity) {
		activity = editActivity;
	}

	@Override // digi.photoeditor.Beardphotoeditor.all.ImageTransformTask.OnTransformListener
	public void onTransformed(Bitmap bitmap) {
		activity.filteredBitmap = bitmap;
		activity.currentItem.setImageBitmap(this.activity.filteredBitmap);
		activity.actionMode = EditActivity.ActionMode.APPLYABLE;
	}
}
