/*
 * The contract every filter meets: it turns a source bitmap into a result bitmap.
 */
package app.photo.filter;

import android.graphics.Bitmap;

public interface ImageFilter {
	public Bitmap apply(Bitmap bitmap);
}
