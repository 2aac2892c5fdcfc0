/*
 * Brightens or darkens an image by adding one signed offset to the red, green and blue of every
 * pixel while keeping alpha; the slider starts at its middle, and its listener turns the distance
 * from the middle into that offset.
 */
package app.photo.filter;

import android.graphics.Bitmap;
import android.widget.SeekBar;

public class BrightnessFilter extends BaseSeekBarFilter {

	public BrightnessFilter() {
		super();
		maxProgress = 100;
	}

	@Override
	public Bitmap apply(Bitmap bitmap) {
		Bitmap bmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());

		int A, R, G, B;

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int index = (y * width) + x;

				A = (pixels[index] >> 24) & 0xff;

				R = (pixels[index] >> 16) & 0xff;
				R += offset;
				// Clamping to 0..255 keeps a shifted channel from spilling into the neighbouring
				// byte: R 230 with offset 40 gives 255, and R 20 with offset -50 gives 0.
				R = R > 255 ? 255 : (R < 0 ? 0 : R);

				G = (pixels[index] >> 8) & 0xff;
				G += offset;
				G = G > 255 ? 255 : (G < 0 ? 0 : G);

				B = pixels[index] & 0xff;
				B += offset;
				B = B > 255 ? 255 : (B < 0 ? 0 : B);

				pixels[index] = (A << 24) | (R << 16) | (G << 8) | B;
			}
		}

		bmp.setPixels(pixels, 0, width, 0, 0, width, height);

		return bmp;
	}

	@Override
	protected void initSeekBar(SeekBar seekBar) {
		seekBar.setMax(maxProgress);
		seekBar.setProgress(maxProgress / 2);
		seekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
	}
}
