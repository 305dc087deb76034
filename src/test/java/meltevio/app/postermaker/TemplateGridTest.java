/*
 * Checks the template grid for each category. The category is set in the static
 * MainActivity.selectedCategory before the grid activity is built. The grid must then list that
 * category's number of cells, and a tap on one must record its position in
 * MagazinePoster.selectedIndex and open Mag_EditActivity, whose background shows the tapped
 * template. Finally, the grid's back button must finish it. Both static fields outlive each call,
 * so each call sets the category before building the grid.
 */
package meltevio.app.postermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import meltevio.app.postermaker.PosterMaker.Mag_EditActivity;
import meltevio.app.postermaker.PosterMaker.MagazinePoster;
import meltevio.app.postermaker.PosterMaker.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class TemplateGridTest {
    private static void opensTemplate(int category, int cells, int position, int template) {
        MainActivity.selectedCategory = category;
        MagazinePoster grid = Robolectric.buildActivity(MagazinePoster.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView cellsView = (RecyclerView) grid.findViewById(R.id.mag_rec);
        assertEquals(cells, cellsView.getAdapter().getItemCount());

        cellsView.findViewHolderForAdapterPosition(position).itemView.performClick();
        assertEquals(position, MagazinePoster.selectedIndex);
        Intent edit = shadowOf(grid).getNextStartedActivity();
        assertEquals(Mag_EditActivity.class.getName(), edit.getComponent().getClassName());
        Mag_EditActivity editor = Robolectric.buildActivity(Mag_EditActivity.class, edit).setup().get();
        ImageView background = (ImageView) editor.findViewById(R.id.back_img);
        assertEquals(template, shadowOf(background.getDrawable()).getCreatedFromResId());

        grid.findViewById(R.id.iv_back).performClick();
        assertTrue(grid.isFinishing());
    }

    @Test
    public void eachCategoryListsItsTemplatesAndOpensTheTappedOne() {
        // Positions count from zero and template names from one: position 4 of category 0 opens
        // mag_5, and position 2 of category 1 opens pip_3.
        opensTemplate(0, 33, 4, R.mipmap.mag_5);
        opensTemplate(1, 32, 2, R.mipmap.pip_3);
        opensTemplate(2, 22, 1, R.mipmap.mob_2);
    }
}
