/*
 * Decodes the image file at the path that Mag_EditActivity keeps in a static field and shows it in
 * iv_preview.
 */
package meltevio.app.postermaker.splashdata.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import meltevio.app.postermaker.PosterMaker.Mag_EditActivity;
import meltevio.app.postermaker.R;

/**
 * Shows the poster that the magazine editor has just saved.
 */
public class Save_PreViewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_preview);
        ((ImageView) findViewById(R.id.iv_preview)).setImageBitmap(BitmapFactory.decodeFile(savedImagePath()));
    }

    /**
     * Reads the static at call time. If the path names no decodable file, decodeFile returns null
     * and the image view stays empty. Subclasses can override this to show another file.
     */
    protected String savedImagePath() {
        return Mag_EditActivity.savedImagePath;
    }
}
