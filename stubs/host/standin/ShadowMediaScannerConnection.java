/*
 * Looks up each path only among image rows already in the media store and never inserts one,
 * ignoring mimeTypes, whereas Android's scanner indexes the file itself.
 */
package standin;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

/**
 * Stand-in for the device's media scanner, which never calls back under Robolectric: scanFile
 * indexes each path in the media store stand-in and calls the listener back on the main thread
 * with that image's content URI, or null when the file is gone.
 */
@Implements(MediaScannerConnection.class)
public class ShadowMediaScannerConnection {
    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
        for (String path : paths) {
            Uri uri = null;
            try (Cursor c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"},
                    "_data = ?", new String[]{new File(path).getAbsolutePath()}, null)) {
                if (c != null && c.moveToFirst()) {
                    uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getLong(0));
                }
            }
            if (callback != null) {
                Uri found = uri;
                new Handler(Looper.getMainLooper()).post(() -> callback.onScanCompleted(path, found));
            }
        }
    }
}
