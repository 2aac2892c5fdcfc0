/*
 * After the interstitial on the gallery path closes, this requests a new ad for later and then
 * opens the system image picker.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class PickImageAdListener extends AdListener {
    final Splash activity;

    PickImageAdListener(Splash splash) {
        this.activity = splash;
    }

    @Override
    public void onAdClosed() {

        super.onAdClosed();
        this.activity.interstitialAd.loadAd(new AdRequest.Builder().build());
        this.activity.pickImage();
    }
}
