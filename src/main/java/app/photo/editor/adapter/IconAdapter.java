/*
 * Backs a grid with one square ImageView per drawable id in the given array; getItem returns the
 * id and getItemId the position.
 */
package app.photo.editor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Shows each drawable of an icon array.
 */
public class IconAdapter extends BaseAdapter {
	private final Context context;
	private final Integer[] icons;

	public IconAdapter(Context context, Integer[] icons) {
		this.context = context;
		this.icons = icons;
	}

	@Override
	public int getCount() {
		return icons.length;
	}

	@Override
	public Object getItem(int position) {
		return icons[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is kept as it is and only gets a new image; a view is built only when
		// none is passed in.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			// 48 density-independent pixels, e.g. 96 px at density 2.0; the cast truncates.
			int size = (int) (48 * context.getResources().getDisplayMetrics().density);
			imageView = new ImageView(context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		imageView.setImageResource(icons[position]);
		return imageView;
	}
}
