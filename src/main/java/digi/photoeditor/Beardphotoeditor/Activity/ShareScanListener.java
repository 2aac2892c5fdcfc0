/*
 * Stores the content URI that a completed media scan reports into the share activity's shareUri,
 * replacing any earlier value.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ShareScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final ShareActivity activity;

    ShareScanListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        this.activity.shareUri = uri;
    }
}
