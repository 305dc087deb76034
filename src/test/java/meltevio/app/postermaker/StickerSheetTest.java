/*
 * Robolectric tests of the sticker bottom sheet in both editors. Pressing the editor's sticker
 * button must show a dialog fragment of the expected sheet class with eight category tabs.
 * Switching tabs moves its ViewPager, whose current page is a RecyclerView of stickers. Tapping a
 * sticker must append a StickerView showing that image to the poster container and dismiss the
 * sheet. A reopened sheet must close on Back, leaving the fragment manager empty. Every step that
 * shows, switches or dismisses is followed by idle, so posted and delayed work has run before the
 * next check.
 */
package meltevio.app.postermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import meltevio.app.postermaker.PosterMaker.Mag_EditActivity;
import meltevio.app.postermaker.PosterMaker.PeoplePosterEdit;
import meltevio.app.postermaker.PosterMaker.bottomsheet.StickerSheet;
import meltevio.app.postermaker.PosterMaker.bottomsheet.StickerSheetDialog;
import meltevio.app.postermaker.PosterMaker.stickerview.StickerView;

@RunWith(RobolectricTestRunner.class)
public class StickerSheetTest {
    /**
     * Advances the main looper's clock by one second and runs everything due by then, including
     * delayed posts that a plain idle would leave queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static DialogFragment openSheet(FragmentActivity editor, int stickerButton, Class<?> sheetType) {
        editor.findViewById(stickerButton).performClick();
        idle();
        // Taking the first fragment assumes the sheet is the only fragment the editor holds; any
        // other fragment would make the cast or the class check fail.
        DialogFragment sheet = (DialogFragment) editor.getSupportFragmentManager().getFragments().get(0);
        assertEquals(sheetType, sheet.getClass());
        return sheet;
    }

    private static RecyclerView selectPage(DialogFragment sheet, TabLayout tabs, int index) {
        tabs.getTabAt(index).select();
        idle();
        // Selecting a tab must also move the pager to the same index, which ties tab order to page
        // order.
        ViewPager pager = (ViewPager) sheet.getDialog().findViewById(R.id.bottom_sheet_viewpager);
        assertEquals(index, pager.getCurrentItem());
        RecyclerView page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Pages sit side by side, each as wide as the pager, so page n starts at n times the
            // width: with a 1080-pixel pager, page 3 has left 3240. This assumes no page margin.
            // If no child matches, null is returned and the caller fails on it.
            if (pager.getChildAt(i).getLeft() == index * pager.getWidth()) {
                page = (RecyclerView) pager.getChildAt(i);
            }
        }
        return page;
    }

    /**
     * The w category offers its third sticker; a sticker chosen on the tab of the m category joins
     * the poster, and the sheet closes; Back closes it too.
     */
    private static void choosingAStickerAddsItAndCloses(FragmentActivity editor, int stickerButton, Class<?> sheetType, int poster) {
        DialogFragment sheet = openSheet(editor, stickerButton, sheetType);
        TabLayout tabs = (TabLayout) sheet.getDialog().findViewById(R.id.bottom_sheet_tabs);
        // One tab for each sticker category.
        assertEquals(8, tabs.getTabCount());
        ImageView tabIcon = (ImageView) tabs.getTabAt(3).getCustomView();
        // getCreatedFromResId gives the resource a drawable was made from, so tab 3 must show the
        // m1 icon.
        assertEquals(R.mipmap.m1, shadowOf(tabIcon.getDrawable()).getCreatedFromResId());

        // Adapter position 2 on page 2 is the third sticker of the w category.
        ImageView third = (ImageView) selectPage(sheet, tabs, 2).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_item);
        assertEquals(R.mipmap.w3, shadowOf(third.getDrawable()).getCreatedFromResId());
        RecyclerView page = selectPage(sheet, tabs, 3);
        // Position 1 on page 3 is the second sticker of the m category, hence m2 below.
        page.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        ViewGroup posterView = (ViewGroup) editor.findViewById(poster);
        // A newly added view is appended, so the last child of the poster container is the sticker
        // just chosen; its first child holds the image.
        View added = posterView.getChildAt(posterView.getChildCount() - 1);
        ImageView stickerImage = (ImageView) ((StickerView) added).getChildAt(0);
        assertEquals(R.mipmap.m2, shadowOf(stickerImage.getDrawable()).getCreatedFromResId());
        // A sheet that is no longer added has dismissed itself after the choice.
        assertFalse(sheet.isAdded());

        DialogFragment again = openSheet(editor, stickerButton, sheetType);
        // A Back key sent to the sheet's dialog makes the dialog cancel, which removes the
        // fragment.
        again.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(again.isAdded());
        // An empty fragment list also shows that the first sheet was removed rather than left
        // hidden.
        assertTrue(editor.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void magazineEditorSheet() {
        Mag_EditActivity editor = Robolectric.buildActivity(Mag_EditActivity.class).setup().get();
        // The magazine editor's sticker button, sheet class and poster container id.
        choosingAStickerAddsItAndCloses(editor, R.id.llSticker, StickerSheet.class, R.id.main_frm);
    }

    @Test
    public void namePosterEditorSheet() {
        PeoplePosterEdit editor = Robolectric.buildActivity(PeoplePosterEdit.class).setup().get();
        choosingAStickerAddsItAndCloses(editor, R.id.ff_sticker, StickerSheetDialog.class, R.id.fl_main);
    }
}
