/*
 * Immutable record linking a text sticker view to its id and to the text it was created with; text
 * is final, so it does not follow later changes to the view's text.
 */
package meltevio.app.postermaker.PosterMaker.text.model;

import meltevio.app.postermaker.PosterMaker.text.view.TextStickerView;

/**
 * A text added to the poster: its view id, its view and its text.
 */
public class TextItem {
    private final int viewId;
    private final TextStickerView textView;
    private final String text;

    public TextItem(int viewId, TextStickerView textView, String text) {
        this.viewId = viewId;
        this.textView = textView;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public TextStickerView getTextView() {
        return textView;
    }

    public int getViewId() {
        return viewId;
    }
}
