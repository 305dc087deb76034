/*
 * Reuses StickerView's sizing, border and touch handling but swaps its content: the constructor
 * clears the image child and puts an EditText in its place.
 */
package meltevio.app.postermaker.PosterMaker.stickerview;

import android.content.Context;
import android.widget.EditText;

/**
 * A sticker whose content is a line of text typed in place; it moves, scales and shows its frame
 * like any StickerView.
 */
public class EditTextSticker extends StickerView {
    public EditText editText;

    public EditTextSticker(Context context) {
        super(context);
        editText = new EditText(context);
        // Removes the fixed-size ImageView, so setImage has no visible effect and the sticker
        // wraps the text instead.
        removeAllViews();
        addView(editText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
