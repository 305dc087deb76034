/*
 * Pairs two parallel sources by position: font file paths in assets and display names. Each row is
 * a TextView from item_font that shows the name in the typeface loaded from the matching file, and
 * the selected row is marked activated. fontNames needs at least as many entries as fontFiles, or
 * getView throws for the extra positions.
 */
package meltevio.app.postermaker.PosterMaker.text.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import meltevio.app.postermaker.R;

/**
 * The list of fonts: one item per font file in assets, each showing its name in its own face;
 * the selected one is drawn on a highlight.
 */
public class FontAdapter extends BaseAdapter {
    private final Context context;
    private final String[] fontFiles;
    private final ArrayList<String> fontNames;
    private int selectedPosition = -1;

    public FontAdapter(Context context, String[] fontFiles, ArrayList<String> fontNames) {
        this.context = context;
        this.fontFiles = fontFiles;
        this.fontNames = fontNames;
    }

    /**
     * notifyDataSetChanged triggers the rebind that moves the activated state to the new row.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One item per font file, since a tap loads fontFiles[position].
        return fontFiles.length;
    }

    @Override
    public Object getItem(int position) {
        return fontFiles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires the root of item_font to be a TextView.
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_font, parent, false));
        view.setText(fontNames.get(position));
        // A new Typeface is created from the asset on every bind, including each rebind after
        // setSelectedPosition.
        view.setTypeface(Typeface.createFromAsset(context.getAssets(), fontFiles[position]));
        view.setActivated(position == selectedPosition);
        return view;
    }
}
