/*
 * Geometry helpers that change a RectF in place: one grows or shrinks it about its center, and the
 * other moves it along a rotation without changing its size.
 */
package app.photo.util;

import android.graphics.RectF;

public class RectFUtils {
	public static void scaleRect(RectF rect, float factor) {
		float width = rect.width();
		float height = rect.height();
		// Half of the size change goes to each side: width 100 at factor 1.5 moves the left edge
		// out by 25 and the right edge out by 25.
		float dw = ((factor * width) - width) / 2;
		float dh = ((factor * height) - height) / 2;
		rect.left -= dw;
		rect.top -= dh;
		rect.right += dw;
		rect.bottom += dh;
	}

	// Moves the rect so that its center is rotated by angle degrees around (cornerX, cornerY).
	public static void rotateRect(RectF rect, float cornerX, float cornerY, float angle) {
		float startX = rect.centerX();
		float startY = rect.centerY();

		double rad = Math.toRadians(angle);
		float sin = (float) Math.sin(rad);
		float cos = (float) Math.cos(rad);

		float resultX = cornerX + ((startX - cornerX) * cos) - ((startY - cornerY) * sin);
		float resultY = cornerY + ((startY - cornerY) * cos) + ((startX - cornerX) * sin);

		// Rotating a center at (10, 0) by 90 degrees around (0, 0) yields (0, 10), which gives an
		// offset of (-10, 10).
		float dx = resultX - startX;
		float dy = resultY - startY;
		rect.offset(dx, dy);
	}
}
