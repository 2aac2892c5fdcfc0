/*
 * Completion callback given to the media scanner for an image saved by EditActivity.SaveImageTask;
 * it keeps a reference to that task.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * This scan callback does nothing, so the scanned path and uri are dropped.
 */
class SavedImageScanListener implements MediaScannerConnection.OnScanCompletedListener {

    final EditActivity.SaveImageTask task;

    SavedImageScanListener(EditActivity.SaveImageTask task) {
        this.task = task;
    }

    @Override
    public void onScanCompleted(String path, Uri uri)
    {
    }
}
