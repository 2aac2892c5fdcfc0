package digi.photoeditor.Beardphotoeditor.Activity;

import android.util.Log;
import android.view.View;

class ModeSwitchClickListener implements View.OnClickListener {
	final EditActivity activity;

	@Override
	public void onClick(View v) {
		// Logs the level being left: One for home, Two for details, Three otherwise.
		Log.d("Data", activity.atHome ? "One" : activity.inDetails ? "Two" : "Three");
		activity.hListBack.setVisibility(8);
		activity.effectList.setVisibility(4);
		activity.seekbarLayout.setVisibility(8);
		activity.atHome = true;
		activity.inDetails = false;
		activity.inOptions = false;
		activity.bottomList.setVisibility(0);
		activity.bottomDetails.setVisibility(8);
		activity.bottomOptions.setVisibility(8);
	}

	ModeSwitchClickListener(EditActivity editActivity) {
		activity = editActivity;
	}
}
