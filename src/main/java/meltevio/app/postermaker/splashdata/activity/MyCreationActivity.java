package meltevio.app.postermaker.splashdata.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import meltevio.app.postermaker.R;
import meltevio.app.postermaker.splashdata.common.Constants;

/**
 * My Creations: the posters saved in the save folder, newest first.
 */
public class MyCreationActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        // Lists .jpg files in a folder named by Constants.folderName at the root of external
        // storage and shows them in a grid, decoding each file when its cell is bound. Nothing is
        // cached, so scrolling back to a cell decodes its file again.
        File folder = new File(Environment.getExternalStorageDirectory(), Constants.folderName);
        // listFiles returns null when the folder is missing or unreadable, and the check below
        // turns that into an empty grid.
        File[] saved = folder.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // The match is case-sensitive, so a name ending in .JPG is left out.
                return name.endsWith(".jpg");
            }
        });
        ArrayList<File> posters = new ArrayList<>();
        if (saved != null) {
            posters.addAll(Arrays.asList(saved));
            // Names are save times, so the reverse order puts the newest first.
            Collections.sort(posters, Collections.<File>reverseOrder());
        }
        ((GridView) findViewById(R.id.gv_creations)).setAdapter(new ArrayAdapter<File>(this, 0, posters) {
            // Resource id 0 is passed to ArrayAdapter because getView is overridden and inflates
            // item_image itself.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.item_image, parent, false);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at a quarter of the width and height, a sixteenth of the pixels, so a
                // 2000 x 3000 poster becomes 500 x 750; an unreadable file decodes to null, which
                // leaves the cell empty.
                options.inSampleSize = 4;
                ((ImageView) view.findViewById(R.id.iv_item)).setImageBitmap(BitmapFactory.decodeFile(getItem(position).getPath(), options));
                return view;
            }
        });
    }
}
