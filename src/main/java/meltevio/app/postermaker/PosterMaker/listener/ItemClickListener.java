/*
 * ImageAdapter passes the adapter position at tap time and always passes true for isClicked.
 */
package meltevio.app.postermaker.PosterMaker.listener;

import android.view.View;

/**
 * Told of a tap on a grid cell, with the cell's position.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position, boolean isClicked);
}
