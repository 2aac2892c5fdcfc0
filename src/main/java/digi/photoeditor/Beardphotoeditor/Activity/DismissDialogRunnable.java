package digi.photoeditor.Beardphotoeditor.Activity;

class DismissDialogRunnable implements Runnable {

    final EditActivity.SaveImageTask task;

    DismissDialogRunnable(EditActivity.SaveImageTask task) {
        this.task = task;
    }

    /**
     * Dismisses the ad dialog, then shows the activity's interstitialAd.
     */
    @Override
    public void run() {
        task.activity.adDialog.dismiss();
        task.activity.interstitialAd.show();
    }
}
