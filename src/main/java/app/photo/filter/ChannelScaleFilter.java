/*
 * Boosts one colour channel by multiplying it by 1 plus scale, where channel 1 is red, 2 green and
 * 3 blue; any other channel value copies the pixels unchanged. The listener sets scale from the
 * slider, which starts at 0, and a scale of 0 leaves every pixel as it was.
 */
package app.photo.filter;

import android.graphics.Bitmap;
import android.widget.SeekBar;

public class ChannelScaleFilter extends BaseSeekBarFilter {

	private int channel;
	float scale;

	public ChannelScaleFilter(int channel) {
		super();

		this.channel = channel;
		this.scale = 0;
		this.maxProgress = 100;
	}

	@Override
	public Bitmap apply(Bitmap bitmap) {
		int A, R, G, B;

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Bitmap bmp = Bitmap.createBitmap(width, height, bitmap.getConfig());

		int[] pixels = new int[width * height];

		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int index = (y * width) + x;

				A = (pixels[index] >> 24) & 0xFF;
				R = (pixels[index] >> 16) & 0xFF;
				if (channel == 1) {
					// The compound assignment truncates the product back to an int: R 100 at scale
					// 0.25 gives 125, and R 200 at scale 0.5 gives 300, which is then capped at
					// 255; only an upper cap is needed because the listener never makes scale
					// negative.
					R *= (1.0f + scale);
					if (R > 255) {
						R = 255;
					}
				}

				G = (pixels[index] >> 8) & 0xFF;
				if (channel == 2) {
					G *= (1.0f + scale);
					if (G > 255) {
						G = 255;
					}
				}

				B = pixels[index] & 0xFF;
				if (channel == 3) {
					B *= (1.0f + scale);
					if (B > 255) {
						B = 255;
					}
				}

				pixels[index] = (A << 24) | (R << 16) | (G << 8) | B;
			}
		}

		bmp.setPixels(pixels, 0, width, 0, 0, width, height);

		return bmp;
	}

	@Override
	protected void initSeekBar(SeekBar seekBar) {
		seekBar.setMax(maxProgress);
		seekBar.setProgress(0);
		seekBar.setOnSeekBarChangeListener(new ChannelSeekListener(this));
	}
}
