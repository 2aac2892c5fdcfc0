/*
 * Posted with a delay after the splash ad dialog appears, this hides that dialog and then shows
 * the loaded interstitial.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

class DismissAndShowAdRunnable implements Runnable {
    final Splash activity;

    DismissAndShowAdRunnable(Splash splash) {
        this.activity = splash;
    }

    @Override
    public void run() {

        this.activity.adDialog.dismiss();
        this.activity.interstitialAd.show();
    }
}
