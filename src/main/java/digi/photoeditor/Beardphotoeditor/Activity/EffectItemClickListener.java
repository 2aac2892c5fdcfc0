/*
 * Maps a tap in the effect list to one of six effect modes. Positions 0 to 5 select brightness,
 * contrast, blur, gamma, channel and opacity in that order, set that one flag true and the other
 * five false, and show the seek-bar panel; then setUpEffectBars rebuilds the bars and the selected
 * item is redrawn. Only the channel position shows the label and the green and blue rows, since
 * that mode drives three bars.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class EffectItemClickListener implements AdapterView.OnItemClickListener {
	final EditActivity activity;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Log.d("EditActivity", "position of selected effect is = " + position);
		// Each branch clears every other flag because EffectApplier tests them in order and would
		// otherwise pick an earlier mode left on by a previous tap.
		if (position == 0) {
			activity.redLayout.setVisibility(View.VISIBLE);
			activity.textLabel.setVisibility(View.GONE);
			activity.greenLayout.setVisibility(View.GONE);
			activity.blueLayout.setVisibility(View.GONE);
			activity.seekbarLayout.setVisibility(View.VISIBLE);
			activity.brightnessMode = true;
			activity.contrastMode = false;
			activity.blurMode = false;
			activity.gammaMode = false;
			activity.channelMode = false;
			activity.opacityMode = false;
		} else if (position == 1) {
			activity.redLayout.setVisibility(View.VISIBLE);
			activity.textLabel.setVisibility(View.GONE);
			activity.greenLayout.setVisibility(View.GONE);
			activity.blueLayout.setVisibility(View.GONE);
			activity.seekbarLayout.setVisibility(View.VISIBLE);
			activity.brightnessMode = false;
			activity.contrastMode = true;
			activity.blurMode = false;
			activity.gammaMode = false;
			activity.channelMode = false;
			activity.opacityMode = false;
		} else if (position == 2) {
			activity.redLayout.setVisibility(View.VISIBLE);
			activity.textLabel.setVisibility(View.GONE);
			activity.greenLayout.setVisibility(View.GONE);
			activity.blueLayout.setVisibility(View.GONE);
			activity.seekbarLayout.setVisibility(View.VISIBLE);
			activity.brightnessMode = false;
			activity.contrastMode = false;
			activity.blurMode = true;
			activity.gammaMode = false;
			activity.channelMode = false;
			activity.opacityMode = false;
		} else if (position == 3) {
			activity.redLayout.setVisibility(View.VISIBLE);
			activity.textLabel.setVisibility(View.GONE);
			activity.greenLayout.setVisibility(View.GONE);
			activity.blueLayout.setVisibility(View.GONE);
			activity.seekbarLayout.setVisibility(View.VISIBLE);
			activity.brightnessMode = false;
			activity.contrastMode = false;
			activity.blurMode = false;
			activity.gammaMode = true;
			activity.channelMode = false;
			activity.opacityMode = false;
		} else if (position == 4) {
			// Position 4 is the one case that shows textLabel and the green and blue layouts,
			// matching the three bars EffectApplier binds in channel mode.
			activity.redLayout.setVisibility(View.VISIBLE);
			activity.textLabel.setVisibility(View.VISIBLE);
			activity.greenLayout.setVisibility(View.VISIBLE);
			activity.blueLayout.setVisibility(View.VISIBLE);
			activity.seekbarLayout.setVisibility(View.VISIBLE);
			activity.brightnessMode = false;
			activity.contrastMode = false;
			activity.blurMode = false;
			activity.gammaMode = false;
			activity.channelMode = true;
			activity.opacityMode = false;
		} else if (position == 5) {
			activity.redLayout.setVisibility(View.VISIBLE);
			activity.textLabel.setVisibility(View.GONE);
			activity.greenLayout.setVisibility(View.GONE);
			activity.blueLayout.setVisibility(View.GONE);
			activity.seekbarLayout.setVisibility(View.VISIBLE);
			activity.brightnessMode = false;
			activity.contrastMode = false;
			activity.blurMode = false;
			activity.gammaMode = false;
			activity.channelMode = false;
			activity.opacityMode = true;
		} else {
			// Positions above 5 return before setUpEffectBars and invalidate.
			return;
		}
		// Flags and panels are all written before this call, so anything it reads already reflects
		// the tapped position.
		activity.setUpEffectBars();
		// Expects currentItem to hold the selected sticker, which StickerItemClickListener and
		// StickerTouchListener set.
		activity.currentItem.invalidate();
	}


	EffectItemClickListener(EditActivity editActivity) {
		activity = editActivity;
	}
}
