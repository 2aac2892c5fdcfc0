/*
 * AsyncTask that runs an ImageFilter on a bitmap on a worker thread. onPreExecute and
 * onPostExecute run on the UI thread, so the dialog is shown and dismissed there and the listener
 * receives the result there. Only filter.apply runs in the background. The dialog and the listener
 * may each be null.
 */
package digi.photoeditor.Beardphotoeditor.all;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import app.photo.filter.ImageFilter;

/**
 * Runs filter.apply(bitmap) off the UI thread and hands the result to the listener; the progress
 * dialog, when there is one, shows meanwhile.
 */
public class ImageTransformTask extends AsyncTask<Void, Void, Bitmap> {
    public interface OnTransformListener {
        void onTransformed(Bitmap bitmap);
    }

    private final Bitmap bitmap;
    private final ImageFilter filter;
    private final ProgressDialog progressDialog;
    private final OnTransformListener listener;

    public ImageTransformTask(Bitmap bitmap, ImageFilter filter, ProgressDialog progressDialog, OnTransformListener listener) {
        this.bitmap = bitmap;
        this.filter = filter;
        this.progressDialog = progressDialog;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return filter.apply(bitmap);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (listener != null) {
            listener.onTransformed(result);
        }
    }
}
