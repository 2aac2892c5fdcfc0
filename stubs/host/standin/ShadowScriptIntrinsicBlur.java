/*
 * Averages every second pixel in a box around each pixel rather than applying Android's Gaussian
 * blur, and setRadius rounds any value, where Android throws outside 0 < radius <= 25.
 */
package standin;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.ScriptIntrinsicBlur;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the device's RenderScript blur, which computes nothing under Robolectric: forEach
 * writes a box blur of the input allocation's bitmap into the output allocation's bitmap.
 */
@Implements(ScriptIntrinsicBlur.class)
public class ShadowScriptIntrinsicBlur {
    private Allocation input;
    private int radius = 5;

    @Implementation
    protected void setInput(Allocation input) {
        this.input = input;
    }

    @Implementation
    protected void setRadius(float radius) {
        this.radius = Math.round(radius);
    }

    @Implementation
    protected void forEach(Allocation output) {
        Bitmap in = ReflectionHelpers.getField(input, "mBitmap");
        Bitmap out = ReflectionHelpers.getField(output, "mBitmap");
        int w = in.getWidth();
        int h = in.getHeight();
        int[] src = new int[w * h];
        int[] dst = new int[w * h];
        in.getPixels(src, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                long[] sum = new long[4];
                int n = 0;
                for (int yy = Math.max(0, y - radius); yy <= Math.min(h - 1, y + radius); yy += 2) {
                    for (int xx = Math.max(0, x - radius); xx <= Math.min(w - 1, x + radius); xx += 2) {
                        int p = src[yy * w + xx];
                        for (int c = 0; c < 4; c++) {
                            sum[c] += (p >>> (c * 8)) & 0xFF;
                        }
                        n++;
                    }
                }
                int p = 0;
                for (int c = 0; c < 4; c++) {
                    p |= (int) (sum[c] / n) << (c * 8);
                }
                dst[y * w + x] = p;
            }
        }
        out.setPixels(dst, 0, w, 0, 0, w, h);
    }
}
