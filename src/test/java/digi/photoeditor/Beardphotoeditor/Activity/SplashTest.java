/*
 * Robolectric tests of the Splash launcher screen: controls and banner with and without a network,
 * the permission request and its denial, gallery and camera photos passing through the crop
 * library into EditActivity, the ad before My Creations, the store link and copyStream. Network
 * and storage state set through shadows holds for the rest of a test, so it is set before the
 * Splash being checked is built.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import digi.photoeditor.Beardphotoeditor.R;
import digi.photoeditor.Beardphotoeditor.all.ImageContentProvider;

import static digi.photoeditor.Beardphotoeditor.Activity.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashTest {
    /**
     * A null active network is what the app reads as offline; the tests build a new Splash after
     * calling this.
     */
    static void offline() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void startShowsItsControlsAndTheBannerOnlyWithANetwork() {
        Splash online = splash();
        for (int id : new int[]{R.id.start, R.id.camera, R.id.creation, R.id.rate}) {
            assertTrue(online.findViewById(id).hasOnClickListeners());
        }
        // Online, the data layout shows and the banner has loaded; offline, both are gone.
        assertEquals(View.VISIBLE, online.dataLayout.getVisibility());
        assertTrue(online.adView.isLoaded());
        offline();
        Splash none = splash();
        assertEquals(View.GONE, none.dataLayout.getVisibility());
        assertEquals(View.GONE, none.adView.getVisibility());
    }

    @Test
    public void galleryPhotoGoesThroughTheAdAndIsCroppedSquareIntoTheEditor() throws Exception {
        // A 60 by 40 photo is expected to arrive as 40 by 40, the shorter side, with red at x 5
        // and blue at x 35.
        EditActivity editor = editor(photo(60, 40));
        Bitmap shown = ((BitmapDrawable) editor.previewImage.getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(40, shown.getHeight());
        assertTrue(Color.red(shown.getPixel(5, 20)) > 200 && Color.blue(shown.getPixel(35, 20)) > 200);
    }

    @Test
    public void deniedPermissionSaysSoAndOfflineGalleryOpensAtOnce() throws Exception {
        Splash splash = splash();
        splash.findViewById(R.id.start).performClick();
        // Start asks for permissions with request code 1, the code the denial below answers.
        assertEquals(1, shadowOf(splash).getLastRequestedPermission().requestCode);
        // -1 is PackageManager.PERMISSION_DENIED, given for both permissions.
        splash.onRequestPermissionsResult(1, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, new int[]{-1, -1});
        assertEquals("Permission Denied.", ShadowToast.getTextOfLatestToast());

        offline();
        grant();
        // With permissions granted and no network, no ad dialog appears and the gallery pick
        // starts at once.
        Splash offline = splash();
        offline.findViewById(R.id.start).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("android.intent.action.PICK", nextForResult(offline).intent.getAction());
    }

    @Test
    public void cropWhoseFileDoesNotDecodeSaysSelectImageFirst() throws Exception {
        grant();
        offline();
        Splash splash = splash();
        splash.findViewById(R.id.start).performClick();
        File picked = jpeg(external("DCIM/a.jpg"), photo(30, 30));
        // Returning a file URI as the pick result makes Splash send its crop request next.
        shadowOf(splash).receiveResult(nextForResult(splash).intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult request = nextForResult(splash);
        // Creating the crop activity from that request yields a result intent naming its output
        // file; writing text into that file makes decoding fail.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, request.intent).create().get();
        Intent answer = shadowOf(crop).getResultIntent();
        try (OutputStream out = new FileOutputStream(CropImage.getActivityResult(answer).getUri().getPath())) {
            out.write("not an image".getBytes());
        }
        shadowOf(splash).receiveResult(request.intent, Activity.RESULT_OK, answer);
        assertEquals("Select Image First", ShadowToast.getTextOfLatestToast());
        assertNull(Splash.selectedBitmap);
    }

    /**
     * Runs the camera path once; when not mounted, removed storage must make the output URI
     * ImageContentProvider.CONTENT_URI.
     */
    private static void cameraPhoto(boolean mounted) throws Exception {
        if (!mounted) {
            ShadowEnvironment.setExternalStorageState("removed");
        }
        grant();
        Splash splash = splash();
        splash.findViewById(R.id.camera).performClick();
        ShadowActivity.IntentForResult camera = nextForResult(splash);
        assertEquals(3, camera.requestCode);
        Uri output = camera.intent.getParcelableExtra("output");
        // Mounted, the output must be some other URI; removed, exactly CONTENT_URI.
        assertEquals(!mounted, output.equals(ImageContentProvider.CONTENT_URI));
        // The provider must grant URI permissions, or the camera app could not write through the
        // URI.
        assertTrue(splash.getPackageManager().resolveContentProvider(output.getAuthority(), 0).grantUriPermissions);
        try (OutputStream out = splash.getContentResolver().openOutputStream(output)) {
            photo(50, 80).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // Writing through the URI must land in Splash's tempPhotoFile.
        assertTrue(splash.tempPhotoFile.length() > 0);
        // The camera answers with no data intent, so Splash has to read its own file.
        shadowOf(splash).receiveResult(camera.intent, Activity.RESULT_OK, null);
        crop(splash);
        assertEquals(EditActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A 50 by 80 photo cropped square keeps its shorter side, 50.
        assertEquals(50, Splash.selectedBitmap.getHeight());
    }

    @Test
    public void cameraPhotoIsWrittenThroughTheProviderAndCropped() throws Exception {
        // Mounted runs first because the removed state set by the second call is not put back
        // within the test.
        cameraPhoto(true);
        cameraPhoto(false);
    }

    @Test
    public void creationOpensMyCreationsAfterTheAd() {
        grant();
        Splash splash = splash();
        splash.findViewById(R.id.creation).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Two seconds after the click the ad dialog has closed and My Creations has been started.
        idleFor(2000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(MyCreationActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.interstitialAd.isLoaded());
    }

    @Test
    public void rateOpensTheStorePage() {
        Splash splash = splash();
        splash.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=digi.photoeditor.Beardphotoeditor", shadowOf(splash).getNextStartedActivity().getDataString());
    }

    @Test
    public void copyStreamCopiesEveryChunk() throws Exception {
        // 2500 bytes is no multiple of 512 or 1024, so copying in such buffers ends with a partial
        // chunk, and the repeating byte values make a misplaced chunk show.
        byte[] data = new byte[2500];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Splash.copyStream(new ByteArrayInputStream(data), out);
        assertArrayEquals(data, out.toByteArray());
    }
}
