/*
 * Returns the bottom area to its home state: hides the back control, the effect list and the seek
 * bars, sets atHome while clearing inDetails and inOptions, and shows only bottomList. The log
 * line records which state the tap came from.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.util.Log;
import android.view.View;

class ModeSwitchClickListener implements View.OnClickListener {
	final EditActivity activity;

	@Override
	public void onClick(View v) {
		Log.d("Data", activity.atHome ? "One" : activity.inDetails ? "Two" : "Three");
		activity.hListBack.setVisibility(View.GONE);
		activity.effectList.setVisibility(View.INVISIBLE);
		activity.seekbarLayout.setVisibility(View.GONE);
		activity.atHome = true;
		activity.inDetails = false;
		activity.inOptions = false;
		activity.bottomList.setVisibility(View.VISIBLE);
		activity.bottomDetails.setVisibility(View.GONE);
		activity.bottomOptions.setVisibility(View.GONE);
	}

	ModeSwitchClickListener(EditActivity editActivity) {
		activity = editActivity;
	}
}
