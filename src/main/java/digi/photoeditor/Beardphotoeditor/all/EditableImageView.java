/*
 * An ImageView that moves and resizes itself inside its parent by rewriting its own layout size
 * and x/y from touch events. onTouchEvent keeps rect as the target bounds in parent coordinates. A
 * down captures the current bounds and a second pointer records the finger spread. Each move then
 * either shifts rect by the finger's travel or scales it by the spread ratio, and place() applies
 * rect. inEdit only decides whether onDraw adds the white frame.
 */
package digi.photoeditor.Beardphotoeditor.all;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.photo.util.RectFUtils;

/**
 * A sticker on the photo: a drag moves it, a pinch scales it about its centre, and a frame shows
 * while it is being edited.
 */
public class EditableImageView extends ImageView {
	private final Paint framePaint = new Paint();
	private final RectF rect = new RectF();
	private boolean inEdit = true;
	private float lastX;
	private float lastY;
	private float lastDistance;

	public EditableImageView(Context context) {
		super(context);
		framePaint.setColor(Color.WHITE);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(3);
		// A new sticker takes its image's size, so touches beside it reach the photo.
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void setInEdit(boolean inEdit) {
		this.inEdit = inEdit;
		invalidate();
	}

	public boolean isInEdit() {
		return inEdit;
	}

	public Bitmap getBitmap() {
		Drawable drawable = getDrawable();
		return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (inEdit) {
			// Inset by one pixel so the 3 px stroke, which is centred on the line, stays mostly
			// inside the view.
			canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, framePaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Pointer positions are taken in the parent's coordinates, as the view itself moves.
		float x = getX() + event.getX();
		float y = getY() + event.getY();
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// Each gesture starts again from the view's real bounds, so rounding done in
				// place() does not build up across gestures.
				rect.set(getX(), getY(), getX() + getWidth(), getY() + getHeight());
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				lastDistance = distance(event);
				break;
			case MotionEvent.ACTION_MOVE:
				if (event.getPointerCount() > 1) {
					float d = distance(event);
					// Avoids dividing by zero when both pointers sit on one spot; a spread of 20
					// that grows to 40 doubles the rect.
					if (lastDistance > 0 && d > 0) {
						RectFUtils.scaleRect(rect, d / lastDistance);
					}
					lastDistance = d;
				} else {
					rect.offset(x - lastX, y - lastY);
				}
				place();
				break;
			default:
				break;
		}
		// Updated after every action, down included, so the next move's offset is measured from
		// the latest pointer-0 position.
		lastX = x;
		lastY = y;
		// Every event is consumed, so touches that start on the sticker never reach the parent.
		return true;
	}

	private static float distance(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}

	private void place() {
		ViewGroup.LayoutParams params = getLayoutParams();
		params.width = Math.round(rect.width());
		params.height = Math.round(rect.height());
		setLayoutParams(params);
		setX(rect.left);
		setY(rect.top);
	}
}
