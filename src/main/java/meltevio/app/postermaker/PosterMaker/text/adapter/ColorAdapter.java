/*
 * Fills each swatch with the ColorItem's own drawable, so a swatch may look different from the
 * colour it applies; inflation and selection highlighting come from SwatchAdapter.
 */
package meltevio.app.postermaker.PosterMaker.text.adapter;

import android.content.Context;
import android.widget.ImageView;

import java.util.ArrayList;

import meltevio.app.postermaker.PosterMaker.adapter.SwatchAdapter;
import meltevio.app.postermaker.PosterMaker.text.model.ColorItem;

/**
 * The row of colour swatches.
 */
public class ColorAdapter extends SwatchAdapter<ColorItem> {
    public ColorAdapter(Context context, ArrayList<ColorItem> colors) {
        super(context, colors);
    }

    @Override
    protected void bind(ImageView swatch, ColorItem color) {
        swatch.setImageDrawable(color.getSwatch());
    }
}
