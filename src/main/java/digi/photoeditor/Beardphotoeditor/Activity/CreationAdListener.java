/*
 * Once the interstitial shown from the splash screen closes, this queues a fresh ad load and then
 * opens the saved-creations screen, so the next visit can have an ad ready.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class CreationAdListener extends AdListener {
    final Splash activity;

    CreationAdListener(Splash splash) {
        this.activity = splash;
    }

    @Override
    public void onAdClosed() {

        super.onAdClosed();
        this.activity.interstitialAd.loadAd(new AdRequest.Builder().build());
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), MyCreationActivity.class));
    }
}
