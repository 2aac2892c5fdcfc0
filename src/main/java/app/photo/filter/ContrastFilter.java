/*
 * Stretches or squeezes every colour channel around mid-grey by a factor taken from the slider
 * offset, using one 256-entry table shared by red, green and blue while alpha is kept.
 */
package app.photo.filter;

import android.graphics.Bitmap;
import android.widget.SeekBar;

public class ContrastFilter extends BaseSeekBarFilter {

	public ContrastFilter() {
		super();
		maxProgress = 100;
	}

	@Override
	public Bitmap apply(Bitmap bitmap) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pixels = new int[w * h];

		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

		Bitmap bmp = Bitmap.createBitmap(w, h, bitmap.getConfig());
		int contrast = maxProgress + offset;

		double c = (contrast) / (double) maxProgress;
		// Offset -50..50 gives contrast 50..150 and, once squared, a factor of 0.25..2.25; a
		// factor below 1 flattens the channels and one above 1 steepens them.
		c *= c;

		// Lookup table stretching each channel around mid-grey.
		int[] bArray = new int[256];

		for (int i = 0; i < 256; i++) {
			bArray[i] = (int) (((i / 255.0 - 0.5) * c + 0.5) * 255.0);
			// With factor 2.25, input 200 maps to 290 and is clamped to 255.
			if (bArray[i] < 0) {
				bArray[i] = 0;
			}
			if (bArray[i] > 255) {
				bArray[i] = 255;
			}
		}

		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int index = (y * w) + x;

				pixels[index] = ((pixels[index] >> 24) & 0xFF) << 24 | bArray[(pixels[index] >> 16) & 0xFF] << 16
						| bArray[(pixels[index] >> 8) & 0xFF] << 8 | bArray[pixels[index] & 0xFF];
			}
		}

		bmp.setPixels(pixels, 0, w, 0, 0, w, h);

		return bmp;
	}

	@Override
	protected void initSeekBar(SeekBar seekBar) {
		seekBar.setMax(maxProgress);
		seekBar.setProgress(maxProgress / 2);
		seekBar.setOnSeekBarChangeListener(new ContrastSeekListener(this));
	}
}
