package meltevio.app.postermaker.PosterMaker.text.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import meltevio.app.postermaker.PosterMaker.text.model.ColorItem;
import meltevio.app.postermaker.R;

/**
 * The row of colour swatches; the selected one is drawn on a highlight.
 */
public class ColorAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<ColorItem> colors;
    private int selectedPosition = -1;

    public ColorAdapter(Context context, ArrayList<ColorItem> colors) {
        this.context = context;
        this.colors = colors;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return colors.size();
    }

    @Override
    public Object getItem(int position) {
        return colors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_swatch, parent, false);
        ((ImageView) view.findViewById(R.id.iv_item)).setImageDrawable(colors.get(position).getSwatch());
        view.setActivated(position == selectedPosition);
        return view;
    }
}
