/*
 * Unit tests that pin the per-pixel arithmetic of filters in app.photo.filter. run() puts the
 * colours into a one-row ARGB bitmap, applies the filter and reads the row back, so each assertion
 * compares one input pixel with one output pixel.
 */
package app.photo.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FilterRulesTest {
    static int[] run(ImageFilter filter, int... colors) {
        Bitmap in = Bitmap.createBitmap(colors.length, 1, Bitmap.Config.ARGB_8888);
        in.setPixels(colors, 0, colors.length, 0, 0, colors.length, 1);
        int[] out = new int[colors.length];
        filter.apply(in).getPixels(out, 0, colors.length, 0, 0, colors.length, 1);
        return out;
    }

    @Test
    public void brightnessAddsTheOffsetClampedAndKeepsAlpha() {
        BrightnessFilter filter = new BrightnessFilter();
        filter.offset = 60;
        // Red 200+60 clamps at 255, green 10+60=70, blue 0+60=60, and alpha 128 passes through.
        assertEquals(Color.argb(128, 255, 70, 60), run(filter, Color.argb(128, 200, 10, 0))[0]);
        filter.offset = -50;
        // With -50, red 200 gives 150, and green 10 and blue 0 both clamp at 0.
        assertEquals(Color.rgb(150, 0, 0), run(filter, Color.rgb(200, 10, 0))[0]);
    }

    @Test
    public void contrastStretchesAroundMidGrey() {
        ContrastFilter filter = new ContrastFilter();
        filter.offset = 50;
        // Offset 50 pushes 191 to 255 and 64 to 0 while 128 stays; offset -50 pulls 255 to 159 and
        // 0 to 95.
        assertEquals(Color.rgb(255, 0, 128), run(filter, Color.rgb(191, 64, 128))[0]);
        filter.offset = -50;
        assertEquals(Color.rgb(159, 95, 127), run(filter, Color.rgb(255, 0, 128))[0]);
    }

    @Test
    public void gammaAndChannelScaleUseTheirTables() {
        GammaFilter gamma = new GammaFilter();
        gamma.redGamma = 2f;
        // Red gamma 2 lifts 64 to 128, and the untouched channels keep their values.
        assertEquals(Color.rgb(128, 64, 255), run(gamma, Color.rgb(64, 64, 255))[0]);
        ChannelScaleFilter green = new ChannelScaleFilter(2);
        green.scale = 0.5f;
        // The filter built with 2 changes only green here: scale 0.5 lifts 100 to 150 and 200 to
        // 255.
        assertEquals(Color.rgb(100, 150, 100), run(green, Color.rgb(100, 100, 100))[0]);
        assertEquals(Color.rgb(200, 255, 200), run(green, Color.rgb(200, 200, 200))[0]);
    }
}
