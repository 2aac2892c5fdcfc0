/*
 * Handles taps in the tool list. Positions 0 to 8 open a sticker category: they set inOptions,
 * show the back control and the options panel, and load imageList with one icon array while
 * recording its categoryIndex. Position 9 goes back home, like ModeSwitchClickListener except that
 * it leaves the effect list and seek bars alone. Other positions change nothing.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.view.View;
import android.widget.AdapterView;

import app.photo.editor.adapter.IconAdapter;

/**
 * Holds only the activity reference; all state it changes lives in the activity and is shared with
 * the other listeners in this package.
 */
class ToolItemClickListener implements AdapterView.OnItemClickListener {
	final EditActivity activity;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 differs from 1 to 8: it leaves bottomList and bottomDetails visible alongside
		// the options panel, while the others hide both.
		if (position == 0) {
			// The three flags work as one state; after each branch here exactly one of atHome,
			// inDetails and inOptions is true.
			activity.atHome = false;
			activity.inDetails = false;
			activity.inOptions = true;
			// The hListBack shown here is hidden again by ModeSwitchClickListener and by position
			// 9.
			activity.hListBack.setVisibility(View.VISIBLE);
			activity.bottomList.setVisibility(View.VISIBLE);
			activity.bottomDetails.setVisibility(View.VISIBLE);
			activity.bottomOptions.setVisibility(View.VISIBLE);
			// Positions 0 to 8 map to the same arrays in the same order as in
			// SubMenuItemClickListener, so both lists agree on categoryIndex.
			activity.imageList.setAdapter(new IconAdapter(activity.getApplicationContext(), activity.cowboyIcons));
			// categoryIndex records which icon array imageList shows. StickerItemClickListener indexes
			// that same array with the tapped position, so categoryIndex must match the adapter set
			// just above.
			activity.categoryIndex = 0;
		} else if (position == 1) {
			activity.atHome = false;
			activity.inDetails = false;
			activity.inOptions = true;
			activity.hListBack.setVisibility(View.VISIBLE);
			activity.bottomList.setVisibility(View.GONE);
			activity.bottomDetails.setVisibility(View.GONE);
			activity.bottomOptions.setVisibility(View.VISIBLE);
			// Example: position 1 loads classicIcons and sets categoryIndex 1, so tapping icon 3
			// afterwards adds classicIcons[3] as a sticker.
			activity.imageList.setAdapter(new IconAdapter(activity.getApplicationContext(), activity.classicIcons));
			activity.categoryIndex = 1;
		} else if (position == 2) {
			activity.atHome = false;
			activity.inDetails = false;
			activity.inOptions = true;
			activity.hListBack.setVisibility(View.VISIBLE);
			activity.bottomList.setVisibility(View.GONE);
			activity.bottomDetails.setVisibility(View.GONE);
			activity.bottomOptions.setVisibility(View.VISIBLE);
			activity.imageList.setAdapter(new IconAdapter(activity.getApplicationContext(), activity.beardIcons));
			activity.categoryIndex = 2;
		} else if (position == 3) {
			activity.atHome = false;
			activity.inDetails = false;
			activity.inOptions = true;
			activity.hListBack.setVisibility(View.VISIBLE);
			activity.bottomList.setVisibility(View.GONE);
			activity.bottomDetails.setVisibility(View.GONE);
			activity.bottomOptions.setVisibility(View.VISIBLE);
			activity.imageList.setAdapter(new IconAdapter(activity.getApplicationContext(), activity.beretIcons));
			activity.categoryIndex = 3;
		} else if (position == 4) {
			activity.atHome = false;
			activity.inDetails = false;
			activity.inOptions = true;
			activity.hListBack.setVisibility(View.VISIBLE);
			activity.bottomList.setVisibility(View.GONE);
			activity.bottomDetails.setVisibility(View.GONE);
			activity.bottomOptions.setVisibility(View.VISIBLE);
			activity.imageList.setAdapter(new IconAdapter(activity.getApplicationContext(), activity.girlIcons));
			activity.categoryIndex = 4;
		} else if (position == 5) {
			activity.atHome = false;
			activity.inDetails = false;
			activity.inOptions = true;
			activity.hListBack.setVisibility(View.VISIBLE);
			activity.bottomList.setVisibility(View.GONE);
			activity.bottomDetails.setVisibility(View.GONE);
			activity.bottomOptions.setVisibility(View.VISIBLE);
			activity.imageList.setAdapter(new IconAdapter(activity.getApplicationContext(), activity.hatIcons));
			activity.categoryIndex = 5;
		} else if (position == 6) {
			activity.atHome = false;
			activity.inDetails = false;
			activity.inOptions = true;
			activity.hListBack.setVisibility(View.VISIBLE);
			activity.bottomList.setVisibility(View.GONE);
			activity.bottomDetails.setVisibility(View.GONE);
			activity.bottomOptions.setVisibility(View.VISIBLE);
			activity.imageList.setAdapter(new IconAdapter(activity.getApplicationContext(), activity.stylishIcons));
			activity.categoryIndex = 6;
		} else if (position == 7) {
			activity.atHome = false;
			activity.inDetails = false;
			activity.inOptions = true;
			activity.hListBack.setVisibility(View.VISIBLE);
			activity.bottomList.setVisibility(View.GONE);
			activity.bottomDetails.setVisibility(View.GONE);
			activity.bottomOptions.setVisibility(View.VISIBLE);
			activity.imageList.setAdapter(new IconAdapter(activity.getApplicationContext(), activity.tophatIcons));
			activity.categoryIndex = 7;
		} else if (position == 8) {
			activity.atHome = false;
			activity.inDetails = false;
			activity.inOptions = true;
			activity.hListBack.setVisibility(View.VISIBLE);
			activity.bottomList.setVisibility(View.GONE);
			activity.bottomDetails.setVisibility(View.GONE);
			activity.bottomOptions.setVisibility(View.VISIBLE);
			activity.imageList.setAdapter(new IconAdapter(activity.getApplicationContext(), activity.otherIcons));
			activity.categoryIndex = 8;
		} else if (position == 9) {
			// Position 9 keeps imageList's adapter and categoryIndex as they were, only switching
			// the panels and flags back to home.
			activity.bottomList.setVisibility(View.VISIBLE);
			activity.bottomDetails.setVisibility(View.GONE);
			activity.bottomOptions.setVisibility(View.GONE);
			activity.hListBack.setVisibility(View.GONE);
			activity.atHome = true;
			activity.inDetails = false;
			activity.inOptions = false;
		}
	}

	ToolItemClickListener(EditActivity editActivity) {
		activity = editActivity;
	}
}
