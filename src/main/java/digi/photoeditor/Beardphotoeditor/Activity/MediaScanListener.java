/*
 * Receives the completion of the rescan started in onFileDeleted. The callback body is empty, so
 * nothing waits on the scan's result.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final MyCreationActivity activity;

    MediaScanListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
