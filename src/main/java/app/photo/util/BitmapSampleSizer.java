/*
 * Picks a power-of-two downsampling factor from the image size in the options, doubling it while
 * either halved dimension still exceeds the requested one.
 */
package app.photo.util;

import android.graphics.BitmapFactory;

public class BitmapSampleSizer {

	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;

		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = (int) (height / 2.0f);
			final int halfWidth = (int) (width / 2.0f);

			// Doubles the sample size until the halved dimensions fit the requested size.
			while ((halfHeight / inSampleSize) > reqHeight || (halfWidth / inSampleSize) > reqWidth) {
				// For a 4000x3000 image against 1000x1000, the halves are 2000x1500, so the loop
				// stops at 2.
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}
}
