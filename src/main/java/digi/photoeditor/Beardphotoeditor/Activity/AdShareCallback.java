package digi.photoeditor.Beardphotoeditor.Activity;

import android.content.Intent;

class AdShareCallback extends com.google.android.gms.ads.AdListener {

    final EditActivity.SaveImageTask task;

    AdShareCallback(EditActivity.SaveImageTask task) {
        this.task = task;
    }

    /**
     * Requests the next interstitial ad, then opens ShareActivity. Its result comes back
     * under request code 1.
     */
    @Override
    public void onAdClosed() {
        super.onAdClosed();
        task.activity.interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        EditActivity activity = task.activity;
        activity.startActivityForResult(new Intent(activity, ShareActivity.class), 1);
    }
}
