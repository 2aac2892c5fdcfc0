/*
 * Tests of MyCreationActivity, the album of saved images, which is reached from the splash
 * screen's creation button. Before each test, two JPEGs named in the app's timestamp pattern are
 * written to the album folder on external storage. Each test opens the album and then checks the
 * grid, the full view, sharing and deleting, against both the views and the folder contents.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import digi.photoeditor.Beardphotoeditor.R;

import static digi.photoeditor.Beardphotoeditor.Activity.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreationTest {
    File folder;
    File afternoon;
    File morning;

    @Before
    public void saveTwoImages() throws Exception {
        // Both files go into the one folder the album lists, and their names carry the times the
        // grid should show.
        folder = external("Beard Photo Editor");
        afternoon = jpeg(new File(folder, "20261215_143005.jpg"), photo(20, 20));
        morning = jpeg(new File(folder, "20261214_090807.jpg"), photo(20, 20));
    }

    static MyCreationActivity creations() {
        grant();
        Splash splash = splash();
        splash.findViewById(R.id.creation).performClick();
        // Waits out the splash screen's delay before reading which activity it started.
        idleFor(2000);
        return open(MyCreationActivity.class, shadowOf(splash).getNextStartedActivity());
    }

    static View item(MyCreationActivity creations, int position) {
        // Returns the laid-out item view, or null if that position is not laid out.
        return creations.recyclerView.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Clicks one button of the latest AlertDialog, then idles 200 ms so work the button posts can
     * run.
     */
    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idleFor(200);
    }

    @Test
    public void gridShowsEachImageWithTheDateFromItsName() {
        MyCreationActivity creations = creations();
        assertEquals(2, creations.adapter.getItemCount());
        HashSet<String> dates = new HashSet<>();
        // Compared as a set because the grid order is not asserted. A name in the form
        // yyyyMMdd_HHmmss must show as dd/MM/yyyy HH:mm:ss.
        for (int i = 0; i < 2; i++) {
            dates.add(((TextView) item(creations, i).findViewById(R.id.textView)).getText().toString());
        }
        assertEquals(new HashSet<>(Arrays.asList("15/12/2026 14:30:05", "14/12/2026 09:08:07")), dates);
        assertEquals(View.GONE, creations.noImageLayout.getVisibility());
        assertEquals(View.VISIBLE, creations.deleteLayout.getVisibility());

        // With both files gone, a fresh album shows the empty view and hides the delete button,
        // which still takes its space (INVISIBLE).
        afternoon.delete();
        morning.delete();
        MyCreationActivity empty = creations();
        assertEquals(View.VISIBLE, empty.noImageLayout.getVisibility());
        assertEquals(View.INVISIBLE, empty.deleteLayout.getVisibility());
    }

    @Test
    public void aTimeThatDoesNotParseIsShownAsItStands() {
        afternoon.delete();
        // Only the date part of this name parses, and the text after the underscore must be shown
        // unchanged.
        morning.renameTo(new File(folder, "20261214_copy.jpg"));
        MyCreationActivity creations = creations();
        assertEquals("14/12/2026 copy", ((TextView) item(creations, 0).findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void fullViewOpensAndBackClosesItThenLeaves() {
        MyCreationActivity creations = creations();
        item(creations, 0).findViewById(R.id.imageView).performClick();
        // The title switches to the open image's time; a pattern is used because either item may
        // come first.
        assertTrue(creations.titleText.getText().toString().matches("\\d\\d/12/2026 \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(View.VISIBLE, creations.bottomBar.getVisibility());
        assertNotNull(creations.fullImage.getDrawable());
        String open = creations.fileName;
        idleFor(100);
        // The latest dialog is kept so that a new dialog opened by the taps would be noticed.
        Object dialog = ShadowDialog.getLatestDialog();
        // Taps, through the full view's parent, where the second item's image and delete button
        // lie underneath. The open full view must take these touches, so neither the open file nor
        // the dialog changes.
        View frame = (View) creations.bottomBar.getParent();
        int[] origin = new int[2];
        frame.getLocationInWindow(origin);
        for (int id : new int[] {R.id.imageView, R.id.imgDelete}) {
            int[] at = new int[2];
            item(creations, 1).findViewById(id).getLocationInWindow(at);
            // The +2 places each tap just inside the target's top-left corner, converted to the
            // frame's coordinates.
            tap(frame, at[0] - origin[0] + 2, at[1] - origin[1] + 2);
        }
        assertEquals(open, creations.fileName);
        assertSame(dialog, ShadowDialog.getLatestDialog());
        // Back inside the full view only closes it and restores the album title; a second back
        // finishes the activity.
        creations.findViewById(R.id.layBack).performClick();
        assertEquals("My Album", creations.titleText.getText().toString());
        assertEquals(View.GONE, creations.bottomBar.getVisibility());
        creations.onBackPressed();
        assertTrue(creations.isFinishing());
    }

    @Test
    public void openImageIsSharedToEachAppOrAsksToInstallIt() {
        MyCreationActivity creations = creations();
        item(creations, 0).findViewById(R.id.imageView).performClick();
        idleFor(0);
        // Once the open image has been scanned, currentUri holds a content uri.
        assertEquals("content", creations.currentUri.getScheme());
        int[] buttons = {R.id.lyWhatsapp, R.id.lyInsta, R.id.lyFb, R.id.lyTwitter};
        String[] packages = {"com.whatsapp", "com.instagram.android", "com.facebook.katana", "com.twitter.android"};
        String[] names = {"WhatsApp", "Instagram", "Facebook", "Twitter"};
        // For each target app: while it is absent, a toast asks the user to install it. After
        // installPackage, the same button sends an intent limited to that package with a content
        // stream.
        for (int i = 0; i < 4; i++) {
            creations.findViewById(buttons[i]).performClick();
            assertEquals("Install " + names[i] + " first", ShadowToast.getTextOfLatestToast());
            PackageInfo installed = new PackageInfo();
            installed.packageName = packages[i];
            shadowOf(app().getPackageManager()).installPackage(installed);
            creations.findViewById(buttons[i]).performClick();
            Intent sent = shadowOf(creations).getNextStartedActivity();
            assertEquals(packages[i], sent.getPackage());
            assertEquals("content", ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        }
        // The more button leaves the choice to the system: ACTION_SEND with no package set.
        creations.findViewById(R.id.lyMore).performClick();
        Intent any = shadowOf(creations).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, any.getAction());
        assertNull(any.getPackage());
    }

    @Test
    public void thumbnailIsSharedThroughTheFileProvider() {
        MyCreationActivity creations = creations();
        item(creations, 0).findViewById(R.id.imgShare).performClick();
        Intent sent = shadowOf(creations).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority belongs to the file provider, so the receiving app gets a content uri
        // rather than a file path.
        assertEquals("digi.photoeditor.Beardphotoeditor.my.package.name.provider", stream.getAuthority());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Created by :- Beard Photo Editor\n"));
    }

    @Test
    public void thumbnailIsDeletedOnlyAfterYesAndTheLastLeavesTheEmptyView() {
        MyCreationActivity creations = creations();
        item(creations, 0).findViewById(R.id.imgDelete).performClick();
        // Answering no keeps both the files and the items.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, creations.adapter.getItemCount());
        // Deletes item 0 twice. Each yes must remove one item from the adapter and one file from
        // the folder.
        for (int left = 1; left >= 0; left--) {
            item(creations, 0).findViewById(R.id.imgDelete).performClick();
            answer(DialogInterface.BUTTON_POSITIVE);
            assertEquals(left, creations.adapter.getItemCount());
            assertEquals(left, folder.list().length);
        }
        assertEquals(View.VISIBLE, creations.noImageLayout.getVisibility());
    }

    @Test
    public void openImageIsDeletedAndTheFullViewCloses() {
        MyCreationActivity creations = creations();
        item(creations, 1).findViewById(R.id.imageView).performClick();
        String open = creations.fileName;
        // With an image open, deleteLayout deletes only that file and closes the full view.
        creations.deleteLayout.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(open).exists());
        assertEquals(1, folder.list().length);
        assertEquals(View.GONE, creations.bottomBar.getVisibility());
    }

    @Test
    public void deleteAllEmptiesTheFolder() {
        MyCreationActivity creations = creations();
        // With no image open, the same button removes every file in the folder.
        creations.deleteLayout.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, folder.list().length);
        assertEquals(View.VISIBLE, creations.noImageLayout.getVisibility());
        assertEquals(0, creations.adapter.getItemCount());
    }
}
