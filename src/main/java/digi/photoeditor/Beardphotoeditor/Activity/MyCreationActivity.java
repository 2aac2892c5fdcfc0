/*
 * Lists the images in the media-store bucket named after the app as a two-column grid, opens a
 * tapped image full size with a bottom bar of share targets, and deletes or shares images.
 * onCreate requests an ad when a network is up, then runs initViews, setupGallery and setListeners
 * in that order. The bottom bar's visibility and the title text act as shared mode state: they
 * decide whether back leaves the screen and whether delete removes one image or all. Single
 * deletions go through PhotoAdapter.deleteImage and DeleteImageRunnable, and shares wrap the file
 * path in a FileProvider content URI.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import digi.photoeditor.Beardphotoeditor.R;
import digi.photoeditor.Beardphotoeditor.all.TouchImageView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MyCreationActivity extends AppCompatActivity {

    AdView adView;
    /**
     * Refers to this same instance and serves as the context for queries, dialogs and the adapter.
     */
    Activity activity = this;
    PhotoAdapter adapter;
    String appName;
    RelativeLayout bottomBar;
    LinearLayout backLayout;
    LinearLayout deleteLayout;
    LinearLayout adContainer;
    MyCreationActivity creationInstance;
    /**
     * Image open in the full view. It stays null until showSelectedImage runs, and
     * scanSelectedFile and shareWithPackage read it.
     */
    Uri currentUri;
    String fileName;
    /**
     * File paths behind the grid. The adapter holds this same list object, so clearing, filling or
     * removing entries changes the grid once it is notified.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    LinearLayout noImageLayout;
    /**
     * Columns requested by loadImages; only _data is read from each row.
     */
    String[] projection = {"_id", "bucket_display_name", "_display_name", "_data"};
    RecyclerView recyclerView;
    /**
     * Limits rows to the bucket whose display name equals the app name, which loadImages binds as
     * the single argument.
     */
    String selection = "bucket_display_name = ?";
    /**
     * Grid position and URI of the open image. DeleteImageDialogListener reads both when a
     * single-image delete is confirmed.
     */
    int selectedPosition;
    Uri selectedUri;
    Intent shareIntent;
    TouchImageView fullImage;
    TextView titleText;

    /**
     * Grid adapter over a list of file paths. Each cell shows the image, the date and time decoded
     * from its file name, and share and delete buttons whose listeners capture that cell's URI and
     * position.
     */
    public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ImageViewHolder> {
        Activity activity;
        ArrayList<String> paths;

        /**
         * Holds the four child views of one adapter_album cell so each bind reuses them without
         * another lookup.
         */
        public class ImageViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            LinearLayout deleteButton;
            LinearLayout shareButton;
            TextView dateText;

            public ImageViewHolder(View itemView) {
                super(itemView);
                this.imageView = (ImageView) itemView.findViewById(R.id.imageView);
                this.deleteButton = (LinearLayout) itemView.findViewById(R.id.imgDelete);
                this.shareButton = (LinearLayout) itemView.findViewById(R.id.imgShare);
                this.dateText = (TextView) itemView.findViewById(R.id.textView);
            }
        }

        /**
         * Stores the given list reference itself, so changes made by the activity or
         * DeleteImageRunnable show after notifyDataSetChanged.
         */
        public PhotoAdapter(Activity activity, ArrayList<String> paths) {
            this.activity = activity;
            this.paths = paths;
        }

        @Override
        public int getItemCount() {
            return this.paths.size();
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {
            Date date;
            // The path serves both as the image source and, turned back into a string, as the key
            // for deletion.
            Uri imageUri = Uri.parse(this.paths.get(position));
            holder.imageView.setImageURI(imageUri);
            String item = this.paths.get(position);
            // File names hold the date and time as yyyyMMdd_HHmmss
            String rawDate = item.substring(item.lastIndexOf("/") + 1, item.lastIndexOf("."));
            // parts[0] is the date and parts[1] the time. A name without an underscore gives one
            // element, and reading parts[1] throws.
            String[] parts = rawDate.split("_");
            Date time = null;
            try {
                // Parsing only HHmmss yields a Date whose time of day is the only meaningful part,
                // and only that part is formatted below.
                time = new SimpleDateFormat("HHmmss", Locale.ENGLISH).parse(parts[1]);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A part that does not parse is shown as it stands in the name.
            String formattedTime = time == null ? parts[1] : new SimpleDateFormat("HH:mm:ss").format(time);
            try {
                // A failed date parse leaves date null, so the raw digits are shown, matching the
                // rule for the time.
                date = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).parse(parts[0]);
            } catch (ParseException e2) {
                e2.printStackTrace();
                date = null;
            }
            // The result reads day/month/year and then the time. For example, the time part 142530
            // becomes 14:25:30.
            String formattedDate = (date == null ? parts[0] : new SimpleDateFormat("dd/MM/yyyy").format(date)) + " " + formattedTime;
            holder.dateText.setText(formattedDate);
            // New listeners are made on each bind, so each holds that bind's position. After a
            // removal, notifyDataSetChanged rebinds the cells and refreshes them.
            holder.imageView.setOnClickListener(new OpenImageClickListener(this, imageUri, formattedDate, position, item));
            holder.shareButton.setOnClickListener(new ShareButtonClickListener(this, imageUri));
            holder.deleteButton.setOnClickListener(new DeleteImageClickListener(this, imageUri, position));
        }

        /**
         * Shares one grid image with any receiver. It resolves the file path from the URI and
         * wraps it in a FileProvider content URI under the package name plus
         * .my.package.name.provider authority. The text extra carries the app name and a store
         * page address built from the package name.
         */
        void shareImage(Uri uri) {
            File imageFile = new File(MyCreationActivity.this.getRealPathFromUri(uri));
            String str = "https://play.google.com/store/apps/details?id=" + this.activity.getPackageName();
            Uri contentUri = FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".my.package.name.provider", imageFile);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("*/*");
            // Lets the receiving app open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("android.intent.extra.STREAM", contentUri);
            intent.putExtra("android.intent.extra.TEXT", "Created by :- " + this.activity.getResources().getString(R.string.app_name) + "\n" + str);
            this.activity.startActivity(intent);
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the cell itself.
            return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_album, parent, false));
        }

        /**
         * Posts the deletion to the calling thread's looper 100 ms later rather than running it
         * inside the dialog click.
         */
        public void deleteImage(String path, int position) {
            new Handler().postDelayed(new DeleteImageRunnable(this, path, position), 100L);
        }
    }

    /**
     * Returns the _data column of the first row the resolver gives for the URI, or the URI's own
     * path when the query returns null. The URI must match a row that has a _data column.
     */
    private String getRealPathFromUri(Uri contentUri) {
        Cursor cursor = this.activity.getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        }
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndex("_data"));
        cursor.close();
        return path;
    }

    /**
     * Shares the open image, currentUri, as a FileProvider content URI. An empty package name
     * leaves the intent untargeted, so any app that handles SEND can receive it; pkgname must not
     * be null.
     */
    private void shareWithPackage(String pkgname) {
        File file = new File(getRealPathFromUri(currentUri));
        String packageUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();
        Uri contentUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".my.package.name.provider", file);
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("*/*");
        if (!pkgname.equals("")) {
            shareIntent.setPackage(pkgname);
        }
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra("android.intent.extra.STREAM", contentUri);
        shareIntent.putExtra("android.intent.extra.TEXT", "Created by :- " + getResources().getString(R.string.app_name) + "\n" + packageUrl);
        startActivity(shareIntent);
    }

    private void initViews() {
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        this.noImageLayout = (LinearLayout) findViewById(R.id.noImage);
        this.bottomBar = (RelativeLayout) findViewById(R.id.layBottom);
        this.backLayout = (LinearLayout) findViewById(R.id.layBack);
        this.deleteLayout = (LinearLayout) findViewById(R.id.layDelete);
        this.titleText = (TextView) findViewById(R.id.txtTitle);
        this.fullImage = (TouchImageView) findViewById(R.id.imgFull);
        // currentUri is still null on first creation, so this scan does nothing here.
        scanSelectedFile();
        this.appName = getString(R.string.app_name);
    }

    private void setListeners() {
        this.backLayout.setOnClickListener(new BackClickListener(this));
        // The delete button's behaviour is decided at click time by confirmDelete, based on the
        // current mode.
        this.deleteLayout.setOnClickListener(new DeleteClickListener(this));
    }

    private void showDeleteAllDialog() {
        DeleteAllDialogListener listener = new DeleteAllDialogListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setMessage("Are you sure to delete all images?");
        builder.setPositiveButton("Yes", listener);
        builder.setNegativeButton("No", listener);
        builder.show();
    }

    /**
     * With an image open the button deletes that image, otherwise it offers to delete all.
     */
    final void confirmDelete() {
        // The bottom bar is visible only between showSelectedImage and the next hideBottomBar.
        if (this.bottomBar.getVisibility() == View.VISIBLE) {
            showDeleteDialog();
        } else {
            showDeleteAllDialog();
        }
    }

    private void showDeleteDialog() {
        DeleteImageDialogListener listener = new DeleteImageDialogListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setMessage("Are you sure to delete?");
        builder.setPositiveButton("Yes", listener);
        builder.setNegativeButton("No", listener);
        builder.show();
    }

    /**
     * Refills imagePaths with the _data path of each media-store image in the app-named bucket, in
     * the provider's default order. A null cursor leaves the list empty.
     */
    private void loadImages() {
        this.imagePaths.clear();
        Cursor cursor = this.activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, this.projection, this.selection, new String[]{getResources().getString(R.string.app_name)}, null);
        if (cursor != null) {
            cursor.moveToFirst();
            // The loop runs by count, so an empty cursor skips it even though moveToFirst failed.
            for (int i = 0; i < cursor.getCount(); i++) {
                this.imagePaths.add(cursor.getString(cursor.getColumnIndex("_data")));
                cursor.moveToNext();
            }
            cursor.close();
        }
    }

    private void setupGallery() {
        loadImages();
        this.creationInstance = new MyCreationActivity();
        // The adapter shares imagePaths, and loadImages runs first so the grid starts filled.
        this.adapter = new PhotoAdapter(this.activity, this.imagePaths);
        // Lays cells out in two columns.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 2));
        this.recyclerView.setAdapter(this.adapter);
        // The empty-state view shows only when no image was found.
        this.noImageLayout.setVisibility(this.imagePaths.size() == 0 ? View.VISIBLE : View.GONE);
        // Starts in album mode, with the bar hidden and the Album title that onBackPressed checks.
        hideBottomBar();
        setDeleteVisibility(this.imagePaths.size());
        this.titleText.setText(getString(R.string.Album));
    }

    /**
     * Switches to single-image mode. It titles the screen with the formatted date, shows the bar
     * and the full image, and records the selection for deletion and sharing. It then wires the
     * share buttons to codes 1, 2, 3 and 7 and the more button.
     */
    public void showSelectedImage(Uri fullImageUri, String date, int selectedPosition, String selectedName) {
        this.titleText.setText(date);
        this.bottomBar.setVisibility(View.VISIBLE);
        this.selectedUri = fullImageUri;
        this.selectedPosition = selectedPosition;
        this.fileName = selectedName;
        this.fullImage.setImageURI(fullImageUri);
        this.currentUri = fullImageUri;
        // The rescan now runs because currentUri was set just above.
        scanSelectedFile();
        this.shareIntent = new Intent("android.intent.action.SEND");
        this.shareIntent.setType("image/*");
        this.shareIntent.putExtra("android.intent.extra.STREAM", fullImageUri);
        findViewById(R.id.lyWhatsapp).setOnClickListener(new WhatsappClickListener(this));
        findViewById(R.id.lyInsta).setOnClickListener(new InstagramClickListener(this));
        findViewById(R.id.lyFb).setOnClickListener(new FacebookClickListener(this));
        findViewById(R.id.lyTwitter).setOnClickListener(new TwitterClickListener(this));
        findViewById(R.id.lyMore).setOnClickListener(new MoreClickListener(this));
    }

    /**
     * Called once per file by deleteAllImages. Below KitKat it broadcasts a media-mounted event
     * for all external storage, and from KitKat on it scans only this file. It then empties the
     * grid list, shows the empty view and hides delete, so the grid is already empty after the
     * first file.
     */
    public void onFileDeleted(File file) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            this.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        } else {
            MediaScannerConnection.scanFile(this.activity, new String[]{file.toString()}, null, new MediaScanListener(this));
        }
        this.imagePaths.clear();
        this.adapter.notifyDataSetChanged();
        this.noImageLayout.setVisibility(View.VISIBLE);
        setDeleteVisibility(0);
    }

    /**
     * Checks installation with getPackageInfo. A NameNotFoundException returns false without
     * sharing; otherwise the image is shared to that package and the method returns true.
     */
    public boolean shareWithApp(String pkgname) {
        try {
            getApplicationContext().getPackageManager().getPackageInfo(pkgname, 0);
            shareWithPackage(pkgname);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * INVISIBLE keeps the layout space.
     */
    public void setDeleteVisibility(int size) {
        this.deleteLayout.setVisibility(size == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Maps a share code to a target. Codes 1 to 5 and 7 need their package installed and otherwise
     * set an install message, code 6 shares untargeted, and any other code returns silently. For
     * example, code 2 with its package absent sets the message, breaks out of the switch and
     * reaches the toast.
     */
    public void onShareOption(int code) {
        String message = "";
        switch (code) {
            case 1:
                if (shareWithApp("com.whatsapp")) {
                    return;
                }
                message = "Install WhatsApp first";
                break;
            case 2:
                if (shareWithApp("com.instagram.android")) {
                    return;
                }
                message = "Install Instagram first";
                break;
            case 3:
                if (shareWithApp("com.facebook.katana")) {
                    return;
                }
                message = "Install Facebook first";
                break;
            case 4:
                if (shareWithApp("com.facebook.orca")) {
                    return;
                }
                message = "Install Facebook Messenger first";
                break;
            case 5:
                if (shareWithApp("com.bsb.hike")) {
                    return;
                }
                message = "Install Hike first";
                break;
            case 6:
                shareWithPackage("");
                return;
            case 7:
                if (shareWithApp("com.twitter.android")) {
                    return;
                }
                message = "Install Twitter first";
                break;
            default:
                return;
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Rescans the file behind currentUri, and does nothing while no image has been opened.
     */
    public void scanSelectedFile() {
        if (this.currentUri != null) {
            File file = new File(getRealPathFromUri(this.currentUri));
            MediaScannerConnection.scanFile(this.activity, new String[]{file.toString()}, null, new SelectedFileScanListener(this));
        }
    }

    /**
     * Deletes each entry directly inside the external-storage folder named after the app, calling
     * onFileDeleted after every delete attempt. When that path is not a directory, nothing
     * happens.
     */
    public void deleteAllImages() {
        File folder = new File(Environment.getExternalStorageDirectory().toString() + File.separator + getResources().getString(R.string.app_name));
        if (folder.isDirectory()) {
            String[] names = folder.list();
            for (String name : names) {
                File file = new File(folder, name);
                file.delete();
                onFileDeleted(file);
            }
        }
    }

    /**
     * Returns to album mode. Restoring the Album title is what lets the next back press leave the
     * screen.
     */
    public void hideBottomBar() {
        this.bottomBar.setVisibility(View.GONE);
        this.titleText.setText(getString(R.string.Album));
    }

    /**
     * True while the network is connected or connecting; false when there is no active network.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo net = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (net != null && net.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // The title equals the Album string only in album mode. With an image open, back closes
        // the image instead of the activity.
        if (this.titleText.getText().equals(getString(R.string.Album))) {
            super.onBackPressed();
        } else {
            hideBottomBar();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);
        this.adView = (AdView) findViewById(R.id.adView);
        this.adContainer = (LinearLayout) findViewById(R.id.linerdata);
        // The ad container is shown and an ad requested only when a network is active at creation;
        // otherwise both views are hidden.
        if (isNetworkAvailable()) {
            this.adContainer.setVisibility(View.VISIBLE);
            this.adView.loadAd(new AdRequest.Builder().build());
        } else {
            this.adContainer.setVisibility(View.GONE);
            this.adView.setVisibility(View.GONE);
        }
        // This order matters, because setupGallery and setListeners use views that initViews looks
        // up.
        initViews();
        setupGallery();
        setListeners();
    }

    @Override
    public void onDestroy() {
        // Forwards the lifecycle to the AdView so it pauses, resumes and is destroyed along with
        // the activity.
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    /**
     * Only shows the empty view. DeleteImageRunnable calls it once the last path has been removed.
     */
    public void showNoImageView() {
        this.noImageLayout.setVisibility(View.VISIBLE);
    }
}
