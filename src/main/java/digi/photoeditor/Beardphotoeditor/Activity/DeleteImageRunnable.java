/*
 * Deletes one gallery image when the delayed post runs. It finds the media-store row whose _data
 * equals the stored path and deletes that row by its id. It then removes the list entry at the
 * stored position and refreshes the grid, the delete button and the empty view.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.provider.MediaStore;

class DeleteImageRunnable implements Runnable {
    final MyCreationActivity.PhotoAdapter adapter;
    final String path;
    final int position;

    DeleteImageRunnable(MyCreationActivity.PhotoAdapter adapter, String path, int position) {
        this.adapter = adapter;
        this.path = path;
        this.position = position;
    }

    @Override
    public void run() {
        ContentResolver contentResolver = this.adapter.activity.getContentResolver();
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data = ?", new String[]{this.path}, null);
        // When no row matches the path, nothing is deleted and the list is left unchanged.
        if (cursor.moveToFirst()) {
            contentResolver.delete(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(cursor.getColumnIndexOrThrow("_id"))), null, null);
            // Removal is by index, so the position must still refer to this path. It is the same
            // list object the activity fills, so the activity sees the removal too.
            this.adapter.paths.remove(this.position);
            this.adapter.notifyDataSetChanged();
            ((MyCreationActivity) this.adapter.activity).setDeleteVisibility(this.adapter.paths.size());
            // Showing the empty view happens only once the last path is gone. Until then
            // setDeleteVisibility keeps the delete button visible.
            if (this.adapter.paths.size() == 0) {
                ((MyCreationActivity) this.adapter.activity).showNoImageView();
            }
        }
        cursor.close();
    }
}
