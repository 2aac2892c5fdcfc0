/*
 * Binds the activity's seek bars to the effect picked by the mode flags. For brightness, contrast,
 * gamma and channel it builds a filter, wraps it with previewBitmap in an ImageTransformTask that
 * reports through transformListener, and lets the filter attach itself to a bar along with
 * workBitmap. Blur and opacity instead set the bar's range and start value and hand it to a
 * listener that receives this object. The flags are checked in a fixed order, so only the first
 * true one takes effect; when none is set, run does nothing.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.util.Log;

import app.photo.filter.BrightnessFilter;
import app.photo.filter.ChannelScaleFilter;
import app.photo.filter.ContrastFilter;
import app.photo.filter.GammaFilter;
import digi.photoeditor.Beardphotoeditor.all.ImageTransformTask;

class EffectApplier implements Runnable {
    final EditActivity activity;

    @Override // java.lang.Runnable
    public void run() {
        // Branch order decides the mode if several flags were true; EffectItemClickListener sets
        // exactly one of them for positions 0 to 5.
        if (this.activity.brightnessMode) {
            // The check only logs; a null workBitmap is still passed on to attach.
            if (this.activity.workBitmap != null) {
                Log.d("Data", "selBit is  not null");
            }
            BrightnessFilter brightnessFilter = new BrightnessFilter();
            // Each filter gets its own ImageTransformTask over previewBitmap. The task is stored
            // in transformTask so the activity can reach the task currently bound to the bar.
            ImageTransformTask imageTransformTask = new ImageTransformTask(this.activity.previewBitmap, brightnessFilter, this.activity.progressDialog, this.activity.transformListener);
            this.activity.transformTask = imageTransformTask;
            brightnessFilter.attach(this.activity.brightnessSeekBar, this.activity.workBitmap, imageTransformTask, this.activity.transformListener);
        } else if (this.activity.contrastMode) {
            ContrastFilter contrastFilter = new ContrastFilter();
            ImageTransformTask imageTransformTask2 = new ImageTransformTask(this.activity.previewBitmap, contrastFilter, this.activity.progressDialog, this.activity.transformListener);
            this.activity.transformTask = imageTransformTask2;
            contrastFilter.attach(this.activity.brightnessSeekBar, this.activity.workBitmap, imageTransformTask2, this.activity.transformListener);
        } else if (this.activity.blurMode) {
            // Blur has no filter object: the bar runs 0..35, starts at 1 and is handled by
            // BlurSeekBarListener.
            this.activity.brightnessSeekBar.setMax(35);
            this.activity.brightnessSeekBar.setProgress(1);
            this.activity.brightnessSeekBar.setOnSeekBarChangeListener(new BlurSeekBarListener(this));
        } else if (this.activity.gammaMode) {
            GammaFilter gammaFilter = new GammaFilter();
            ImageTransformTask imageTransformTask3 = new ImageTransformTask(this.activity.previewBitmap, gammaFilter, this.activity.progressDialog, this.activity.transformListener);
            this.activity.transformTask = imageTransformTask3;
            gammaFilter.attach(this.activity.brightnessSeekBar, this.activity.workBitmap, imageTransformTask3, this.activity.transformListener);
        } else if (this.activity.channelMode) {
            // The channel mode binds three bars, one ChannelScaleFilter each, with arguments 1, 2
            // and 3 going to brightnessSeekBar, greenSeekBar and blueSeekBar in that order.
            ChannelScaleFilter channelScaleFilter = new ChannelScaleFilter(1);
            this.activity.transformTask = new ImageTransformTask(this.activity.previewBitmap, channelScaleFilter, this.activity.progressDialog, this.activity.transformListener);
            // attach reads transformTask straight after it is assigned. When the branch ends,
            // transformTask holds only the third task; each bar keeps its own task through attach.
            channelScaleFilter.attach(this.activity.brightnessSeekBar, this.activity.workBitmap, this.activity.transformTask, this.activity.transformListener);
            ChannelScaleFilter channelScaleFilter2 = new ChannelScaleFilter(2);
            this.activity.transformTask = new ImageTransformTask(this.activity.previewBitmap, channelScaleFilter2, this.activity.progressDialog, this.activity.transformListener);
            channelScaleFilter2.attach(this.activity.greenSeekBar, this.activity.workBitmap, this.activity.transformTask, this.activity.transformListener);
            ChannelScaleFilter channelScaleFilter3 = new ChannelScaleFilter(3);
            this.activity.transformTask = new ImageTransformTask(this.activity.previewBitmap, channelScaleFilter3, this.activity.progressDialog, this.activity.transformListener);
            channelScaleFilter3.attach(this.activity.blueSeekBar, this.activity.workBitmap, this.activity.transformTask, this.activity.transformListener);
        } else if (this.activity.opacityMode) {
            // Opacity uses a 0..255 bar starting at 100; like blur, its listener gets this
            // EffectApplier rather than the activity.
            this.activity.brightnessSeekBar.setMax(255);
            this.activity.brightnessSeekBar.setProgress(100);
            this.activity.brightnessSeekBar.setOnSeekBarChangeListener(new OpacitySeekBarListener(this));
        }
    }

     /**
      * Every field run reads comes from this activity, so its bars, bitmaps, progress dialog and
      * transform listener must be set before run is called.
      */
     EffectApplier(EditActivity editActivity) {
        this.activity = editActivity;
    }
}
