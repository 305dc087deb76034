package meltevio.app.postermaker.PosterMaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import meltevio.app.postermaker.PosterMaker.model.FrameItem;
import meltevio.app.postermaker.R;

/**
 * The row of frame thumbnails; the selected one is drawn on a highlight.
 */
public class FrameAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<FrameItem> frames;
    private int selectedPosition = -1;

    public FrameAdapter(Context context, ArrayList<FrameItem> frames) {
        this.context = context;
        this.frames = frames;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return frames.size();
    }

    @Override
    public Object getItem(int position) {
        return frames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_swatch, parent, false);
        ((ImageView) view.findViewById(R.id.iv_item)).setImageResource(frames.get(position).getThumbResId());
        view.setActivated(position == selectedPosition);
        return view;
    }
}
