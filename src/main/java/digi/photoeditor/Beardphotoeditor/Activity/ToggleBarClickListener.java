package digi.photoeditor.Beardphotoeditor.Activity;

import android.view.View;

/**
 * Shows the single-image delete dialog while the bottom bar is visible, otherwise the delete-all
 * dialog.
 */
class ToggleBarClickListener implements View.OnClickListener {
    final MyCreationActivity activity;

    ToggleBarClickListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.toggleBottomBar();
    }
}
