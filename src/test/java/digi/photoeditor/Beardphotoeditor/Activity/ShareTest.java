/*
 * Robolectric tests of ShareActivity, reached as the app reaches it: setup saves a photo in
 * EditActivity and opens the share screen with the intent the editor started for result. The tests
 * check the image over its blur, sharing to four apps with and without each app installed, and the
 * home and back buttons.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import digi.photoeditor.Beardphotoeditor.R;
import digi.photoeditor.Beardphotoeditor.all.AppState;

import static digi.photoeditor.Beardphotoeditor.Activity.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {
    ShareActivity share;

    @Before
    public void saveAndOpenShare() throws Exception {
        // AppState.imagePath is static and outlives earlier tests, so without this reset the wait
        // below could pass at once on an old path.
        AppState.imagePath = null;
        EditActivity editor = editor(photo(40, 40));
        editor.findViewById(R.id.save).performClick();
        await(() -> AppState.imagePath != null);
        idleFor(2000);
        // Reusing the editor's own intent gives the share screen the same extras the app passes
        // it.
        share = open(ShareActivity.class, nextForResult(editor).intent);
    }

    @Test
    public void showsTheSavedImageOverABlurredCopy() {
        Bitmap shown = ((BitmapDrawable) share.shareImage.getDrawable()).getBitmap();
        Bitmap blurred = ((BitmapDrawable) share.blurImage.getDrawable()).getBitmap();
        // If the shown image is 40 pixels wide, x is 20, so the red check reads column 0 at the
        // left edge.
        int x = shown.getWidth() / 2;
        int y = shown.getHeight() / 2;
        assertTrue(Color.red(shown.getPixel(x - 20, y)) > 180 && Color.blue(shown.getPixel(x - 20, y)) < 100);
        // Red and blue both above 90 at the centre means the blur mixed the two sides; an
        // unblurred copy would fail one of the checks.
        int mixed = blurred.getPixel(x, y);
        assertTrue(Color.red(mixed) > 90 && Color.blue(mixed) > 90);
    }

    @Test
    public void sharesToEachAppOrSaysItIsMissing() throws Exception {
        int[] buttons = {R.id.fb_btn, R.id.instagram_btn, R.id.whatsapp_btn, R.id.twiit};
        String[] packages = {"com.facebook.katana", "com.instagram.android", "com.whatsapp", "com.twitter.android"};
        String[] names = {"Facebook", "Instagram", "WhatsApp", "Twitter"};
        for (int i = 0; i < 4; i++) {
            ViewGroup cell = (ViewGroup) share.findViewById(buttons[i]).getParent();
            assertEquals(names[i], ((TextView) cell.getChildAt(1)).getText().toString());
            // With checking on, startActivity throws ActivityNotFoundException for an intent that
            // no installed package handles, so the missing-app toast is reached.
            shadowOf(app()).checkActivities(true);
            share.findViewById(buttons[i]).performClick();
            assertEquals(names[i] + " is not installed in device.", ShadowToast.getTextOfLatestToast());
            // Turned off again because the PackageInfo installed next declares no activity, and a
            // checked start would still throw.
            shadowOf(app()).checkActivities(false);
            PackageInfo installed = new PackageInfo();
            installed.packageName = packages[i];
            shadowOf(app().getPackageManager()).installPackage(installed);
            // The second attempt is a touch at the cell's centre rather than performClick on the
            // button.
            tap(cell, cell.getWidth() / 2f, cell.getHeight() / 2f);
            Intent sent = shadowOf(share).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(packages[i], sent.getPackage());
            Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", stream.getScheme());
            // The stream must open through the content resolver and give exactly the saved file's
            // bytes.
            try (InputStream in = share.getContentResolver().openInputStream(stream)) {
                assertArrayEquals(Files.readAllBytes(Paths.get(AppState.imagePath)), in.readAllBytes());
            }
            assertEquals("Created by :- Beard Photo Editor\nhttp://play.google.com/store/apps/details?id=digi.photoeditor.Beardphotoeditor",
                    sent.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void homeGoesToSplashAndBackFinishes() {
        share.findViewById(R.id.imgHome).performClick();
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(Splash.class.getName(), home.getComponent().getClassName());
        // Comparing the whole flags value means CLEAR_TOP is the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertTrue(share.isFinishing());
        // A share screen opened with no intent is enough to test the back button.
        ShareActivity again = open(ShareActivity.class, null);
        again.findViewById(R.id.imgBack).performClick();
        assertTrue(again.isFinishing());
    }
}
