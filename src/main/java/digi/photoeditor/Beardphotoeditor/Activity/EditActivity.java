/*
 * Runs the editing screen. onCreate binds the layout, wires the tool, sticker, adjustment and
 * filter lists to listener classes that work on this activity's fields, and shows
 * Splash.selectedBitmap. previewBitmap holds the current photo: brightness redraws from it, and a
 * camera or gallery result replaces it. Blur and alpha helpers work on plain ARGB int arrays.
 * Saving snapshots frameMain on the UI thread, writes a JPEG in the background, then shows an ad
 * dialog or opens ShareActivity.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import app.photo.editor.adapter.IconAdapter;
import app.photo.util.BitmapSampleSizer;
import digi.photoeditor.Beardphotoeditor.R;
import digi.photoeditor.Beardphotoeditor.all.AppState;
import digi.photoeditor.Beardphotoeditor.all.EditableImageView;
import digi.photoeditor.Beardphotoeditor.all.ImageContentProvider;
import digi.photoeditor.Beardphotoeditor.all.ImageTransformTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import lal.adhish.gifprogressbar.GifView;
import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Editor: shows Splash.selectedBitmap with photo filters and brightness, puts stickers and text
 * on it, and saves the result for the share screen.
 */
public class EditActivity extends AppCompatActivity implements View.OnClickListener {

    enum ActionMode {
        NONE, APPLYABLE
    }

    ImageView previewImage;
    FrameLayout frameMain;
    StickerView stickerView;
    View bottomList;
    View bottomDetails;
    View bottomOptions;
    View hListBack;
    GridView imageList;
    GridView effectList;
    View seekbarLayout;
    View redLayout;
    View greenLayout;
    View blueLayout;
    View textLabel;
    View effectLayout;
    View brightnessLayout;
    SeekBar brightnessSeekBar;
    SeekBar greenSeekBar;
    SeekBar blueSeekBar;
    EditText textInput;
    Button colorButton;

    boolean atHome = true;
    boolean inDetails;
    boolean inOptions;
    int categoryIndex;
    boolean brightnessMode;
    boolean contrastMode;
    boolean blurMode;
    boolean gammaMode;
    boolean channelMode;
    boolean opacityMode;
    /**
     * Written by BlurSeekBarListener on every progress change and read as the blur radius when the
     * thumb is released.
     */
    int effectProgress;
    boolean autoSave = true;
    String tempName;
    String fontName;
    /**
     * Starting colour for the add-text input and for the colour picker.
     */
    int textColor = Color.WHITE;
    Typeface textTypeface;
    Handler fontHandler;
    ActionMode actionMode = ActionMode.NONE;
    EditableImageView currentItem;
    /**
     * SaveImageTask turns edit mode off on every item here before taking the snapshot.
     */
    ArrayList<EditableImageView> layerItems = new ArrayList<>();
    ArrayList<EditableImageView> editableItems = new ArrayList<>();
    /**
     * Source bitmap that BlurSeekBarListener blurs on each release.
     */
    Bitmap workBitmap;
    /**
     * The photo currently shown; set from Splash.selectedBitmap in onCreate and by setPhoto, and
     * the base that applyBrightness scales.
     */
    Bitmap previewBitmap;
    Bitmap filteredBitmap;
    ProgressDialog progressDialog;
    FilteredBitmapListener transformListener;
    ImageTransformTask transformTask;
    FilterAdapter filterAdapter;
    TextSticker textSticker;
    InterstitialAd interstitialAd;
    AlertDialog adDialog;
    /**
     * Set by captureImage and read by onActivityResult for request code 3.
     */
    File photoFile;

    Integer[] cowboyIcons = {R.drawable.cowboy_1, R.drawable.cowboy_2};
    Integer[] classicIcons = {R.drawable.classic_1, R.drawable.classic_2};
    Integer[] beardIcons = {R.drawable.beard_1, R.drawable.beard_2};
    Integer[] beretIcons = {R.drawable.beret_1, R.drawable.beret_2};
    Integer[] girlIcons = {R.drawable.girl_1, R.drawable.girl_2};
    Integer[] hatIcons = {R.drawable.hat_1, R.drawable.hat_2};
    Integer[] stylishIcons = {R.drawable.stylish_1, R.drawable.stylish_2};
    Integer[] tophatIcons = {R.drawable.tophat_1, R.drawable.tophat_2};
    Integer[] otherIcons = {R.drawable.other_1, R.drawable.other_2};
    /** The main tool list: the nine sticker categories, then home. */
    Integer[] categoryIcons = {R.drawable.cowboy_1, R.drawable.classic_1, R.drawable.beard_1, R.drawable.beret_1,
            R.drawable.girl_1, R.drawable.hat_1, R.drawable.stylish_1, R.drawable.tophat_1, R.drawable.other_1, R.drawable.home};

    /**
     * Order must match the branches of FilterItemClickListener: 19 names, position 0 is Original
     * and 18 is Fade.
     */
    static final String[] FILTER_NAMES = {"Original", "Grayscale", "Sepia", "Dreamy", "Overexpose", "High key",
            "Double", "Contrast", "Cool tone", "Dim", "Cool", "Soft", "Warm", "Crisp", "Bold", "Bright", "Moody",
            "Vivid", "Fade"};
    static final String[] ADJUSTMENT_NAMES = {"Brightness", "Contrast", "Blur", "Gamma", "RGB", "Opacity"};

    /** The photo filter list; the picked item is highlighted. */
    static class FilterAdapter extends ArrayAdapter<String> {
        int selectedPosition;

        FilterAdapter(Context context) {
            super(context, android.R.layout.simple_list_item_1, FILTER_NAMES);
        }

        void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            // Both colours are set every time because rows are recycled; a reused row would
            // otherwise keep an old highlight.
            view.setBackgroundColor(position == selectedPosition ? Color.rgb(255, 193, 7) : Color.TRANSPARENT);
            return view;
        }
    }

    /** Font names for the add-text dialog, each label shown in its own font. */
    class FontSpinnerAdapter extends BaseAdapter {
        /**
         * names and fonts are parallel arrays; the same index gives a label and its font resource.
         */
        final String[] names = {"Lobster", "Pacifico", "Inconsolata"};
        final int[] fonts = {R.font.lobster, R.font.pacifico, R.font.inconsolata};

        class ViewHolder {
            TextView label;
        }

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public Object getItem(int position) {
            return names[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so each call inflates a new row with its own holder; the
            // holder's label is what FontLabelCallback later styles.
            ViewHolder holder = new ViewHolder();
            View view = getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
            holder.label = (TextView) view.findViewById(android.R.id.text1);
            holder.label.setText(names[position]);
            // Loading is asynchronous, so the label shows the default typeface until
            // FontLabelCallback sets the loaded one.
            ResourcesCompat.getFont(EditActivity.this, fonts[position], new FontLabelCallback(this, holder), null);
            return view;
        }
    }

    /** Draws frameMain into a JPEG under external storage, then opens the share screen. */
    class SaveImageTask extends AsyncTask<Void, Void, String> {
        final EditActivity activity = EditActivity.this;
        Bitmap bitmap;

        @Override
        protected void onPreExecute() {
            // Edit mode is turned off on every layer first, so the snapshot shows them as they
            // look outside editing.
            for (EditableImageView item : layerItems) {
                item.setInEdit(false);
            }
            // Drawn in onPreExecute, which runs on the UI thread where views are drawn; frameMain
            // must already be laid out, since a zero width or height makes createBitmap throw.
            bitmap = Bitmap.createBitmap(frameMain.getWidth(), frameMain.getHeight(), Bitmap.Config.ARGB_8888);
            frameMain.draw(new Canvas(bitmap));
        }

        @Override
        protected String doInBackground(Void... params) {
            // The folder under external storage is named after app_name; mkdirs does nothing when
            // it already exists.
            File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
            folder.mkdirs();
            // The name follows the current time with pattern yyyyMMdd_HHmmss plus .jpg, so two
            // saves within one second write the same file, the second replacing the first.
            File file = new File(folder, new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
                return file.getAbsolutePath();
            } catch (IOException e) {
                // A failed write returns null, which onPostExecute treats as nothing to do.
                return null;
            }
        }

        @Override
        protected void onPostExecute(String path) {
            if (path == null) {
                return;
            }
            // The media scan makes the new file visible to other apps; its result goes to
            // SavedImageScanListener.
            MediaScannerConnection.scanFile(activity, new String[]{path}, null, new SavedImageScanListener(this));
            AppState.imagePath = path;
            // With a loaded ad, the blocking ad dialog is shown, AdShareCallback takes the ad's
            // events and DismissDialogRunnable runs 2000 ms later; otherwise ShareActivity opens
            // at once with request code 1, which onActivityResult ignores.
            if (interstitialAd.isLoaded()) {
                showAdDialog();
                interstitialAd.setAdListener(new AdShareCallback(this));
                new Handler().postDelayed(new DismissDialogRunnable(this), 2000);
            } else {
                startActivityForResult(new Intent(activity, ShareActivity.class), 1);
            }
        }
    }

    void setUpEffectBars() {
        // EffectApplier is posted rather than run, so it runs on a later pass of the UI thread's
        // message loop, after the current callback returns.
        new Handler().post(new EffectApplier(this));
    }

    /** Box blur of the bitmap scaled by scale, radius pixels each way. */
    Bitmap blurBitmap(Bitmap source, float scale, int radius) {
        // The scaled size is rounded and never below 1, e.g. a 1000x600 bitmap at scale 0.5
        // becomes 500x300, and a 1x1 one at 0.1 stays 1x1.
        int w = Math.max(1, Math.round(source.getWidth() * scale));
        int h = Math.max(1, Math.round(source.getHeight() * scale));
        // At scale 1 no copy is made, and w and h equal the source size.
        Bitmap scaled = scale == 1f ? source : Bitmap.createScaledBitmap(source, w, h, true);
        return bitmapOf(blurPass(blurPass(pixelsOf(scaled), w, h, radius, 1, w), w, h, radius, w, 1), w, h);
    }

    private static int[] pixelsOf(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return pixels;
    }

    private static Bitmap bitmapOf(int[] pixels, int w, int h) {
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /** Averages each pixel with radius neighbours on either side along one axis. */
    private static int[] blurPass(int[] in, int w, int h, int radius, int step, int lineStep) {
        int[] out = new int[in.length];
        // With step 1 each line is a row of w pixels and there are h lines; otherwise each line is
        // a column of h pixels and there are w lines.
        int length = step == 1 ? w : h;
        int lines = step == 1 ? h : w;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the ends and n counts the pixels actually used, e.g. i
                // = 0 with radius 2 averages pixels 0 to 2 (n = 3); radius 0 copies each pixel.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = in[start + k * step];
                    a += p >>> 24;
                    r += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                    n++;
                }
                // Each channel average is floored by integer division and repacked in ARGB order.
                out[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }

    /** A copy whose opacity is scaled to alpha (0 to 255). */
    Bitmap withAlpha(Bitmap source, int alpha) {
        int[] pixels = pixelsOf(source);
        for (int i = 0; i < pixels.length; i++) {
            // Alpha is scaled by alpha/255 and the colour bits are kept, e.g. alpha 128 on an
            // opaque pixel gives 255*128/255 = 128; 255 leaves the pixel unchanged.
            pixels[i] = ((pixels[i] >>> 24) * alpha / 255) << 24 | (pixels[i] & 0xFFFFFF);
        }
        return bitmapOf(pixels, source.getWidth(), source.getHeight());
    }

    /** Shows previewBitmap with its colours scaled to percent (100 leaves it as it is). */
    void applyBrightness(ImageView view, int percent) {
        // Always starts from previewBitmap, so calls do not compound: 150 then 100 shows the
        // original.
        int[] pixels = pixelsOf(previewBitmap);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Alpha is kept, and each colour channel goes through scaleChannel, e.g. at 150
            // percent, 100 becomes 150 and 200 is capped at 255.
            pixels[i] = (p & 0xFF000000) | scaleChannel(p >> 16, percent) << 16 | scaleChannel(p >> 8, percent) << 8 | scaleChannel(p, percent);
        }
        view.setImageBitmap(bitmapOf(pixels, previewBitmap.getWidth(), previewBitmap.getHeight()));
    }

    private static int scaleChannel(int value, int percent) {
        // The mask keeps the low byte, so callers can pass the pixel already shifted right.
        return Math.min(255, (value & 0xFF) * percent / 100);
    }

    void captureImage() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        Uri uri;
        // With external storage mounted, the camera writes temp_photo.jpg there through a
        // FileProvider uri whose authority must match a declared provider; otherwise it goes to
        // internal storage through ImageContentProvider.CONTENT_URI.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            photoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
            uri = FileProvider.getUriForFile(this, getPackageName() + ".my.package.name.provider", photoFile);
        } else {
            photoFile = new File(getFilesDir(), "temp_photo.jpg");
            uri = ImageContentProvider.CONTENT_URI;
        }
        intent.putExtra("output", uri);
        // Request code 3 is handled in onActivityResult by decoding photoFile.
        startActivityForResult(intent, 3);
    }

    void pickImage() {
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        // Request code 2 is handled in onActivityResult using the uri the picker returns.
        startActivityForResult(intent, 2);
    }

    void showColorPicker() {
        // The picker opens on the current textColor, and ColorPickedListener receives the choice.
        new AmbilWarnaDialog(this, textColor, new ColorPickedListener(this)).show();
    }

    void showAdDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_ad, null);
        builder.setView(view);
        // Not cancelable, so back does not close it; the dialog is kept in adDialog so it can be
        // dismissed later.
        builder.setCancelable(false);
        ((GifView) view.findViewById(R.id.gifView)).setImageResource(R.mipmap.ad);
        adDialog = builder.create();
        adDialog.show();
    }

    private void showAddTextDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_text);
        // textInput and colorButton go into fields that each call replaces, so listeners built
        // with this activity reach the current dialog's views.
        textInput = (EditText) dialog.findViewById(R.id.textInput);
        textInput.setTextColor(textColor);
        colorButton = (Button) dialog.findViewById(R.id.colorButton);
        colorButton.setOnClickListener(new ColorButtonClickListener(this));
        Spinner spinner = (Spinner) dialog.findViewById(R.id.fontSpinner);
        spinner.setAdapter(new FontSpinnerAdapter());
        spinner.setOnItemSelectedListener(new FontSelectListener(this));
        dialog.findViewById(R.id.addText).setOnClickListener(new AddTextClickListener(this, dialog));
        dialog.findViewById(R.id.cancelText).setOnClickListener(new DismissClickListener(this, dialog));
        dialog.show();
    }

    private void showImageSourceDialog() {
        CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
        new AlertDialog.Builder(this).setTitle("Change Photo").setItems(items, new ImageSourceDialogListener(this, items)).show();
    }

    private void setPhoto(Bitmap bitmap) {
        // previewBitmap changes with the view, so later brightness changes use the new photo.
        previewBitmap = bitmap;
        previewImage.setImageBitmap(bitmap);
    }

    /** Decodes the photo at uri, sampled down to about 1024 pixels a side; null if it is no image. */
    private Bitmap decodePhoto(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size; the stream is opened again because the first read
        // consumed it.
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        // BitmapSampleSizer picks the sample factor from those bounds, and the second pass decodes
        // the reduced bitmap.
        options.inSampleSize = BitmapSampleSizer.calculateInSampleSize(options, 1024, 1024);
        options.inJustDecodeBounds = false;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and any other request code, including 1 from ShareActivity, are
        // ignored.
        if (resultCode != RESULT_OK || (requestCode != 2 && requestCode != 3)) {
            return;
        }
        try {
            // Gallery results carry their uri in data; camera results are read from photoFile.
            Bitmap bitmap = decodePhoto(requestCode == 2 ? data.getData() : Uri.fromFile(photoFile));
            if (bitmap != null) {
                setPhoto(bitmap);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.showFilters:
                brightnessLayout.setVisibility(View.GONE);
                // Opening either panel hides the other, so at most one of the filter and
                // brightness panels is visible; tapping an open one closes it.
                effectLayout.setVisibility(effectLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                return;
            case R.id.showBrightness:
                effectLayout.setVisibility(View.GONE);
                brightnessLayout.setVisibility(brightnessLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                return;
            case R.id.addTextButton:
                showAddTextDialog();
                return;
            case R.id.changePhoto:
                showImageSourceDialog();
                return;
            case R.id.save:
                new SaveImageTask().execute();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        previewImage = (ImageView) findViewById(R.id.previewImage);
        frameMain = (FrameLayout) findViewById(R.id.frameMain);
        stickerView = (StickerView) findViewById(R.id.stickerView);
        bottomList = findViewById(R.id.bottomList);
        bottomDetails = findViewById(R.id.bottomDetails);
        bottomOptions = findViewById(R.id.bottomOptions);
        hListBack = findViewById(R.id.hListBack);
        imageList = (GridView) findViewById(R.id.imageList);
        effectList = (GridView) findViewById(R.id.effectList);
        seekbarLayout = findViewById(R.id.seekbarLayout);
        redLayout = findViewById(R.id.redLayout);
        greenLayout = findViewById(R.id.greenLayout);
        blueLayout = findViewById(R.id.blueLayout);
        textLabel = findViewById(R.id.textLabel);
        effectLayout = findViewById(R.id.effectLayout);
        brightnessLayout = findViewById(R.id.brightnessLayout);
        brightnessSeekBar = (SeekBar) findViewById(R.id.brightnessSeekBar);
        greenSeekBar = (SeekBar) findViewById(R.id.greenSeekBar);
        blueSeekBar = (SeekBar) findViewById(R.id.blueSeekBar);
        transformListener = new FilteredBitmapListener(this);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        // The interstitial starts loading here so it may be ready by the time SaveImageTask checks
        // isLoaded.
        interstitialAd.loadAd(new AdRequest.Builder().build());

        GridView toolList = (GridView) findViewById(R.id.toolList);
        toolList.setAdapter(new IconAdapter(this, categoryIcons));
        toolList.setOnItemClickListener(new ToolItemClickListener(this));
        GridView subMenu = (GridView) findViewById(R.id.subMenuList);
        // The sub-menu shows the first nine icons, the sticker categories without home.
        subMenu.setAdapter(new IconAdapter(this, Arrays.copyOf(categoryIcons, 9)));
        subMenu.setOnItemClickListener(new SubMenuItemClickListener(this));
        imageList.setOnItemClickListener(new StickerItemClickListener(this));
        hListBack.setOnClickListener(new ModeSwitchClickListener(this));
        effectList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, ADJUSTMENT_NAMES));
        effectList.setOnItemClickListener(new EffectItemClickListener(this));
        filterAdapter = new FilterAdapter(this);
        GridView filterList = (GridView) findViewById(R.id.filterList);
        filterList.setAdapter(filterAdapter);
        filterList.setOnItemClickListener(new FilterItemClickListener(this));
        ((SeekBar) findViewById(R.id.photoBrightness)).setOnSeekBarChangeListener(new PhotoBrightnessListener(this));
        previewImage.setOnClickListener(new CanvasClickListener(this));
        for (int id : new int[]{R.id.showFilters, R.id.showBrightness, R.id.addTextButton, R.id.changePhoto, R.id.save}) {
            findViewById(id).setOnClickListener(this);
        }
        // Splash.selectedBitmap must be set before this screen opens; it also becomes the base for
        // brightness changes.
        previewBitmap = Splash.selectedBitmap;
        previewImage.setImageBitmap(previewBitmap);
    }
}
