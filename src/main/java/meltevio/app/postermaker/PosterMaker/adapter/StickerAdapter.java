/*
 * Adapts a list of sticker resource ids to ImageAdapter. The list is copied into an int array for
 * display, and the click bridge maps the tapped position back through the same list to hand the id
 * to OnStickerSelectListener.
 */
package meltevio.app.postermaker.PosterMaker.adapter;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import meltevio.app.postermaker.PosterMaker.listener.ItemClickListener;

/**
 * Grid of sticker images; a tap hands the sticker's resource id to the listener.
 */
public class StickerAdapter extends ImageAdapter {
    public interface OnStickerSelectListener {
        void onStickerSelected(int sticker);
    }

    public StickerAdapter(Context context, final OnStickerSelectListener listener, final ArrayList<Integer> stickers) {
        super(toArray(stickers), new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position, boolean isClicked) {
                // A tap on position 2 of a list holding a, b and c hands c to the listener.
                listener.onStickerSelected(stickers.get(position));
            }
        });
    }

    /**
     * Unboxes each Integer in order, so a null element throws here.
     */
    private static int[] toArray(ArrayList<Integer> stickers) {
        int[] images = new int[stickers.size()];
        for (int i = 0; i < images.length; i++) {
            images[i] = stickers.get(i);
        }
        return images;
    }
}
