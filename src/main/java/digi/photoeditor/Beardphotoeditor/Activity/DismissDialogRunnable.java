package digi.photoeditor.Beardphotoeditor.Activity;

class DismissDialogRunnable implements Runnable {

    final EditActivity.SaveImageTask task;

    DismissDialogRunnable(EditActivity.SaveImageTask task) {
        this.task = task;
    }

    /**
     * Dismisses the ad dialog, then calls c() on the activity's interstitialAd.
     */
    @Override
    public void run() {
        task.this$0.adDialog.dismiss();
        task.this$0.interstitialAd.c();
    }
}
