/*
 * Applies one gamma curve to red, green and blue through lookup tables that are rebuilt on each
 * call from the three gamma fields, which the listener keeps equal. The slider runs 0..30 and
 * starts at 15, with offset set to match, so releasing it there starts no run; gamma values above
 * 1 brighten the image.
 */
package app.photo.filter;

import android.graphics.Bitmap;
import android.widget.SeekBar;

public class GammaFilter extends BaseSeekBarFilter {

	float redGamma;
	float greenGamma;
	float blueGamma;

	public GammaFilter() {
		super();
		maxProgress = 30;
		redGamma = 1.0f;
		greenGamma = 1.0f;
		blueGamma = 1.0f;
	}

	@Override
	public Bitmap apply(Bitmap bitmap) {
		Bitmap bmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];

		int[] gammaR = new int[256];
		int[] gammaG = new int[256];
		int[] gammaB = new int[256];

		// Per-channel gamma lookup tables.
		for (int i = 0; i < 256; i++) {
			double ii = i;
			// Maps i to 256 times (i/256) raised to 1/gamma, capped at 255: gamma 2 sends 64 to
			// 128, and gamma 1 leaves every value as it was.
			gammaR[i] = (int) Math.min(255.0, Math.pow(ii / 256.0, 1.0f / redGamma) * 256.0);
			gammaG[i] = (int) Math.min(255.0, Math.pow(ii / 256.0, 1.0f / greenGamma) * 256.0);
			gammaB[i] = (int) Math.min(255.0, Math.pow(ii / 256.0, 1.0f / blueGamma) * 256.0);
		}

		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int index = (y * width) + x;

				pixels[index] = ((pixels[index] >> 24) & 0xFF) << 24 | gammaR[(pixels[index] >> 16) & 0xFF] << 16
						| gammaG[(pixels[index] >> 8) & 0xFF] << 8 | gammaB[pixels[index] & 0xFF];
			}
		}

		bmp.setPixels(pixels, 0, width, 0, 0, width, height);

		return bmp;
	}

	@Override
	protected void initSeekBar(SeekBar seekBar) {
		seekBar.setMax(maxProgress);
		seekBar.setProgress(maxProgress / 2);
		offset = maxProgress / 2;
		seekBar.setOnSeekBarChangeListener(new GammaSeekListener(this));
	}
}
