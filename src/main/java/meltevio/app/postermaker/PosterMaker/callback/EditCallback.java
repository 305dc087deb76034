/*
 * ImageTouchListener calls onDeselect at each ACTION_DOWN, before any drag or scale begins.
 */
package meltevio.app.postermaker.PosterMaker.callback;

/**
 * Told by ImageTouchListener when the user touches the main image, so the editor can end the
 * current selection.
 */
public interface EditCallback {
    void onDeselect();
}
