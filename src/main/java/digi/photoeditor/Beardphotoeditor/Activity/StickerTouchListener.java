/*
 * Makes a touched sticker the selected one: the previous currentItem leaves edit mode, the touched
 * view enters it and supplies workBitmap, and the effect list appears with the seek bars hidden.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.view.MotionEvent;
import android.view.View;

import digi.photoeditor.Beardphotoeditor.all.EditableImageView;

class StickerTouchListener implements View.OnTouchListener {
	final StickerItemClickListener owner;


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		owner.activity.effectLayout.setVisibility(View.GONE);
		owner.activity.brightnessLayout.setVisibility(View.GONE);
		if (owner.activity.currentItem != null) {
			owner.activity.currentItem.setInEdit(false);
		}
		EditableImageView view = (EditableImageView) v;
		owner.activity.workBitmap = view.getBitmap();
		owner.activity.currentItem = view;
		view.setInEdit(true);
		owner.activity.effectList.setVisibility(View.VISIBLE);
		owner.activity.seekbarLayout.setVisibility(View.GONE);
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}

	StickerTouchListener(StickerItemClickListener stickerItemClickListener) {
		owner = stickerItemClickListener;
	}
}
