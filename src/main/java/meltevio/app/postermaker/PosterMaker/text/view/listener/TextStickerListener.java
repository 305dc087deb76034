/*
 * Called by TextStickerView on a tap, after performClick and before its frame appears.
 */
package meltevio.app.postermaker.PosterMaker.text.view.listener;

/**
 * Told when the user selects a text sticker.
 */
public interface TextStickerListener {
    void onTextSelected();
}
