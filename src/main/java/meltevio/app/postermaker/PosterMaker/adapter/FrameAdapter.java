/*
 * Fills the SwatchAdapter row with FrameItem thumbnails; inflation and the selection highlight
 * come from the base class, and only the thumbnail id is read here.
 */
package meltevio.app.postermaker.PosterMaker.adapter;

import android.content.Context;
import android.widget.ImageView;

import java.util.ArrayList;

import meltevio.app.postermaker.PosterMaker.model.FrameItem;

/**
 * The row of frame thumbnails.
 */
public class FrameAdapter extends SwatchAdapter<FrameItem> {
    public FrameAdapter(Context context, ArrayList<FrameItem> frames) {
        super(context, frames);
    }

    @Override
    protected void bind(ImageView swatch, FrameItem frame) {
        swatch.setImageResource(frame.getThumbResId());
    }
}
