/*
 * Shows the image at AppState.imagePath over a blurred copy of itself and sends it to one of four
 * social apps through a send intent. onCreate loads the banner only when a network is up, binds
 * the buttons, and then builds the two image views; the blur and the media scan run once there.
 * Each share button first rebuilds shareText, and the matching method then sends shareUri and that
 * text to a fixed package, with a toast when the target app is absent. The home button returns to
 * the splash screen and clears the activities above it.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import digi.photoeditor.Beardphotoeditor.R;
import digi.photoeditor.Beardphotoeditor.all.AppState;

import java.io.File;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView facebookButton;
    ImageView instagramButton;
    ImageView whatsappButton;
    ImageView twitterButton;
    ImageView shareImage;
    ImageView blurImage;
    LinearLayout backLayout;
    LinearLayout homeLayout;
    AdView adView;
    LinearLayout dataLayout;

    /**
     * Stays empty until prepareShareText runs, which each share click does before sending.
     */
    String shareText = "";
    String appName;
    /**
     * Set once in setupShareImage from AppState.imagePath; every share intent and the media scan
     * read it.
     */
    Uri shareUri;
    Activity activity = ShareActivity.this;

    /**
     * Builds an ARGB_8888 copy by reading every pixel into one int array and writing it back, so
     * the blur input has the four-byte layout that U8_4 expects. A 1000x800 image needs an
     * 800000-int array.
     */
    private Bitmap copyBitmap(final Bitmap source) {
        int[] pixels = new int[source.getWidth() * source.getHeight()];
        source.getPixels(pixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
        Bitmap copy = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        copy.setPixels(pixels, 0, copy.getWidth(), 0, 0, copy.getWidth(), copy.getHeight());
        return copy;
    }

    /**
     * Blurs a copy with RenderScript's intrinsic Gaussian blur and returns a new bitmap of the
     * same size; the input allocation is only read.
     */
    @SuppressLint({"NewApi"})
    private Bitmap blurBitmap(Bitmap bitmap, int radius) {
        // If copying fails, the exception is only logged and the original bitmap is blurred
        // instead.
        try {
            bitmap = copyBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // A new RenderScript context is created on each call and destroyed once the result has
        // been copied out.
        RenderScript rs = RenderScript.create(getApplicationContext());
        Allocation input = Allocation.createFromBitmap(rs, bitmap);
        Allocation output = Allocation.createFromBitmap(rs, result);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        theIntrinsic.setInput(input);
        // ScriptIntrinsicBlur only accepts a radius above 0 and at most 25.
        theIntrinsic.setRadius(radius);
        // forEach writes the blurred pixels into output; copyTo then moves them into the result
        // bitmap.
        theIntrinsic.forEach(output);
        output.copyTo(result);
        rs.destroy();
        return result;
    }

    /**
     * Resolves a URI to a file path by reading the _data column from the first row of a content
     * query. When the query returns no cursor, it falls back to the URI's own path.
     */
    private String getPathFromUri(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndex("_data"));
        cursor.close();
        return path;
    }

    /**
     * The package is checked before the intent is built, so a missing app gets a toast rather than
     * a launch attempt.
     */
    private void shareToFacebook() {
        if (isFacebookInstalled()) {
            Intent sharingIntent = new Intent("android.intent.action.SEND");
            sharingIntent.setType("image/text");
            sharingIntent.setPackage("com.facebook.katana");
            sharingIntent.putExtra("android.intent.extra.TEXT", shareText);
            sharingIntent.putExtra("android.intent.extra.STREAM", shareUri);
            startActivity(sharingIntent);
            return;
        }
        Toast.makeText(getApplicationContext(), "Facebook is not installed in device.", Toast.LENGTH_LONG).show();
    }

    private void shareToInstagram() {
        if (!isInstagramInstalled()) {
            Toast.makeText(getApplicationContext(), "Instagram is not installed in device.", Toast.LENGTH_LONG).show();
            return;
        }
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("image/text");
        // Read permission on the stream URI is granted to the receiver only on API 23 and later;
        // older builds send the intent without that flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        shareIntent.putExtra("android.intent.extra.TEXT", shareText);
        shareIntent.putExtra("android.intent.extra.STREAM", shareUri);
        shareIntent.setPackage("com.instagram.android");
        startActivity(shareIntent);
    }

    /**
     * No install check runs first here; a missing target surfaces as ActivityNotFoundException
     * from startActivity, which becomes a toast.
     */
    private void shareToWhatsapp() {
        Intent share = new Intent("android.intent.action.SEND");
        share.setType("image/text");
        share.setPackage("com.whatsapp");
        share.putExtra("android.intent.extra.TEXT", shareText);
        share.putExtra("android.intent.extra.STREAM", shareUri);
        try {
            startActivity(share);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "WhatsApp is not installed in device.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends the four share buttons and the home button to this activity's onClick; the back button
     * gets its own listener in setBackListener.
     */
    private void initViews() {
        twitterButton = (ImageView) findViewById(R.id.twiit);
        instagramButton = (ImageView) findViewById(R.id.instagram_btn);
        whatsappButton = (ImageView) findViewById(R.id.whatsapp_btn);
        facebookButton = (ImageView) findViewById(R.id.fb_btn);
        shareImage = (ImageView) findViewById(R.id.shareImg);
        blurImage = (ImageView) findViewById(R.id.blurImg);
        backLayout = (LinearLayout) findViewById(R.id.imgBack);
        homeLayout = (LinearLayout) findViewById(R.id.imgHome);

        twitterButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        homeLayout.setOnClickListener(this);
    }

    private void setBackListener() {
        backLayout.setOnClickListener(new CloseClickListener(ShareActivity.this));
    }

    /**
     * Must run after initViews, because it writes into blurImage and shareImage.
     */
    private void setupShareImage() {
        shareUri = Uri.parse(AppState.imagePath);
        scanMediaFile();
        appName = getString(R.string.app_name);
        // Blurred copy of the saved image is shown as the background
        Bitmap savedBitmap = BitmapFactory.decodeFile(String.valueOf(shareUri));
        // A radius of 24 gives a heavy blur near the top of the allowed range.
        blurImage.setImageBitmap(blurBitmap(savedBitmap, 24));
        shareImage.setImageURI(shareUri);
    }

    private void shareToTwitter() {
        Intent share = new Intent("android.intent.action.SEND");
        share.setType("image/text");
        share.setPackage("com.twitter.android");
        share.putExtra("android.intent.extra.TEXT", shareText);
        share.putExtra("android.intent.extra.STREAM", shareUri);
        try {
            startActivity(share);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "Twitter is not installed in device.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Presence is found by asking the package manager for the app's info; NameNotFoundException
     * means the app is not installed.
     */
    private boolean isFacebookInstalled() {
        boolean installed;
        try {
            getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    private boolean isInstagramInstalled() {
        boolean installed;
        try {
            getPackageManager().getApplicationInfo("com.instagram.android", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Asks the media scanner to add the shared file to the media store, using the path from
     * getPathFromUri, and reports back to ShareScanListener. Skipped when shareUri is null.
     */
    public void scanMediaFile() {
        if (shareUri != null) {
            MediaScannerConnection.scanFile(this,
                    new String[]{new File(getPathFromUri(shareUri)).toString()}, null, new ShareScanListener(ShareActivity.this));
        }
    }

    /**
     * Rebuilds the caption on each call: the app name on one line and its store page address on
     * the next.
     */
    public void prepareShareText() {
        String link = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
        shareText = "Created by :- " + getResources().getString(R.string.app_name) + "\n"+ link;
    }

    /**
     * True only when there is an active network that is connected or connecting.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo= connectivityManager.getActiveNetworkInfo();
        return ((activeNetInfo != null) && activeNetInfo.isConnectedOrConnecting());
    }

    @Override
    public void onClick(View v) {
        // Each share case rebuilds the caption before sending; ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.fb_btn:
                prepareShareText();
                shareToFacebook();
                return;
            case R.id.instagram_btn:
                prepareShareText();
                shareToInstagram();
                return;
            case R.id.twiit:
                prepareShareText();
                shareToTwitter();
                return;
            case R.id.whatsapp_btn:
                prepareShareText();
                shareToWhatsapp();
                return;
            case R.id.imgHome:
                Intent intent = new Intent(getApplicationContext(), Splash.class);
                // CLEAR_TOP reuses an existing splash instance and drops the activities above it,
                // and finish removes this screen too.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        adView = (AdView) findViewById(R.id.adView);
        dataLayout = (LinearLayout) findViewById(R.id.linerdata);
        // Without a network, the ad area and the banner are hidden rather than loaded.
        if (isNetworkAvailable()) {
            dataLayout.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);}else {
            dataLayout.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        }
        // Order matters: views must be bound before setupShareImage fills them and before
        // setBackListener attaches to backLayout.
        initViews();
        setupShareImage();
        setBackListener();
    }

    @Override
    public void onDestroy() {

        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Pausing before super and resuming after super keep the banner's own pause and resume inside
     * the time the activity is visible.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }



}
