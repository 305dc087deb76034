/*
 * Base for the frame and colour rows. It owns the item list and the selected index, inflates
 * item_swatch, lets each subclass fill the ImageView, and marks the selected view activated so the
 * layout's state drawable can highlight it. Selection changes go through setSelectedPosition so
 * that the views redraw.
 */
package meltevio.app.postermaker.PosterMaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import meltevio.app.postermaker.R;

/**
 * A row of small square images, one per item; the selected one is drawn on a highlight.
 */
public abstract class SwatchAdapter<T> extends BaseAdapter {
    private final Context context;
    private final ArrayList<T> items;
    /**
     * -1 matches no position, so nothing is highlighted until a selection is set.
     */
    private int selectedPosition = -1;

    protected SwatchAdapter(Context context, ArrayList<T> items) {
        this.context = context;
        this.items = items;
    }

    /** Shows the item in its swatch. */
    protected abstract void bind(ImageView swatch, T item);

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Makes the hosting list call getView again, which is how the highlight moves to the new
        // item.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_swatch, parent, false);
        bind((ImageView) view.findViewById(R.id.iv_item), items.get(position));
        // Set on every bind, not only on inflation, because a recycled view may still carry
        // another item's activated state.
        view.setActivated(position == selectedPosition);
        return view;
    }
}
