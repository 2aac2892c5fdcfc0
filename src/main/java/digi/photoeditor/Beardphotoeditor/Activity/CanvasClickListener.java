/*
 * On a canvas tap, hides the seek-bar panel and the effect list, then takes layer items and
 * editable items out of edit mode.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.util.Log;
import android.view.View;

class CanvasClickListener implements View.OnClickListener {
	final EditActivity activity;

	CanvasClickListener(EditActivity editActivity) {
		activity = editActivity;
	}

	@Override
	public void onClick(View v) {
		Log.d("Data", "Canvas Clicked");
		activity.seekbarLayout.setVisibility(View.GONE);
		activity.effectList.setVisibility(View.INVISIBLE);
		for (int i = 0; i < activity.layerItems.size(); i++) {
			try {
				activity.layerItems.get(i).setInEdit(false);
			} catch (Exception e) {
				e.printStackTrace();
				// An exception on one layer item ends the whole handler, so later layers and all
				// editable items keep their edit state.
				return;
			}
		}
		for (int i2 = 0; i2 < activity.editableItems.size(); i2++) {
			activity.editableItems.get(i2).setInEdit(false);
		}
	}
}
