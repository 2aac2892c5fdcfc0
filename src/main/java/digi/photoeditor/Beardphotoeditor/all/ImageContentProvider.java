/*
 * Content provider that exposes one fixed file, temp_photo.jpg in the app's private files folder,
 * through CONTENT_URI. openFile ignores the uri it is given and always opens that same file in the
 * caller's mode, so any uri under this authority reaches it. The other operations are stubs that
 * return null or zero.
 */
package digi.photoeditor.Beardphotoeditor.all;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Serves temp_photo.jpg in the app's files folder, so that the camera can write the photo there
 * when external storage is not mounted.
 */
public class ImageContentProvider extends ContentProvider {
    public static final Uri CONTENT_URI = Uri.parse("content://digi.photoeditor.Beardphotoeditor.imageprovider/temp_photo.jpg");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = new File(getContext().getFilesDir(), "temp_photo.jpg");
        // parseMode turns a mode string such as "w" or "rw" into open flags. Opening a missing
        // file read-only throws FileNotFoundException.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
