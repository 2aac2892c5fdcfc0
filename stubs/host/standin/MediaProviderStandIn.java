package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Stand-in for the device's media store (authority "media"): a table of the images on external
 * storage, brought up to date with the files before each call. Deleting a row deletes its file.
 */
public class MediaProviderStandIn extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, _display_name TEXT, bucket_display_name TEXT)");
        return true;
    }

    private void sync() {
        try (Cursor c = db.query("images", new String[]{"_data"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                if (!new File(c.getString(0)).exists()) {
                    db.delete("images", "_data = ?", new String[]{c.getString(0)});
                }
            }
        }
        index(Environment.getExternalStorageDirectory());
    }

    private void index(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                index(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                ContentValues row = new ContentValues();
                row.put("_data", file.getAbsolutePath());
                row.put("_display_name", file.getName());
                row.put("bucket_display_name", folder.getName());
                db.insertWithOnConflict("images", null, row, SQLiteDatabase.CONFLICT_IGNORE);
            }
        }
    }

    /** The selection, narrowed to the row id when the URI names one. */
    private static String where(Uri uri, String selection) {
        if (!hasId(uri)) {
            return selection;
        }
        return "_id = ?" + (selection == null ? "" : " AND (" + selection + ")");
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        if (!hasId(uri)) {
            return selectionArgs;
        }
        String[] args = new String[1 + (selectionArgs == null ? 0 : selectionArgs.length)];
        args[0] = uri.getLastPathSegment();
        if (selectionArgs != null) {
            System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
        }
        return args;
    }

    private static boolean hasId(Uri uri) {
        String id = uri.getLastPathSegment();
        return id != null && id.matches("\\d+");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        sync();
        return db.query("images", projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        sync();
        try (Cursor c = db.query("images", new String[]{"_data"}, where(uri, selection), args(uri, selectionArgs), null, null, null)) {
            while (c.moveToNext()) {
                new File(c.getString(0)).delete();
            }
        }
        return db.delete("images", where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor c = query(uri, new String[]{"_data"}, null, null, null)) {
            if (!c.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public String getType(Uri uri) {
        // Every URI gets image/jpeg in this stub, a .png row or the whole table too, unlike the
        // media store, which types each row by its own image type.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Insert adds nothing and gives null here, unlike the media store, which adds a row and
        // returns its URI.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Update changes nothing and reports 0, unlike the media store.
        return 0;
    }
}
