package digi.photoeditor.Beardphotoeditor.Activity;

import android.content.Intent;

class AdShareCallback extends com.google.android.gms.ads.a_2 {

    final EditActivity.SaveImageTask task;

    AdShareCallback(EditActivity.SaveImageTask task) {
        this.task = task;
    }

    /**
     * Passes interstitialAd a newly built object, then opens ShareActivity. Its result comes back
     * under request code 1.
     */
    @Override
    public void a() {
        super.a();
        task.this$0.interstitialAd.a(new com.google.android.gms.ads.c_2.a_2().a());
        EditActivity activity = task.this$0;
        activity.startActivityForResult(new Intent(activity, ShareActivity.class), 1);
    }
}
