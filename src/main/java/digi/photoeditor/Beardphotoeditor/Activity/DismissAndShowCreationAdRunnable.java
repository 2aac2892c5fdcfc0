/*
 * Runs after the delay on the creations path: it closes the splash screen's waiting dialog first,
 * then displays the loaded interstitial.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

class DismissAndShowCreationAdRunnable implements Runnable {
    final Splash activity;

    DismissAndShowCreationAdRunnable(Splash splash) {
        this.activity = splash;
    }

    @Override
    public void run() {

        this.activity.adDialog.dismiss();
        this.activity.interstitialAd.show();
    }
}
