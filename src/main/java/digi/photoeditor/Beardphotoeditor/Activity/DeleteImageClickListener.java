/*
 * Attached to a grid cell's delete button, this listener opens a yes/no dialog for the image that
 * cell shows. It keeps the adapter, URI and position from bind time.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;

class DeleteImageClickListener implements View.OnClickListener {
    final MyCreationActivity.PhotoAdapter adapter;
    final Uri uri;
    final int position;

    DeleteImageClickListener(MyCreationActivity.PhotoAdapter adapter, Uri uri, int position) {
        this.adapter = adapter;
        this.uri = uri;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // One listener serves both buttons, and it reads the adapter, URI and position back from
        // this object through its owner field.
        DeleteConfirmListener listener = new DeleteConfirmListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.activity);
        builder.setMessage("Are you sure to delete?");
        builder.setPositiveButton("Yes", listener);
        builder.setNegativeButton("No", listener);
        builder.show();
    }
}
