/*
 * Checks that the creations grid counts the poster files in the shared folder under external
 * storage. It also checks that the screen opens with an empty grid when the folder is missing.
 */
package meltevio.app.postermaker;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import meltevio.app.postermaker.splashdata.activity.MyCreationActivity;
import meltevio.app.postermaker.splashdata.common.Constants;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {
    private static int listed() {
        // Builds a new activity on every call, so the folder is read again after files are
        // written.
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        return ((GridView) creations.findViewById(R.id.gv_creations)).getAdapter().getCount();
    }

    @Test
    public void listsTheSavedPostersAndOpensEmptyWithoutAFolder() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), Constants.folderName);
        assertEquals(0, listed());

        folder.mkdirs();
        // Two small JPEG files are written, so the grid should list exactly two.
        for (String name : new String[]{"20260101_100000.jpg", "20260101_100001.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        assertEquals(2, listed());
    }
}
