/*
 * Carries one thumbnail's uri, caption, position and file name, fixed when the listener is built,
 * and passes them unchanged to showSelectedImage on each click.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.net.Uri;
import android.view.View;

/**
 * Opens a tapped thumbnail in the full view; caption is the formatted date shown as the title, and
 * fileName is the stored path.
 */
class OpenImageClickListener implements View.OnClickListener {
    final MyCreationActivity.PhotoAdapter adapter;
    final Uri uri;
    final String caption;
    final int position;
    final String fileName;

    OpenImageClickListener(MyCreationActivity.PhotoAdapter adapter, Uri uri, String caption, int position, String fileName) {
        this.adapter = adapter;
        this.uri = uri;
        this.caption = caption;
        this.position = position;
        this.fileName = fileName;
    }

    @Override
    public void onClick(View v) {
        ((MyCreationActivity) this.adapter.activity).showSelectedImage(this.uri, this.caption, this.position, this.fileName);
    }
}
