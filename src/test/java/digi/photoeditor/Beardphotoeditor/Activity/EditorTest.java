/*
 * Tests for EditActivity with native graphics, so pixel reads reflect real drawing. Each test
 * starts from App.editor on a 60x60 photo whose left half is reddish. The tests check the filter
 * list, the brightness bar, sticker categories, sticker touch handling, sticker adjustment bars,
 * text stickers, changing the photo and saving.
 */
package digi.photoeditor.Beardphotoeditor.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

import app.photo.editor.adapter.IconAdapter;
import digi.photoeditor.Beardphotoeditor.R;
import digi.photoeditor.Beardphotoeditor.all.AppState;
import digi.photoeditor.Beardphotoeditor.all.EditableImageView;
import digi.photoeditor.Beardphotoeditor.all.FontQuery;
import digi.photoeditor.Beardphotoeditor.all.ImageFilters;

import static digi.photoeditor.Beardphotoeditor.Activity.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    EditActivity editor;
    GridView tools;
    GridView subMenu;

    @Before
    public void openEditor() throws Exception {
        editor = editor(photo(60, 60));
        tools = (GridView) editor.findViewById(R.id.toolList);
        subMenu = (GridView) editor.findViewById(R.id.subMenuList);
    }

    int shownRed() {
        ImageView view = editor.previewImage;
        // Samples the centre row a quarter of the smaller side left of centre, which lands in the
        // reddish half of the fitted square photo. For a 300x400 view it reads x=150-75=75.
        return pixel(view, view.getWidth() / 2 - Math.min(view.getWidth(), view.getHeight()) / 4, view.getHeight() / 2);
    }

    @Test
    public void filtersRecolourThePhotoAndTheHighlightFollows() {
        editor.findViewById(R.id.showFilters).performClick();
        idleFor(0);
        assertEquals(View.VISIBLE, editor.effectLayout.getVisibility());
        GridView filters = (GridView) editor.findViewById(R.id.filterList);
        int original = shownRed();
        click(filters, 1);
        int gray = shownRed();
        // Grayscale shows as equal channels. The chosen cell's background turns non-transparent
        // while the others stay transparent.
        assertTrue(Color.red(gray) == Color.green(gray) && Color.green(gray) == Color.blue(gray));
        assertNotEquals(Color.TRANSPARENT, ((android.graphics.drawable.ColorDrawable) filters.getAdapter().getView(1, null, filters).getBackground()).getColor());
        assertEquals(Color.TRANSPARENT, ((android.graphics.drawable.ColorDrawable) filters.getAdapter().getView(0, null, filters).getBackground()).getColor());
        click(filters, 0);
        // Returning to item 0 must restore the exact original pixel, which shows that filters
        // replace rather than stack.
        assertEquals(original, shownRed());
    }

    @Test
    public void eachFilterGivesItsOwnColour() {
        ImageView view = new ImageView(editor);
        Bitmap one = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        one.setPixel(0, 0, Color.rgb(200, 100, 50));
        view.setImageBitmap(one);
        // layout gives the view a 1x1 size so that pixel() has something to draw.
        view.layout(0, 0, 1, 1);
        String[] names = {"applyIdentityFilter", "applyGrayscale", "applySepiaFilter", "applyDreamyFilter", "applyOverexposeFilter",
                "applyHighKeyFilter", "applyDoubleFilter", "applyContrastFilter", "applyCoolToneFilter", "applyDimFilter", "applyCoolFilter",
                "applySoftFilter", "applyWarmFilter", "applyCrispFilter", "applyBoldFilter", "applyBrightFilter", "applyMoodyFilter",
                "applyVividFilter", "applyFadeFilter"};
        int[] out = new int[names.length];
        Set<Integer> distinct = new HashSet<>();
        for (int i = 0; i < names.length; i++) {
            // Each filter is called by name through reflection in list order, so out[i] lines up
            // with names[i].
            org.robolectric.util.ReflectionHelpers.callStaticMethod(ImageFilters.class, names[i],
                    org.robolectric.util.ReflectionHelpers.ClassParameter.from(ImageView.class, view));
            out[i] = pixel(view, 0, 0);
            distinct.add(out[i]);
        }
        // Every filter must turn (200,100,50) into a colour of its own.
        assertEquals(names.length, distinct.size());
        assertEquals(Color.rgb(200, 100, 50), out[0]);
        assertTrue(Color.red(out[1]) == Color.green(out[1]) && Color.green(out[1]) == Color.blue(out[1]));
        assertTrue(Color.red(out[2]) > Color.green(out[2]) && Color.green(out[2]) > Color.blue(out[2]));
        // Dim gives red 0.6*200=120 and bright gives 200+50=250. Cool gives red 200-20=180 and
        // blue 50+40=90, and warm gives red 240 and blue 30.
        assertTrue(Color.red(out[9]) < 200 && Color.red(out[15]) > 200);
        assertTrue(Color.blue(out[10]) > 50 && Color.red(out[10]) < 200);
        assertTrue(Color.red(out[12]) > 200 && Color.blue(out[12]) < 50);
    }

    @Test
    public void brightnessBarDarkensAndBrightensThePhoto() {
        editor.findViewById(R.id.showBrightness).performClick();
        assertEquals(View.VISIBLE, editor.brightnessLayout.getVisibility());
        SeekBar bar = (SeekBar) editor.findViewById(R.id.photoBrightness);
        int normal = Color.red(shownRed());
        // Progress 0 drives brightness down; 100 drives it up until red clamps at 255.
        bar.setProgress(0);
        assertTrue(Color.red(shownRed()) < normal - 80);
        bar.setProgress(100);
        assertEquals(255, Color.red(shownRed()));
    }

    @Test
    public void toolListOpensEachCategoryAndGoesHome() {
        // The order matches tool list positions 0 to 8, and position 9 returns home.
        Integer[][] categories = {editor.cowboyIcons, editor.classicIcons, editor.beardIcons, editor.beretIcons, editor.girlIcons,
                editor.hatIcons, editor.stylishIcons, editor.tophatIcons, editor.otherIcons};
        for (int i = 0; i < 9; i++) {
            click(tools, i);
            assertEquals(i, editor.categoryIndex);
            assertEquals(View.VISIBLE, editor.bottomOptions.getVisibility());
            // Compares the second icon in the category adapter with that category's array.
            assertEquals(categories[i][1], ((IconAdapter) editor.imageList.getAdapter()).getItem(1));
        }
        click(tools, 9);
        assertTrue(editor.atHome);
        assertEquals(View.GONE, editor.bottomOptions.getVisibility());
        click(tools, 0);
        assertTrue(subMenu.isShown());
        // In the sub-menu, position 5 opens the hat icons.
        click(subMenu, 5);
        assertEquals(editor.hatIcons[0], ((IconAdapter) editor.imageList.getAdapter()).getItem(0));
        editor.hListBack.performClick();
        assertTrue(editor.atHome);
        assertEquals(View.VISIBLE, editor.bottomList.getVisibility());
        assertEquals(View.GONE, editor.bottomOptions.getVisibility());
    }

    /**
     * Builds an event with one pointer per (x, y) pair and ids 0, 1 and so on, so each pointer's
     * index equals its id. For example, touch(MOVE, 10,10, 50,10) has two pointers 40 apart.
     */
    static MotionEvent touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void stickersAreAddedMadeCurrentMovedScaledAndLetGo() {
        click(tools, 2);
        click(editor.imageList, 1);
        EditableImageView first = editor.currentItem;
        assertSame(first, editor.frameMain.getChildAt(editor.frameMain.getChildCount() - 1));
        // The new sticker is on top of frameMain and is laid out at its drawable's intrinsic size.
        assertEquals(121, Color.red(first.getBitmap().getPixel(48, 48)));
        assertEquals(first.getDrawable().getIntrinsicWidth(), first.getWidth());
        assertEquals(first.getDrawable().getIntrinsicHeight(), first.getHeight());
        View frame = editor.frameMain;
        // A tap near the frame's bottom-right corner, away from the sticker, ends editing of the
        // current sticker.
        tap(frame, frame.getWidth() - 5, frame.getHeight() - 5);
        assertFalse(first.isInEdit());
        click(editor.imageList, 0);
        EditableImageView second = editor.currentItem;
        assertTrue(second.isInEdit());

        float x = first.getX();
        // Touching an earlier sticker makes it current again and takes edit mode away from the
        // other sticker.
        first.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        assertSame(first, editor.currentItem);
        assertTrue(first.isInEdit());
        assertFalse(second.isInEdit());
        first.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 25));
        // A move from (10,10) to (30,25) shifts x by 20.
        assertEquals(x + 20, first.getX(), 0.01);
        int width = first.getLayoutParams().width;
        // Pointer index 1 is shifted into the action. The second finger lands at (30,10), a spread
        // of 20, and moving it to (50,10) makes the spread 40, so the width doubles.
        first.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 10, 10, 30, 10));
        first.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, 10, 50, 10));
        assertEquals(width * 2, first.getLayoutParams().width);

        tap(frame, frame.getWidth() - 5, frame.getHeight() - 5);
        for (EditableImageView sticker : editor.layerItems) {
            assertFalse(sticker.isInEdit());
        }
    }

    @Test
    public void adjustmentBarsChangeTheCurrentSticker() throws Exception {
        click(tools, 0);
        click(editor.imageList, 1);
        EditableImageView sticker = editor.currentItem;
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1, 1));
        // Each pair holds an effect list position and the bar progress released for it. Position 4
        // uses the green bar and the rest use the shared brightness bar.
        int[][] picks = {{0, 90}, {1, 0}, {2, 10}, {3, 0}, {5, 50}, {4, 100}};
        int[] seen = new int[picks.length];
        for (int i = 0; i < picks.length; i++) {
            Bitmap before = sticker.getBitmap();
            click(editor.effectList, picks[i][0]);
            assertEquals(View.VISIBLE, editor.seekbarLayout.getVisibility());
            release(picks[i][0] == 4 ? editor.greenSeekBar : editor.brightnessSeekBar, picks[i][1]);
            // Adjustments finish off the UI thread and set a new bitmap on the sticker, so the
            // loop waits for the bitmap object to change.
            await(() -> sticker.getBitmap() != before);
            // Position 2 is read near the edge, at x=5, where its result is asserted to be partly
            // transparent.
            seen[i] = sticker.getBitmap().getPixel(picks[i][0] == 2 ? 5 : 48, 48);
        }
        assertEquals(Color.argb(255, 179, 109, 59), seen[0]);
        assertEquals(Color.argb(255, 130, 112, 100), seen[1]);
        assertTrue(Color.alpha(seen[2]) > 0 && Color.alpha(seen[2]) < 255);
        assertEquals(Color.BLACK, seen[3]);
        assertEquals(View.VISIBLE, editor.greenLayout.getVisibility());
        assertEquals(50, Color.alpha(seen[4]));
        assertEquals(138, Color.green(seen[5]));
    }

    @Test
    public void blurSpreadsAndWithAlphaScalesOpacity() {
        Bitmap dot = Bitmap.createBitmap(5, 1, Bitmap.Config.ARGB_8888);
        dot.setPixel(2, 0, Color.WHITE);
        Bitmap blurred = editor.blurBitmap(dot, 1f, 1);
        // A single white pixel: its neighbour gets a third of the alpha (255/3=85), and the pixel
        // two steps away stays at 0.
        assertEquals(255 / 3, Color.alpha(blurred.getPixel(1, 0)));
        assertEquals(0, Color.alpha(blurred.getPixel(0, 0)));
        Bitmap faded = editor.withAlpha(dot, 128);
        // withAlpha gives opacity 128 where the pixel was opaque, leaves transparent pixels at 0
        // and keeps the colour.
        assertEquals(128, Color.alpha(faded.getPixel(2, 0)));
        assertEquals(0, Color.alpha(faded.getPixel(0, 0)));
        assertEquals(255, Color.red(faded.getPixel(2, 0)));
    }

    Dialog addText(String text) throws Exception {
        editor.findViewById(R.id.addTextButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.textInput)).setText(text);
        dialog.findViewById(R.id.addText).performClick();
        return dialog;
    }

    @Test
    public void addTextPutsAStickerInTheChosenFontAndColour() throws Exception {
        editor.findViewById(R.id.addTextButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.fontSpinner)).setSelection(2);
        // The font arrives asynchronously after the spinner selection, so the test waits for
        // textTypeface.
        await(() -> editor.textTypeface != null);
        assertEquals("Inconsolata", editor.fontName);
        assertSame(editor.textTypeface, editor.textInput.getTypeface());

        dialog.findViewById(R.id.colorButton).performClick();
        android.app.AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        idleFor(0);
        View satVal = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        // Touching the top right of the saturation/brightness square picks full saturation and
        // brightness of the picker's current hue, which the assertions expect to be pure red.
        satVal.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, satVal.getWidth(), 0));
        picker.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertEquals(Color.RED, editor.textColor);
        assertEquals(Color.RED, editor.textInput.getCurrentTextColor());

        ((EditText) dialog.findViewById(R.id.textInput)).setText("Big Beard");
        dialog.findViewById(R.id.addText).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Big Beard", editor.textSticker.getText());
        assertSame(editor.textTypeface, editor.textSticker.getPaint().getTypeface());
        // The sticker must be in stickerView, and drawing the view must give more than 50 pure red
        // pixels.
        assertTrue(editor.stickerView.getStickers().contains(editor.textSticker));
        Bitmap shot = Bitmap.createBitmap(editor.stickerView.getWidth(), editor.stickerView.getHeight(), Bitmap.Config.ARGB_8888);
        editor.stickerView.draw(new android.graphics.Canvas(shot));
        int red = 0;
        for (int y = 0; y < shot.getHeight(); y++) {
            for (int x = 0; x < shot.getWidth(); x++) {
                red += shot.getPixel(x, y) == Color.RED ? 1 : 0;
            }
        }
        assertTrue(red > 50);
    }

    @Test
    public void emptyTextKeepsTheDialogAndCancelClosesIt() throws Exception {
        // Whitespace-only text counts as empty: a toast appears and the dialog stays open.
        Dialog dialog = addText("   ");
        assertEquals("Add Some Text...", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancelText).performClick();
        assertFalse(dialog.isShowing());
        // FontQuery is checked here for its exact query string.
        assertEquals("name=Lobster&weight=400&italic=0&besteffort=true", new FontQuery("Lobster").getQuery());
    }

    @Test
    public void changePhotoTakesOrPicksANewOne() throws Exception {
        String[] picks = {"android.media.action.IMAGE_CAPTURE", "android.intent.action.PICK"};
        for (int i = 0; i < 2; i++) {
            // In the chooser, item 0 is the camera and item 1 the gallery; item 2 only closes it.
            editor.findViewById(R.id.changePhoto).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, i, i);
            ShadowActivity.IntentForResult request = nextForResult(editor);
            assertEquals(picks[i], request.intent.getAction());
            File photo = jpeg(external("DCIM/new" + i + ".jpg"), photo(30 + i, 20));
            Intent answer = new Intent().setData(Uri.fromFile(photo));
            // The camera returns no data and writes to the uri in the request's output extra
            // instead. The photo is written there and the result carries no intent.
            if (i == 0) {
                try (OutputStream out = editor.getContentResolver().openOutputStream((Uri) request.intent.getParcelableExtra("output"))) {
                    photo(30, 20).compress(Bitmap.CompressFormat.JPEG, 95, out);
                }
                answer = null;
            }
            shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, answer);
            // The preview width, 30 or 31, tells the two sources apart.
            assertEquals(30 + i, editor.previewBitmap.getWidth());
        }
        editor.findViewById(R.id.changePhoto).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 2, 2);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void saveWritesThePhotoWithStickerAndTextThenOpensShareThroughTheAd() throws Exception {
        click(tools, 8);
        click(editor.imageList, 1);
        addText("Hello There");
        editor.findViewById(R.id.save).performClick();
        File folder = external("Beard Photo Editor");
        // Saving runs in the background, and AppState.imagePath is set once the file is written.
        await(() -> AppState.imagePath != null);
        File saved = new File(AppState.imagePath);
        assertEquals(folder, saved.getParentFile());
        // The file name is an 8-digit and a 6-digit timestamp joined by an underscore.
        assertTrue(saved.getName().matches("\\d{8}_\\d{6}\\.jpg"));
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(editor.frameMain.getWidth(), image.getWidth());
        int orange = 0;
        int white = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int p = image.getPixel(x, y);
                // Counts pixels within 30, summed over channels, of (255,152,0) for the sticker,
                // and near-white pixels for the text.
                orange += Math.abs(Color.red(p) - 255) + Math.abs(Color.green(p) - 152) + Math.abs(Color.blue(p)) < 30 ? 1 : 0;
                white += Color.red(p) > 230 && Color.green(p) > 230 && Color.blue(p) > 230 ? 1 : 0;
            }
        }
        assertTrue(orange > 1000 && white > 50);
        assertEquals(Color.WHITE, image.getPixel(image.getWidth() - 3, image.getHeight() - 3));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog shown after saving stays until a 2 s delay has passed. Then ShareActivity is
        // started for a result with request code 1.
        idleFor(2000);
        ShadowActivity.IntentForResult share = nextForResult(editor);
        assertEquals(ShareActivity.class.getName(), share.intent.getComponent().getClassName());
        assertEquals(1, share.requestCode);
    }
}
