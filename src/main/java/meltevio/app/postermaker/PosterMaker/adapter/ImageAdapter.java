/*
 * Binds an array of drawable resource ids to RecyclerView cells inflated from item_image, and
 * forwards taps to an ItemClickListener with the cell's position and a true flag. StickerAdapter
 * builds on it by mapping that position back to a sticker id.
 */
package meltevio.app.postermaker.PosterMaker.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import meltevio.app.postermaker.PosterMaker.listener.ItemClickListener;
import meltevio.app.postermaker.R;

/**
 * Grid of template images; a tap on a cell reports its position to the listener.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    /**
     * Drawable resource ids in display order; the item count is the array's length.
     */
    private final int[] images;
    private final ItemClickListener listener;

    public ImageAdapter(int[] images, ItemClickListener listener) {
        this.images = images;
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_item);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.image.setImageResource(images[position]);
        // The listener is set again on every bind and reads getAdapterPosition at tap time rather
        // than the bound position, so a cell that has moved reports where it is now; during a
        // layout update this can be RecyclerView.NO_POSITION, which is -1.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, holder.getAdapterPosition(), true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.length;
    }
}
