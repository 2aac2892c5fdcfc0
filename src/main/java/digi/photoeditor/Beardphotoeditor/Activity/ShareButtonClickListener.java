/*
 * Binds a grid cell's share button to that cell's image URI and, on click, passes the URI to the
 * adapter's shareImage.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.net.Uri;
import android.view.View;

class ShareButtonClickListener implements View.OnClickListener {
    final MyCreationActivity.PhotoAdapter adapter;
    final Uri uri;

    ShareButtonClickListener(MyCreationActivity.PhotoAdapter adapter, Uri uri) {
        this.adapter = adapter;
        this.uri = uri;
    }

    @Override
    public void onClick(View v) {
        this.adapter.shareImage(this.uri);
    }
}
