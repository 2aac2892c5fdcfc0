/*
 * Home screen that leads to the camera, the gallery, saved creations or the store page, and turns
 * a chosen photo into selectedBitmap for the editor. nextAction picks the path, and
 * checkPermissionAndProceed runs it at once on old platforms or when both permissions are held;
 * otherwise it runs after the permission callback. Camera and gallery images end up in
 * tempPhotoFile and go through a square crop, and the cropped file is decoded before EditActivity
 * opens. On the gallery and creations paths, a loaded interstitial is shown behind a two-second
 * waiting dialog, and the listener set on the ad continues the flow and reloads the ad when it
 * closes.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import digi.photoeditor.Beardphotoeditor.R;
import digi.photoeditor.Beardphotoeditor.all.ImageContentProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import lal.adhish.gifprogressbar.GifView;

public class Splash extends AppCompatActivity {

    /**
     * Static, so it outlives this activity. It is set from the raw temp file before cropping and
     * then replaced by the decoded crop; EditActivity opens only when that decode is non-null.
     */
    public static Bitmap selectedBitmap;
    LinearLayout dataLayout;
    AdView adView;
    /**
     * Created and loaded in onCreate; proceedByAction replaces its listener on each ad path.
     */
    InterstitialAd interstitialAd;
    /**
     * Set by showAdDialog and dismissed by the delayed runnables, so it must exist before they
     * run.
     */
    AlertDialog adDialog;
    /**
     * Copies in 1024-byte chunks until read returns -1, and closes neither stream. A 2500-byte
     * input takes writes of 1024, 1024 and 452 bytes.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            int bytesRead = input.read(buffer);
            if (bytesRead != -1) {
                output.write(buffer, 0, bytesRead);
            } else {
                return;
            }
        }
    }
    Uri cropUri;
    Uri cameraUri;
    File tempPhotoFile;
    int nextAction = 0;

    /**
     * Starts the camera with its output pointed at tempPhotoFile through the FileProvider when
     * external storage is mounted, or at ImageContentProvider's URI otherwise. The result returns
     * as request code 3, and a missing camera app is silently ignored.
     */
    private void openCamera() {
        Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        try {
            Uri uri;
            if ("mounted".equals(Environment.getExternalStorageState())) {
                // getUriForFile needs this authority to match a registered FileProvider.
                this.cameraUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".my.package.name.provider", this.tempPhotoFile);
                uri = this.cameraUri;
            } else {
                uri = ImageContentProvider.CONTENT_URI;
            }
            takePictureIntent.putExtra("output", uri);
            takePictureIntent.putExtra("return-data", true);
            startActivityForResult(takePictureIntent, 3);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * On API 21 and below, or when both permissions are already held, the chosen action runs at
     * once; otherwise the permissions are requested and onRequestPermissionsResult continues.
     */
    final void checkPermissionAndProceed() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP || hasPermissions()) {
            proceedByAction();
        } else {
            requestPermissions();
        }
    }

    /**
     * True only when both storage-read and camera permissions are granted.
     */
    private boolean hasPermissions() {
        int res1 = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
        int res2 = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA");
        if (res1 == PackageManager.PERMISSION_GRANTED && res2 == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Opens the app's store listing through a market-scheme URI; if no handler is installed, a
     * short toast shows instead.
     */
    final void rateApp() {
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No app store is installed in device.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The interstitial's first load starts at launch, so it may be ready by the time a path checks
     * isLoaded.
     */
    private void loadInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(adRequest);
    }

    /**
     * Opens the system picker for any image type; the result returns as request code 2.
     */
    final void pickImage() {

        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        startActivityForResult(intent, 2);
    }

    /**
     * Request code 1 is what onRequestPermissionsResult checks, and the camera result arrives
     * second, at index 1.
     */
    private void requestPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 1);
    }

    /**
     * Reads tempPhotoFile, which the camera or gallery step has just filled, and opens the cropper
     * locked to a 1:1 aspect with guidelines. Its result comes back under
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void startCrop() {
        selectedBitmap = BitmapFactory.decodeFile(this.tempPhotoFile.getAbsolutePath());
        this.cropUri = Uri.fromFile(new File(this.tempPhotoFile.getAbsolutePath()));
        Log.e("hello", String.valueOf(this.cropUri));
        CropImage.ActivityBuilder crop = CropImage.activity(this.cropUri);
        crop.setAspectRatio(1, 1);
        crop.setGuidelines(CropImageView.Guidelines.ON);
        crop.start(this);
    }

    // nextAction: 1 = camera, 2 = gallery, 3 = saved creations
    private void proceedByAction() {
        if (this.nextAction == 1) {
            openCamera();
        } else if (this.nextAction == 2) {
            // With an ad ready, the waiting dialog shows and the ad appears two seconds later, and
            // the picker opens only after the ad closes. Without an ad, the picker opens now.
            if (this.interstitialAd.isLoaded()) {
                showAdDialog();
                new Handler().postDelayed(new DismissAndShowAdRunnable(this), 2000);
            } else {
                pickImage();
            }
            // This runs right after the show is posted, so the listener is in place before the
            // delayed show fires.
            this.interstitialAd.setAdListener(new PickImageAdListener(this));
        } else if (this.nextAction == 3) {
            // Same pattern for creations; CreationAdListener opens MyCreationActivity once the ad
            // closes.
            if (this.interstitialAd.isLoaded()) {
                showAdDialog();
                new Handler().postDelayed(new DismissAndShowCreationAdRunnable(this), 2000);
            } else {
                startActivity(new Intent(getApplicationContext(), MyCreationActivity.class));
            }
            this.interstitialAd.setAdListener(new CreationAdListener(this));
        }
    }

    /**
     * Queries only the _data column and uses getColumnIndexOrThrow, so a provider without that
     * column throws. Only the first row is read, and a null cursor falls back to the URI's path.
     */
    public String getPathFromUri(Uri uri) {
        Cursor c = getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        if (c == null) {
            return uri.getPath();
        }
        c.moveToFirst();
        String path = c.getString(c.getColumnIndexOrThrow("_data"));
        c.close();
        return path;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo= connectivityManager.getActiveNetworkInfo();
        return ((activeNetInfo != null) && activeNetInfo.isConnectedOrConnecting());
    }

    /**
     * Builds a dialog on a transparent window with an animated image. Because it is not
     * cancelable, back presses and outside touches leave it open until a delayed runnable
     * dismisses it.
     */
    public void showAdDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_ad, null);
        builder.setView(view);
        builder.setCancelable(false);
        ((GifView) view.findViewById(R.id.gifView)).setImageResource(R.mipmap.ad);
        this.adDialog = builder.create();
        this.adDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        adDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // Gallery (2) and camera (3) results are used only on RESULT_OK; the crop result below is
        // checked for every result code.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                // The picked content is copied into tempPhotoFile so the cropper always starts
                // from the same local file. Any failure, including a null result intent, ends in a
                // toast.
                try (InputStream inputStream = getContentResolver().openInputStream(imageReturnedIntent.getData());
                     FileOutputStream fileOutputStream = new FileOutputStream(this.tempPhotoFile)) {
                    copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    startCrop();
                } catch (Exception e) {
                    Toast.makeText(this, "Select Image First", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 3) {
                // Cropping starts at once from tempPhotoFile, which the FileProvider URI given to
                // the camera points at.
                startCrop();
            }
        }
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(imageReturnedIntent);
            if (resultCode == RESULT_OK) {
                // The cropped output URI is resolved to a path and decoded; a null bitmap keeps
                // the user here with a toast.
                selectedBitmap = BitmapFactory.decodeFile(getPathFromUri(result.getUri()));
                if (selectedBitmap != null) {
                    startActivity(new Intent(this, EditActivity.class));
                } else {
                    Toast.makeText(this, "Select Image First", Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.getError();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        dataLayout = (LinearLayout) findViewById(R.id.linerdata);
        adView = (AdView) findViewById(R.id.adView);
        if (isNetworkAvailable()) {
            dataLayout.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);}else {
            dataLayout.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        }
        loadInterstitialAd();
        // The temp file lives in external storage when it is mounted, or in the app's private
        // files directory otherwise. Every path reuses this one name, so each new image overwrites
        // the last.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            this.tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else {
            this.tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
        }
        findViewById(R.id.start).setOnClickListener(new SplashModeTwoClickListener(this));
        findViewById(R.id.camera).setOnClickListener(new SplashModeOneClickListener(this));
        findViewById(R.id.creation).setOnClickListener(new SplashModeThreeClickListener(this));
        findViewById(R.id.rate).setOnClickListener(new RateClickListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The action resumes only when both results are granted; otherwise a denial toast ends the
        // flow.
        if (requestCode == 1) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission Denied.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Permission Granted.", Toast.LENGTH_SHORT).show();
                proceedByAction();
            }
        }
    }
}
