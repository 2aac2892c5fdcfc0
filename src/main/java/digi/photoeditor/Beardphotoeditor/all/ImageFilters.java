/*
 * Static helpers that recolour an ImageView by setting a ColorMatrixColorFilter on it. Each filter
 * is built from three private builders: saturation, scale (a gain per channel plus a shared
 * offset) and shift (adds to red and blue only), and then joins two of them. Setting a filter
 * replaces the one set before, so filters never stack.
 */
package digi.photoeditor.Beardphotoeditor.all;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The photo filters of the editor's filter list. Each one recolours the shown photo through a
 * colour matrix on the view, which leaves the photo's own pixels as they are.
 */
public class ImageFilters {

    public static void applyIdentityFilter(ImageView view) {
        // Clears the filter rather than setting an identity matrix, so the view draws the raw
        // pixels.
        view.clearColorFilter();
    }

    public static void applyGrayscale(ImageView view) {
        // Saturation 0 maps each pixel to its luminance, so red, green and blue come out equal.
        apply(view, saturation(0f));
    }

    public static void applySepiaFilter(ImageView view) {
        apply(view, new ColorMatrix(new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0}));
    }

    public static void applyDreamyFilter(ImageView view) {
        // Grey 100 survives the desaturation unchanged. The gain then makes red 100*1.1+30=140,
        // green 130 and blue 100*1.15+30=145.
        apply(view, then(saturation(0.6f), scale(1.1f, 1f, 1.15f, 30f)));
    }

    public static void applyOverexposeFilter(ImageView view) {
        apply(view, scale(1.6f, 1.6f, 1.6f, 0f));
    }

    public static void applyHighKeyFilter(ImageView view) {
        apply(view, scale(1.2f, 1.2f, 1.2f, 40f));
    }

    public static void applyDoubleFilter(ImageView view) {
        // Doubles each channel about 128: 128 maps to 2*128-128=128, 64 maps to 0, and 192 maps to
        // 256, which clamps to 255.
        apply(view, scale(2f, 2f, 2f, -128f));
    }

    public static void applyContrastFilter(ImageView view) {
        // A gain of 1.5 with offset -64 keeps mid grey fixed (1.5*128-64=128) and stretches values
        // away from it.
        apply(view, scale(1.5f, 1.5f, 1.5f, -64f));
    }

    public static void applyCoolToneFilter(ImageView view) {
        apply(view, scale(0.9f, 1f, 1.2f, 0f));
    }

    public static void applyDimFilter(ImageView view) {
        apply(view, scale(0.6f, 0.6f, 0.6f, 0f));
    }

    public static void applyCoolFilter(ImageView view) {
        apply(view, shift(-20f, 40f));
    }

    public static void applySoftFilter(ImageView view) {
        apply(view, then(saturation(0.5f), scale(0.9f, 0.9f, 0.9f, 25f)));
    }

    public static void applyWarmFilter(ImageView view) {
        apply(view, shift(40f, -20f));
    }

    public static void applyCrispFilter(ImageView view) {
        apply(view, then(saturation(1.3f), scale(1.25f, 1.25f, 1.25f, -32f)));
    }

    public static void applyBoldFilter(ImageView view) {
        apply(view, saturation(2f));
    }

    public static void applyBrightFilter(ImageView view) {
        apply(view, scale(1f, 1f, 1f, 50f));
    }

    public static void applyMoodyFilter(ImageView view) {
        apply(view, then(saturation(0.5f), scale(0.8f, 0.8f, 0.8f, 0f)));
    }

    public static void applyVividFilter(ImageView view) {
        apply(view, saturation(1.6f));
    }

    public static void applyFadeFilter(ImageView view) {
        apply(view, scale(0.7f, 0.7f, 0.7f, 60f));
    }

    /** first, then second. */
    private static ColorMatrix then(ColorMatrix first, ColorMatrix second) {
        // postConcat changes first in place and applies second after it. Callers therefore pass
        // freshly built matrices.
        first.postConcat(second);
        return first;
    }

    private static ColorMatrix saturation(float s) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(s);
        return m;
    }

    /** Scales red, green and blue, then adds the offset to each. */
    private static ColorMatrix scale(float r, float g, float b, float offset) {
        return new ColorMatrix(new float[]{
                r, 0, 0, 0, offset,
                0, g, 0, 0, offset,
                0, 0, b, 0, offset,
                0, 0, 0, 1, 0});
    }

    /** Adds red to the red channel and blue to the blue one. */
    private static ColorMatrix shift(float red, float blue) {
        ColorMatrix m = new ColorMatrix();
        // In the row-major 4x5 array, index 4 is the red row's translation and 14 the blue row's.
        // getArray returns the live array, so these writes change m.
        m.getArray()[4] = red;
        m.getArray()[14] = blue;
        return m;
    }

    private static void apply(ImageView view, ColorMatrix m) {
        view.setColorFilter(new ColorMatrixColorFilter(m));
    }
}
