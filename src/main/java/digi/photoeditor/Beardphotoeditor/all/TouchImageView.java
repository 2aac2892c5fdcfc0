/*
 * ImageView with only the layout-inflation constructor, so it is created from XML layouts.
 */
package digi.photoeditor.Beardphotoeditor.all;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Full-size view of a saved image in My Creations.
 */
public class TouchImageView extends ImageView {
    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
