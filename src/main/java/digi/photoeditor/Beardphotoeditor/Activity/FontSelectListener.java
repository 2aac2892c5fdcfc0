/*
 * When a font is picked in the list, stores its name and asks the Google Play Services font
 * provider for it; the result arrives in FontLoadCallback. Requests run on one background
 * HandlerThread, created on the first pick and kept in the activity's fontHandler so later picks
 * reuse it.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.provider.FontRequest;
import android.support.v4.provider.FontsContractCompat;
import android.view.View;
import android.widget.AdapterView;

import digi.photoeditor.Beardphotoeditor.R;
import digi.photoeditor.Beardphotoeditor.all.FontQuery;

class FontSelectListener implements AdapterView.OnItemSelectedListener {
    final EditActivity activity;

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

     FontSelectListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    /**
     * Creates the thread lazily; it is started before getLooper so that a looper exists for the
     * Handler.
     */
    private Handler getFontHandler() {
        if (this.activity.fontHandler == null) {
            HandlerThread handlerThread = new HandlerThread("fonts");
            handlerThread.start();
            this.activity.fontHandler = new Handler(handlerThread.getLooper());
        }
        return this.activity.fontHandler;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The font name is the item's toString.
        this.activity.fontName = adapterView.getItemAtPosition(position).toString();
        // The certificate array lets the system verify the provider package before it hands out
        // fonts.
        FontsContractCompat.requestFont(this.activity, new FontRequest("com.google.android.gms.fonts", "com.google.android.gms", new FontQuery(this.activity.fontName).getQuery(), R.array.com_google_android_gms_fonts_certs), new FontLoadCallback(this), getFontHandler());
    }
}
