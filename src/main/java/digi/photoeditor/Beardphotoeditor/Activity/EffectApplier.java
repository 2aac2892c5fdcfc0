package digi.photoeditor.Beardphotoeditor.Activity;

import android.util.Log;

import app.photo.filter.BrightnessFilter;
import app.photo.filter.ChannelScaleFilter;
import app.photo.filter.ContrastFilter;
import app.photo.filter.GammaFilter;
import digi.photoeditor.Beardphotoeditor.all.ImageTransformTask;

/**
 * Wires the seek bars to the effect chosen by the mode flags. Flags are tested in a fixed order,
 * so only the first true one is used; if none is set, nothing is wired.
 */
class EffectApplier implements Runnable {
    final EditActivity activity;

    @Override // java.lang.Runnable
    public void run() {
        EditActivity activity2 = this.activity;
        if (activity2.brightnessMode) {
            if (activity2.workBitmap != null) {
                Log.d("Data", "selBit is  not null");
            }
            BrightnessFilter brightnessFilter = new BrightnessFilter();
            // Each filter gets its own ImageTransformTask over previewBitmap. The task is stored
            // in transformTask so the activity can reach the task currently bound to the bar.
            ImageTransformTask imageTransformTask = new ImageTransformTask(activity2.previewBitmap, brightnessFilter, this.activity.progressDialog, this.activity.transformListener);
            EditActivity activity3 = this.activity;
            activity3.transformTask = imageTransformTask;
            brightnessFilter.attach(activity3.brightnessSeekBar, this.activity.workBitmap, imageTransformTask, this.activity.transformListener);
        } else if (activity2.contrastMode) {
            ContrastFilter contrastFilter = new ContrastFilter();
            EditActivity activity4 = this.activity;
            ImageTransformTask imageTransformTask2 = new ImageTransformTask(activity4.previewBitmap, contrastFilter, activity4.progressDialog, activity4.transformListener);
            EditActivity activity5 = this.activity;
            activity5.transformTask = imageTransformTask2;
            contrastFilter.attach(activity5.brightnessSeekBar, activity5.workBitmap, imageTransformTask2, activity5.transformListener);
        } else if (activity2.exposureMode) {
            // Exposure has no filter object: the bar runs 0..35, starts at 1 and is handled by
            // BlurSeekBarListener.
            activity2.brightnessSeekBar.setMax(35);
            this.activity.brightnessSeekBar.setProgress(1);
            this.activity.brightnessSeekBar.setOnSeekBarChangeListener(new BlurSeekBarListener(this));
        } else if (activity2.gammaMode) {
            GammaFilter gammaFilter = new GammaFilter();
            EditActivity activity6 = this.activity;
            ImageTransformTask imageTransformTask3 = new ImageTransformTask(activity6.previewBitmap, gammaFilter, activity6.progressDialog, activity6.transformListener);
            EditActivity activity7 = this.activity;
            activity7.transformTask = imageTransformTask3;
            gammaFilter.attach(activity7.brightnessSeekBar, activity7.workBitmap, imageTransformTask3, activity7.transformListener);
        } else if (activity2.channelMode) {
            // Channel mode builds three filters (1, 2, 3), one each for the brightness, green and
            // blue bars.
            ChannelScaleFilter channelScaleFilter = new ChannelScaleFilter(1);
            EditActivity activity8 = this.activity;
            activity8.transformTask = new ImageTransformTask(activity8.previewBitmap, channelScaleFilter, activity8.progressDialog, activity8.transformListener);
            // attach reads transformTask straight after it is assigned. When the branch ends,
            // transformTask holds only the third task; each bar keeps its own task through attach.
            channelScaleFilter.attach(this.activity.brightnessSeekBar, this.activity.workBitmap, this.activity.transformTask, this.activity.transformListener);
            ChannelScaleFilter channelScaleFilter2 = new ChannelScaleFilter(2);
            EditActivity activity9 = this.activity;
            activity9.transformTask = new ImageTransformTask(activity9.previewBitmap, channelScaleFilter2, activity9.progressDialog, activity9.transformListener);
            channelScaleFilter2.attach(this.activity.greenSeekBar, this.activity.workBitmap, this.activity.transformTask, this.activity.transformListener);
            ChannelScaleFilter channelScaleFilter3 = new ChannelScaleFilter(3);
            EditActivity activity10 = this.activity;
            activity10.transformTask = new ImageTransformTask(activity10.previewBitmap, channelScaleFilter3, activity10.progressDialog, activity10.transformListener);
            channelScaleFilter3.attach(this.activity.blueSeekBar, this.activity.workBitmap, this.activity.transformTask, this.activity.transformListener);
        } else if (activity2.opacityMode) {
            // Opacity bar runs 0..255 and starts at 100.
            activity2.brightnessSeekBar.setMax(255);
            this.activity.brightnessSeekBar.setProgress(100);
            this.activity.brightnessSeekBar.setOnSeekBarChangeListener(new OpacitySeekBarListener(this));
        }
    }

     EffectApplier(EditActivity editActivity) {
        this.activity = editActivity;
    }
}
