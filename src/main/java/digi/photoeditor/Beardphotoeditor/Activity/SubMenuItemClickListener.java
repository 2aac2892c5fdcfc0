/*
 * Switches the bottom area to the options panel and fills the icon list with the category tapped
 * in a sub menu. Positions 0 to 8 each pair one icon array with the matching categoryIndex, which
 * StickerItemClickListener later uses to pick the image for a tapped icon. Unlike
 * ToolItemClickListener, it never touches hListBack and hides bottomList and bottomDetails for
 * every position.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.view.View;
import android.widget.AdapterView;

import app.photo.editor.adapter.IconAdapter;

class SubMenuItemClickListener implements AdapterView.OnItemClickListener {
	final EditActivity activity;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Flags and panels change before the switch. An unknown position still shows the options
		// panel, keeping the previous adapter and categoryIndex.
		activity.atHome = false;
		activity.inDetails = false;
		activity.inOptions = true;
		activity.bottomList.setVisibility(View.GONE);
		activity.bottomDetails.setVisibility(View.GONE);
		activity.bottomOptions.setVisibility(View.VISIBLE);
		// Example: tapping position 2 loads beardIcons and sets categoryIndex 2, so a later tap on
		// icon 5 adds a sticker showing beardIcons[5].
		switch (position) {
			case 0:
				activity.imageList.setAdapter(new IconAdapter(activity.getApplicationContext(), activity.cowboyIcons));
				// Each categoryIndex must stay paired with the array given to the adapter, because
				// sticker clicks index that array.
				activity.categoryIndex = 0;
				return;
			case 1:
				activity.imageList.setAdapter(new IconAdapter(activity.getApplicationContext(), activity.classicIcons));
				activity.categoryIndex = 1;
				return;
			case 2:
				activity.imageList.setAdapter(new IconAdapter(activity.getApplicationContext(), activity.beardIcons));
				activity.categoryIndex = 2;
				return;
			case 3:
				activity.imageList.setAdapter(new IconAdapter(activity.getApplicationContext(), activity.beretIcons));
				activity.categoryIndex = 3;
				return;
			case 4:
				activity.imageList.setAdapter(new IconAdapter(activity.getApplicationContext(), activity.girlIcons));
				activity.categoryIndex = 4;
				return;
			case 5:
				activity.imageList.setAdapter(new IconAdapter(activity.getApplicationContext(), activity.hatIcons));
				activity.categoryIndex = 5;
				return;
			case 6:
				activity.imageList.setAdapter(new IconAdapter(activity.getApplicationContext(), activity.stylishIcons));
				activity.categoryIndex = 6;
				return;
			case 7:
				activity.imageList.setAdapter(new IconAdapter(activity.getApplicationContext(), activity.tophatIcons));
				activity.categoryIndex = 7;
				return;
			case 8:
				activity.imageList.setAdapter(new IconAdapter(activity.getApplicationContext(), activity.otherIcons));
				activity.categoryIndex = 8;
				return;
			default:
				return;
		}
	}

	SubMenuItemClickListener(EditActivity editActivity) {
		activity = editActivity;
	}
}
