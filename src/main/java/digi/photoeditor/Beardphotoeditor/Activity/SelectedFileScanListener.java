/*
 * Stores in MyCreationActivity.currentUri the uri the media scanner reports for a scanned file, so
 * the activity can use that uri after the scan.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

class SelectedFileScanListener implements MediaScannerConnection.OnScanCompletedListener {

    final MyCreationActivity activity;

    SelectedFileScanListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    /**
     * Each scan overwrites currentUri, so it holds only the latest result. The uri may be null if
     * the scan failed.
     */
    @Override
    public void onScanCompleted(final String s, final Uri uri) {
        activity.currentUri = uri;
    }
}
