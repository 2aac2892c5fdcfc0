package lal.adhish.gifprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the GIF progress view: shows the image resource given to it, unanimated.
 */
public class GifView extends ImageView {
    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
