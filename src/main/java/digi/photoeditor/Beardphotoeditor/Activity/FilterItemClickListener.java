/*
 * Maps a tap in the photo filter list to one ImageFilters call on the activity's preview
 * ImageView. It also keeps the list highlight in step through the activity's shared FilterAdapter.
 * It holds no state besides the activity, so tapping the same row again simply runs that filter
 * again.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.view.View;
import android.widget.AdapterView;
import digi.photoeditor.Beardphotoeditor.all.ImageFilters;

// Applies the filter picked from the filter list to the preview image
class FilterItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Gives access to both filterAdapter and previewImage; the listener is built in
     * EditActivity.onCreate.
     */
    final EditActivity activity;

    FilterItemClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The selection is recorded and the list redrawn before any filter runs, so the highlight
        // moves even when no filter matches.
        activity.filterAdapter.setSelectedPosition(position);
        // notifyDataSetChanged makes the list rebind its rows, so FilterAdapter.getView paints the
        // chosen row amber and the previous one transparent.
        activity.filterAdapter.notifyDataSetChanged();
        // Positions 0 to 18 map to filters in list order. Reordering the filter list means
        // reordering these branches too. Any other position only moves the highlight and leaves
        // the image unchanged.
        if (position == 0) {
            // Position 0 is the identity filter. Like every branch, it works on
            // activity.previewImage directly.
            ImageFilters.applyIdentityFilter(activity.previewImage);
        }else if (position == 1) {
            // Branch numbers follow FILTER_NAMES, e.g. position 1 is Grayscale and 2 is Sepia.
            ImageFilters.applyGrayscale(activity.previewImage);
        }else if (position == 2) {
            ImageFilters.applySepiaFilter(activity.previewImage);
        }else if (position == 3) {
            ImageFilters.applyDreamyFilter(activity.previewImage);
        }else if (position == 4) {
            ImageFilters.applyOverexposeFilter(activity.previewImage);
        }else if (position == 5) {
            ImageFilters.applyHighKeyFilter(activity.previewImage);
        }else if (position == 6) {
            ImageFilters.applyDoubleFilter(activity.previewImage);
        }else if (position == 7) {
            // Position 7 is the Contrast entry of FILTER_NAMES, apart from the Contrast item of
            // ADJUSTMENT_NAMES shown in effectList.
            ImageFilters.applyContrastFilter(activity.previewImage);
        }else if (position == 8) {
            ImageFilters.applyCoolToneFilter(activity.previewImage);
        }else if (position == 9) {
            ImageFilters.applyDimFilter(activity.previewImage);
        }else if (position == 10) {
            ImageFilters.applyCoolFilter(activity.previewImage);
        }else if (position == 11) {
            ImageFilters.applySoftFilter(activity.previewImage);
        }else if (position == 12) {
            ImageFilters.applyWarmFilter(activity.previewImage);
        }else if (position == 13) {
            ImageFilters.applyCrispFilter(activity.previewImage);
        }else if (position == 14) {
            ImageFilters.applyBoldFilter(activity.previewImage);
        }else if (position == 15) {
            ImageFilters.applyBrightFilter(activity.previewImage);
        }else if (position == 16) {
            ImageFilters.applyMoodyFilter(activity.previewImage);
        }else if (position == 17) {
            ImageFilters.applyVividFilter(activity.previewImage);
        }else if (position == 18) {
            // FILTER_NAMES has 19 entries, so 18 is the last list position and every row has a
            // branch.
            ImageFilters.applyFadeFilter(activity.previewImage);
        }
    }
}
