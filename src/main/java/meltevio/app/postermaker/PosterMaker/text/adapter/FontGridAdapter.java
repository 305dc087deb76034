/*
 * Behaves exactly like FontAdapter, with its own instance and therefore its own selected position.
 */
package meltevio.app.postermaker.PosterMaker.text.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The same fonts as FontAdapter, for the grid that the drawer opens.
 */
public class FontGridAdapter extends FontAdapter {
    public FontGridAdapter(Context context, String[] fontFiles, ArrayList<String> fontNames) {
        super(context, fontFiles, fontNames);
    }
}
