/*
 * Test helpers that drive the app the way a user and the system would. They grant permissions,
 * write JPEGs to external storage, open activities, answer startActivityForResult requests, run
 * the cropper, click, tap and read pixels. Time moves only when the main looper is idled, so
 * delayed posts run only inside idleFor or await. editor() chains these steps into the path from
 * the splash screen to EditActivity that the editor tests start from.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import digi.photoeditor.Beardphotoeditor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app as a user and its host would. */
public class App {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A photo whose left half is reddish and right half bluish. */
    static Bitmap photo(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                // x < w/2 splits the columns: for w=60, columns 0 to 29 are reddish and 30 to 59
                // are bluish.
                b.setPixel(x, y, x < w / 2 ? Color.rgb(220, 60, 60) : Color.rgb(60, 60, 220));
            }
        }
        return b;
    }

    static File jpeg(File file, Bitmap bitmap) throws IOException {
        // Creates missing folders first, because FileOutputStream fails when the parent folder is
        // absent.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    static File external(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    static void grant() {
        shadowOf(app()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Polls up to 500 times with a 10 ms sleep, about 5 s in all. Each pass idles the main looper
     * so results posted back from background threads are delivered. The test fails if done is
     * still false at the end.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idleFor(0);
        }
        assertTrue(done.getAsBoolean());
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible;
        // idleFor(0) then runs anything posted during those steps.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idleFor(0);
        return activity;
    }

    static ShadowActivity.IntentForResult nextForResult(Activity a) {
        return shadowOf(a).getNextStartedActivityForResult();
    }

    static Splash splash() {
        return open(Splash.class, null);
    }

    /** Runs the cropper on the crop that the activity asked for and hands its answer back. */
    static void crop(Activity asker) {
        ShadowActivity.IntentForResult request = nextForResult(asker);
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, request.intent).create().get();
        // Hands the cropper's result code and intent back to asker, as if the crop screen had
        // finished.
        shadowOf(asker).receiveResult(request.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /** Start -> gallery (through the ad) -> the picked photo -> square crop -> the editor. */
    static EditActivity editor(Bitmap photo) throws IOException {
        grant();
        Splash splash = splash();
        splash.findViewById(R.id.start).performClick();
        // Advances 2 s so the delayed work after the click has run before the pending gallery
        // request is read.
        idleFor(2000);
        File picked = jpeg(external("DCIM/picked.jpg"), photo);
        // Answers the pending request as the gallery would, with the picked file's uri as the
        // data.
        shadowOf(splash).receiveResult(nextForResult(splash).intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        crop(splash);
        // After the crop result the splash activity has started the editor, and that intent opens
        // it.
        return open(EditActivity.class, shadowOf(splash).getNextStartedActivity());
    }

    static void click(android.widget.AdapterView<?> list, int position) {
        list.performItemClick(null, position, position);
        idleFor(0);
    }

    /** The user lets go of the bar at progress. */
    static void release(android.widget.SeekBar bar, int progress) {
        // setProgress alone never calls onStopTrackingTouch, so the listener is read by reflection
        // and called as a finger lift would.
        bar.setProgress(progress);
        ((android.widget.SeekBar.OnSeekBarChangeListener) org.robolectric.util.ReflectionHelpers.getField(bar, "mOnSeekBarChangeListener")).onStopTrackingTouch(bar);
    }

    /** The user taps the view at (x, y), in its own coordinates. */
    static void tap(View view, float x, float y) {
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events go through dispatchTouchEvent, so the view and its children handle them
            // as they would a real tap.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        idleFor(0);
    }

    /** What the view shows at (x, y). */
    static int pixel(View view, int x, int y) {
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the view, colour filter included, into a bitmap of its own size, so (x, y) must
        // lie inside the view.
        view.draw(new Canvas(shot));
        return shot.getPixel(x, y);
    }
}
