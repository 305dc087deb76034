/*
 * Tests the letter keyboard of PeoplePoster. Keys add views to containerAlphabets, erase removes
 * the last one, and done passes the typed name to PeoplePosterEdit, or shows a toast when nothing
 * is typed.
 */
package meltevio.app.postermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import meltevio.app.postermaker.PosterMaker.PeoplePoster;
import meltevio.app.postermaker.PosterMaker.PeoplePosterEdit;

@RunWith(RobolectricTestRunner.class)
public class PeoplePosterTest {
    @Test
    public void typedNameWithAnEraseOpensTheEditorWithNameAndStrip() {
        PeoplePoster maker = Robolectric.buildActivity(PeoplePoster.class).setup().get();
        // Types A, a space, B and Z, then erases Z, which leaves three views.
        for (int key : new int[]{R.id.text_a, R.id.button_space, R.id.text_b, R.id.text_z, R.id.text_erase}) {
            maker.findViewById(key).performClick();
        }
        // Idles 100 ms so the work the keys post runs before the views are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(3, ((android.view.ViewGroup) maker.findViewById(R.id.containerAlphabets)).getChildCount());

        maker.findViewById(R.id.iv_done).performClick();
        Intent edit = shadowOf(maker).getNextStartedActivity();
        assertEquals(PeoplePosterEdit.class.getName(), edit.getComponent().getClassName());
        // The space key becomes a real space in the name extra, so the typed name is A B.
        assertEquals("A B", edit.getStringExtra("name"));
        // The static preview is captured at the width of the letter container.
        assertEquals(maker.findViewById(R.id.containerAlphabets).getWidth(), PeoplePoster.previewBitmap.getWidth());
    }

    @Test
    public void doneWithNoLettersAsksForTextAndStays() {
        PeoplePoster maker = Robolectric.buildActivity(PeoplePoster.class).setup().get();
        maker.findViewById(R.id.iv_done).performClick();
        assertEquals(maker.getString(R.string.enter_some_text), ShadowToast.getTextOfLatestToast());
        // No activity is started while no letters have been typed.
        assertNull(shadowOf(maker).getNextStartedActivity());
    }
}
