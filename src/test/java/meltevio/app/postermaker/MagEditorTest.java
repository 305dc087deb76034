/*
 * Robolectric tests that drive Mag_EditActivity through real touches and clicks. They cover
 * picking a gallery photo, adding and selecting stickers, adding, editing and deleting texts
 * through the text dialog, and colouring and restyling the selected text. Touches are dispatched
 * from the window root at window coordinates, so the view that Android's hit testing finds on top
 * receives them, as on a device. One test calls openEditor again midway to get a second, fresh
 * editor.
 */
package meltevio.app.postermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import meltevio.app.postermaker.PosterMaker.Mag_EditActivity;
import meltevio.app.postermaker.PosterMaker.MagazinePoster;
import meltevio.app.postermaker.PosterMaker.MainActivity;
import meltevio.app.postermaker.PosterMaker.stickerview.StickerView;
import meltevio.app.postermaker.PosterMaker.text.view.TextStickerView;
import meltevio.app.postermaker.PosterMaker.view.HorizontalListView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MagEditorTest {
    private Mag_EditActivity editor;
    /**
     * The frame that stickers and texts are added to; texts() scans its children.
     */
    private FrameLayout poster;

    @Before
    public void openEditor() {
        // Static picks that other tests may have changed are reset before the editor is built, so
        // every test opens it with category 0 and index 0.
        MainActivity.selectedCategory = 0;
        MagazinePoster.selectedIndex = 0;
        editor = Robolectric.buildActivity(Mag_EditActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        poster = (FrameLayout) editor.findViewById(R.id.main_frm);
        // Text editing is a static state of the editor; a tap on the poster ends what an earlier editor left.
        tap(poster, 1, 1);
    }

    /** A finger at (x, y) of the view, given to the activity's window: the top-most view there takes it. */
    static void touch(View view, int action, float x, float y) {
        // Idles first so pending layout settles and the view's position is current.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        // Converts the view-local point into window coordinates. For example, a view placed at (0,
        // 200) in the window with a tap at (1, 1) becomes (1, 201) at the root.
        view.getLocationInWindow(at);
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + x, at[1] + y, 0));
    }

    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        // Idles after the lift so any work the tap posts runs before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedPhotoShowsInTheMainImageWhichDrags() throws Exception {
        editor.findViewById(R.id.llGallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The pick is started for result with request code 3, and receiveResult below answers it
        // with the same intent.
        assertEquals(3, pick.requestCode);

        Uri photo = Uri.parse("content://photos.test/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Backs the fake content URI with a real 40×30 PNG, so the chosen photo has bytes to
        // decode.
        shadowOf(editor.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        ImageView mainImage = (ImageView) editor.findViewById(R.id.main_img);
        assertNotNull(((BitmapDrawable) mainImage.getDrawable()).getBitmap());

        // A down at (10, 10) followed by a move to (60, 40) shifts the image by the finger's
        // delta: 60 − 10 = 50 across and 40 − 10 = 30 down.
        touch(mainImage, MotionEvent.ACTION_DOWN, 10, 10);
        touch(mainImage, MotionEvent.ACTION_MOVE, 60, 40);
        assertEquals(50f, mainImage.getTranslationX(), 0.01f);
        assertEquals(30f, mainImage.getTranslationY(), 0.01f);
    }

    @Test
    public void chosenStickerJoinsThePosterFramedUntilAPosterTap() {
        editor.addNewSticker(R.mipmap.s2);
        // A new sticker is the poster's last child and comes framed: its background is set while
        // it is selected.
        StickerView sticker = (StickerView) poster.getChildAt(poster.getChildCount() - 1);
        assertNotNull(sticker.getBackground());
        tap(poster, 1, 1);
        assertNull(sticker.getBackground());
        tap(sticker, 5, 5);
        assertNotNull(sticker.getBackground());
    }

    @Test
    public void aPosterTapAndDeleteTellStickersFromTexts() {
        addText("First");
        addText("Second");
        editor.addNewSticker(R.mipmap.s2);
        StickerView sticker = (StickerView) poster.getChildAt(poster.getChildCount() - 1);
        // With texts already on the poster, choosing a sticker hides ll_icon. The poster tap then
        // both unframes the sticker and shows ll_icon again.
        assertEquals(View.GONE, editor.findViewById(R.id.ll_icon).getVisibility());
        tap(poster, 1, 1);
        assertNull(sticker.getBackground());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_icon).getVisibility());

        // Rebuilds a fresh editor midway, so the second half starts without the first half's
        // texts.
        openEditor();
        addText("One");
        editor.addNewSticker(R.mipmap.s2);
        sticker = (StickerView) poster.getChildAt(poster.getChildCount() - 1);
        addText("Two");
        // Delete acts on the selected text, the last one added, and leaves both the other text and
        // the sticker on the poster.
        editor.findViewById(R.id.btndelete).performClick();
        assertEquals(1, texts().size());
        assertEquals("One", texts().get(0).getText().toString());
        assertEquals(poster, sticker.getParent());
    }

    /**
     * Opens the text dialog from the given button and types into it without confirming. Idling in
     * between lets the dialog finish showing so its views can be found.
     */
    private Dialog openTextDialog(int button, String text) {
        editor.findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) dialog.findViewById(R.id.edittext)).setText(text);
        return dialog;
    }

    /**
     * Collects the poster's text views in child order, skipping stickers and the other children.
     */
    private List<TextStickerView> texts() {
        List<TextStickerView> texts = new ArrayList<>();
        for (int i = 0; i < poster.getChildCount(); i++) {
            if (poster.getChildAt(i) instanceof TextStickerView) {
                texts.add((TextStickerView) poster.getChildAt(i));
            }
        }
        return texts;
    }

    private TextStickerView addText(String text) {
        openTextDialog(R.id.llText, text).findViewById(R.id.ll_donedialog).performClick();
        List<TextStickerView> texts = texts();
        return texts.get(texts.size() - 1);
    }

    @Test
    public void textsAreAddedSelectedEditedAndDeleted() {
        addText("One");
        Dialog dialog = openTextDialog(R.id.iv_add_text, "Two");
        ((SeekBar) dialog.findViewById(R.id.seek_text_size)).setProgress(5);
        // Progress 5 must give a 16 sp size, which is checked below as 16 × scaledDensity pixels.
        // One tap on iv_align makes the new text right-aligned.
        dialog.findViewById(R.id.iv_align).performClick();
        // Pressing Enter in the text field confirms the dialog, just like the done button.
        dialog.findViewById(R.id.edittext).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        List<TextStickerView> texts = texts();
        assertEquals(2, texts.size());
        assertEquals("Two", texts.get(1).getText().toString());
        assertEquals(Gravity.RIGHT, texts.get(1).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(16f * editor.getResources().getDisplayMetrics().scaledDensity, texts.get(1).getTextSize(), 0.01f);

        TextStickerView second = texts.get(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Drags the second text 80 px down, off the first, so the tap that follows lands on the
        // first text instead of the second one drawn above it.
        touch(second, MotionEvent.ACTION_DOWN, second.getWidth() / 2f, second.getHeight() / 2f);
        touch(second, MotionEvent.ACTION_MOVE, second.getWidth() / 2f, second.getHeight() / 2f + 80);
        touch(second, MotionEvent.ACTION_UP, second.getWidth() / 2f, second.getHeight() / 2f + 80);
        tap(texts.get(0), texts.get(0).getWidth() / 2f, texts.get(0).getHeight() / 2f);
        // iv_edit reopens the dialog for the selected text, so only the first text changes.
        dialog = openTextDialog(R.id.iv_edit, "Uno");
        dialog.findViewById(R.id.ll_donedialog).performClick();
        assertEquals("Uno", texts.get(0).getText().toString());
        assertEquals("Two", texts.get(1).getText().toString());

        // The first text is still selected, so delete removes it and keeps Two.
        editor.findViewById(R.id.btndelete).performClick();
        assertEquals(1, texts().size());
        assertEquals("Two", texts().get(0).getText().toString());
    }

    @Test
    public void emptyTextIsRefusedUntilSomeIsTyped() {
        Dialog dialog = openTextDialog(R.id.llText, "");
        dialog.findViewById(R.id.ll_donedialog).performClick();
        // An empty text is refused with a toast and nothing is added. The dialog stays usable, so
        // typing and confirming again works.
        assertEquals("add text first", ShadowToast.getTextOfLatestToast());
        assertEquals(0, texts().size());

        ((EditText) dialog.findViewById(R.id.edittext)).setText("Later");
        dialog.findViewById(R.id.ll_donedialog).performClick();
        assertEquals(1, texts().size());
    }

    @Test
    public void swatchesAndThePickerColourTheSelectedTextAndItsBackground() {
        TextStickerView text = addText("Hue");
        HorizontalListView swatches = (HorizontalListView) editor.findViewById(R.id.text_picker);
        editor.findViewById(R.id.iv_text_color).performClick();
        // iv_text_color points the swatches at the text colour, and item 1 gives the colour stored
        // as R.integer.c3.
        swatches.performItemClick(swatches.getChildAt(1), 1, 1);
        assertEquals(editor.getResources().getInteger(R.integer.c3), text.getCurrentTextColor());

        // Clicking item 1 again opens a colour picker dialog. Its view tagged Color.GREEN picks
        // green, and the positive button applies it.
        swatches.performItemClick(swatches.getChildAt(1), 1, 1);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        picker.getWindow().getDecorView().findViewWithTag(Color.GREEN).performClick();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.GREEN, text.getCurrentTextColor());

        // iv_text_bg points the same swatches at the background, and item 2 sets R.integer.c1 as a
        // ColorDrawable background.
        editor.findViewById(R.id.iv_text_bg).performClick();
        swatches.performItemClick(swatches.getChildAt(2), 2, 2);
        assertEquals(editor.getResources().getInteger(R.integer.c1), ((ColorDrawable) text.getBackground()).getColor());
    }

    @Test
    public void fontsFromTheListAndTheGridSetTheTypeface() {
        TextStickerView text = addText("Face");
        editor.findViewById(R.id.iv_font).performClick();
        HorizontalListView fonts = (HorizontalListView) editor.findViewById(R.id.hlv_font);
        // The font strip holds 17 fonts, and item 3 must give a Typeface object different from the
        // one the text had.
        assertEquals(17, fonts.getAdapter().getCount());
        Typeface before = text.getTypeface();
        fonts.performItemClick(fonts.getChildAt(3), 3, 3);
        Typeface fromList = text.getTypeface();
        assertNotSame(before, fromList);

        android.widget.GridView grid = (android.widget.GridView) editor.findViewById(R.id.gv_font2);
        editor.findViewById(R.id.ll_drwr).performClick();
        // The first ll_drwr click hides the font grid, and idling 400 ms lets any delayed hiding
        // finish. The second click shows the grid again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.GONE, grid.getVisibility());
        editor.findViewById(R.id.ll_drwr).performClick();
        assertEquals(View.VISIBLE, grid.getVisibility());
        // The grid item is clicked with no view, so the listener must pick the font from position
        // 16 alone.
        grid.performItemClick(null, 16, 16);
        assertNotSame(fromList, text.getTypeface());
    }
}
