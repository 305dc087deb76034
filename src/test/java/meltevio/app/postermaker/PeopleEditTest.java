/*
 * Robolectric tests of PeoplePosterEdit. The captured name bitmap must be shown, the frame list
 * and its colour item must restyle the frame, and text typed in AddTextActivity must return as a
 * sticker that a tap can delete. openEditor sets the static PeoplePoster.previewBitmap before each
 * build, because the editor shows that bitmap.
 */
package meltevio.app.postermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import meltevio.app.postermaker.PosterMaker.AddTextActivity;
import meltevio.app.postermaker.PosterMaker.PeoplePoster;
import meltevio.app.postermaker.PosterMaker.PeoplePosterEdit;
import meltevio.app.postermaker.PosterMaker.stickerview.StickerView;
import meltevio.app.postermaker.PosterMaker.textsticker.TextSticker;
import meltevio.app.postermaker.PosterMaker.view.HorizontalListView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PeopleEditTest {
    private PeoplePosterEdit editor;

    @Before
    public void openEditor() {
        PeoplePoster.previewBitmap = Bitmap.createBitmap(120, 40, Bitmap.Config.ARGB_8888);
        editor = Robolectric.buildActivity(PeoplePosterEdit.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheCapturedName() {
        ImageView name = (ImageView) editor.findViewById(R.id.image);
        // assertSame checks that this is the very bitmap object set in openEditor, not a copy.
        assertSame(PeoplePoster.previewBitmap, ((BitmapDrawable) name.getDrawable()).getBitmap());
    }

    @Test
    public void framesAndTheColourItemDressTheFrameAndThePanelToggles() {
        editor.findViewById(R.id.ff_frame).performClick();
        // ff_frame opens the frame list, and item 3 sets the chevron_3 image on frame_image.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_framelist).getVisibility());
        HorizontalListView frames = (HorizontalListView) editor.findViewById(R.id.hl_frame);
        ImageView frame = (ImageView) editor.findViewById(R.id.frame_image);
        frames.performItemClick(frames.getChildAt(3), 3, 3);
        assertEquals(R.mipmap.chevron_3, shadowOf(frame.getDrawable()).getCreatedFromResId());

        // Item 0 is the colour item: it opens a picker, and the chosen blue replaces the frame
        // image with a plain blue background.
        frames.performItemClick(frames.getChildAt(0), 0, 0);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        picker.getWindow().getDecorView().findViewWithTag(Color.BLUE).performClick();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(frame.getDrawable());
        assertEquals(Color.BLUE, ((ColorDrawable) frame.getBackground()).getColor());

        // image_Visi_gone switches ll_list between gone and visible on each click.
        editor.findViewById(R.id.image_Visi_gone).performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.ll_list).getVisibility());
        editor.findViewById(R.id.image_Visi_gone).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_list).getVisibility());
    }

    @Test
    public void enteredTextComesBackAsAStickerThatItsDeleteRemoves() {
        editor.findViewById(R.id.ff_text).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // AddTextActivity is started for result with request code 7. The test builds it from the
        // same intent so it can act as that screen.
        assertEquals(7, request.requestCode);
        AddTextActivity addText = Robolectric.buildActivity(AddTextActivity.class, request.intent).setup().get();
        // Done with an empty field shows a toast and leaves the screen open. Once text is typed,
        // done sets RESULT_OK and finishes.
        addText.findViewById(R.id.btn_done).performClick();
        assertEquals(editor.getString(R.string.enter_some_text), ShadowToast.getTextOfLatestToast());
        assertFalse(addText.isFinishing());
        ((EditText) addText.findViewById(R.id.et_text)).setText("Happy birthday");
        addText.findViewById(R.id.btn_done).performClick();
        assertTrue(addText.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(addText).getResultCode());

        // The result is delivered with an empty intent, and the test takes the drawn text's size
        // from the static AddTextActivity.textBitmap.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout poster = (FrameLayout) editor.findViewById(R.id.fl_main);
        TextSticker text = (TextSticker) poster.getChildAt(poster.getChildCount() - 1);
        Bitmap drawn = AddTextActivity.textBitmap;
        // This is where the drawn bitmap begins when centred in the sticker. For example, a 300 px
        // wide sticker holding a 200 px bitmap gives left = (300 − 200) / 2 = 50.
        float left = (text.getWidth() - drawn.getWidth()) / 2f;
        float top = (text.getHeight() - drawn.getHeight()) / 2f;
        // Adds an image sticker after the text, so the text is no longer the newest child.
        editor.onImageChosen(R.mipmap.s2);
        StickerView sticker = (StickerView) poster.getChildAt(poster.getChildCount() - 1);
        // A tap on the poster's corner ends the sticker's and the text's selection.
        MagEditorTest.tap(poster, 1, 1);
        assertNull(sticker.getBackground());
        // The first tap at the bitmap's top-left corner only selects the text, which stays on the
        // poster. A second tap at the same spot while it is selected removes it.
        MagEditorTest.tap(text, left, top);
        assertEquals(poster, text.getParent());
        MagEditorTest.tap(text, left, top);
        assertEquals(-1, poster.indexOfChild(text));
    }
}
