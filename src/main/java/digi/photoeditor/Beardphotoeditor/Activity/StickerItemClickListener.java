/*
 * Adds a new sticker view for an icon tapped in the icon list. The image comes from the icon array
 * chosen by categoryIndex, indexed by the tapped position; the new view becomes currentItem, the
 * previous one leaves edit mode, and the new bitmap becomes workBitmap for effects. Each added
 * view gets a StickerTouchListener and is appended to layerItems, which CanvasClickListener walks
 * to clear edit mode.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import digi.photoeditor.Beardphotoeditor.all.EditableImageView;

class StickerItemClickListener implements AdapterView.OnItemClickListener {
	final EditActivity activity;

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int which, long id) {
		EditableImageView editableImageView = new EditableImageView(activity);
		// A categoryIndex outside 0..8 leaves the new view without an image.
		switch (activity.categoryIndex) {
			case 0:
				// which is used directly as an index into the chosen array, so the adapter set for
				// this categoryIndex must list that same array's entries in order.
				editableImageView.setImageResource(activity.cowboyIcons[which].intValue());
				Log.d("Data", "Position_hair=" + which);
				break;
			case 1 :
				editableImageView.setImageResource(activity.classicIcons[which].intValue());
				break;
			case 2 :
				editableImageView.setImageResource(activity.beardIcons[which].intValue());
				break;
			case 3 :
				editableImageView.setImageResource(activity.beretIcons[which].intValue());
				break;
			case 4 :
				editableImageView.setImageResource(activity.girlIcons[which].intValue());
				break;
			case 5 :
				editableImageView.setImageResource(activity.hatIcons[which].intValue());
				break;
			case 6 :
				editableImageView.setImageResource(activity.stylishIcons[which].intValue());
				break;
			case 7 :
				editableImageView.setImageResource(activity.tophatIcons[which].intValue());
				break;
			case 8 :
				editableImageView.setImageResource(activity.otherIcons[which].intValue());
				break;
		}
		// The old selection leaves edit mode before currentItem is replaced, so the previous
		// sticker does not stay in edit mode.
		if (activity.currentItem != null) {
			activity.currentItem.setInEdit(false);
		}
		activity.frameMain.addView(editableImageView);

		activity.currentItem = editableImageView;
		// workBitmap is what EffectApplier hands to the filters, so effects now target this new
		// sticker.
		activity.workBitmap = editableImageView.getBitmap();
		activity.effectList.setVisibility(View.INVISIBLE);
		activity.seekbarLayout.setVisibility(View.GONE);
		Log.d("EditActivity", "selected bitmap new....");
		editableImageView.setOnTouchListener(new StickerTouchListener(this));
		activity.autoSave = false;
		activity.layerItems.add(editableImageView);
	}

	StickerItemClickListener(EditActivity editActivity) {
		activity = editActivity;
	}
}
