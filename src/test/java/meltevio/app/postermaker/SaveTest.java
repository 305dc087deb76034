/*
 * Robolectric tests of saving in both poster editors. With WRITE_EXTERNAL_STORAGE granted,
 * pressing the editor's save button must write exactly one JPEG into the Constants.folderName
 * folder on external storage, then start a preview activity that displays an image. With the
 * permission denied, the editor must request it and write nothing. open builds and resumes an
 * editor and drains the main looper; the two helpers then press save and check the result, and
 * saved() is their shared view of the disk. The file counts assume that folder is empty at the
 * start of each test.
 */
package meltevio.app.postermaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;

import meltevio.app.postermaker.PosterMaker.Mag_EditActivity;
import meltevio.app.postermaker.PosterMaker.PeoplePosterEdit;
import meltevio.app.postermaker.PosterMaker.PeopleSaveActivity;
import meltevio.app.postermaker.splashdata.activity.Save_PreViewActivity;
import meltevio.app.postermaker.splashdata.common.Constants;

/**
 * Native graphics give bitmaps real pixels and real encoders, so the saved file holds actually
 * encoded bytes whose header can be checked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest {
    /**
     * listFiles returns null when the folder is missing, and an empty array takes its place so
     * callers can always read .length; zero means nothing was saved.
     */
    private static File[] saved() {
        File[] files = new File(Environment.getExternalStorageDirectory(), Constants.folderName).listFiles();
        return files != null ? files : new File[0];
    }

    private static <T extends Activity> T open(Class<T> editor) {
        T activity = Robolectric.buildActivity(editor).setup().get();
        // Runs the tasks the editor posted while starting, so its views are ready before a test
        // clicks them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** With the permission, Save writes one JPEG and opens its preview, which shows it. */
    private static void savesAJpegAndShowsIt(Activity editor, int saveButton, Class<? extends Activity> preview) throws Exception {
        editor.findViewById(saveButton).performClick();
        // Exactly one file is expected: no write, or more than one, fails here, before the content
        // is inspected.
        assertEquals(1, saved().length);
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(saved()[0])) {
            in.read(head);
        }
        // Every JPEG begins with the start-of-image marker FF D8, so these two bytes show that the
        // save encoded a JPEG rather than another format.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, head);
        // The click must have started the preview activity. Building the preview from that same
        // intent hands it whatever extras the editor attached, and its image view must then hold a
        // drawable.
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(preview.getName(), next.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(preview, next).setup().get();
        assertNotNull(((ImageView) shown.findViewById(R.id.iv_preview)).getDrawable());
    }

    private static void withoutPermissionRequestsItAndSavesNothing(Activity editor, int saveButton) {
        // The permission is denied before the click, so the editor's permission check fails
        // instead of writing.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        editor.findViewById(saveButton).performClick();
        assertEquals(0, saved().length);
        // The editor must ask for the permission with request code 5.
        assertEquals(5, shadowOf(editor).getLastRequestedPermission().requestCode);
    }

    @Test
    public void magazineEditorSavesOnlyOutsideTextEditing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Mag_EditActivity editor = open(Mag_EditActivity.class);
        // Adds a text through the text dialog: the text is typed, then confirmed with the dialog's
        // done button.
        editor.findViewById(R.id.llText).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText("Title");
        dialog.findViewById(R.id.ll_donedialog).performClick();
        // This first save press must write nothing, while the helper's next press on the same
        // button must write one file. Together they require that only a press made after text
        // editing ends actually saves.
        editor.findViewById(R.id.ivSave).performClick();
        assertEquals(0, saved().length);

        savesAJpegAndShowsIt(editor, R.id.ivSave, Save_PreViewActivity.class);
    }

    @Test
    public void magazineEditorWithoutPermission() {
        withoutPermissionRequestsItAndSavesNothing(open(Mag_EditActivity.class), R.id.ivSave);
    }

    @Test
    public void namePosterEditorSaves() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The name poster editor has its own save button id and its own preview activity.
        savesAJpegAndShowsIt(open(PeoplePosterEdit.class), R.id.save, PeopleSaveActivity.class);
    }

    @Test
    public void namePosterEditorWithoutPermission() {
        withoutPermissionRequestsItAndSavesNothing(open(PeoplePosterEdit.class), R.id.save);
    }
}
