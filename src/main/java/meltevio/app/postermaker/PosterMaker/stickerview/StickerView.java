/*
 * Builds a 100 dp square image inside a padded FrameLayout centred in its parent. It draws a
 * dashed dark grey border as the background to mark selection, and hands touches to
 * ImageTouchListener, whose callback restores the border at every touch-down.
 */
package meltevio.app.postermaker.PosterMaker.stickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import meltevio.app.postermaker.PosterMaker.callback.EditCallback;
import meltevio.app.postermaker.PosterMaker.touch.ImageTouchListener;

/**
 * An image sticker that the user drags and pinches. It shows a frame while it is selected: from
 * its creation and each touch until deselect().
 */
public class StickerView extends FrameLayout {
    private final ImageView imageView;
    /**
     * One drawable instance is reused: deselect removes it and a touch puts the same instance
     * back.
     */
    private final GradientDrawable frame = new GradientDrawable();

    public StickerView(Context context) {
        super(context);
        // At density 2, size is 200 px and padding 10 px, so the border occupies a 10 px ring
        // around the image.
        int size = (int) (100 * getResources().getDisplayMetrics().density);
        int padding = size / 20;
        setPadding(padding, padding, padding, padding);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(size, size));
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Stroke width is half the padding but at least 1 px, and dashes are as long as the
        // padding with gaps of half that; at density 2 this gives a 5 px stroke, 10 px dashes and
        // 5 px gaps.
        frame.setStroke(Math.max(1, padding / 2), Color.DKGRAY, padding, padding / 2f);
        setOnTouchListener(new ImageTouchListener(new EditCallback() {
            @Override
            public void onDeselect() {
                // A touch on the sticker ends the selection elsewhere and takes it here.
                setBackground(frame);
            }
        }));
        setBackground(frame);
    }

    public void setImage(int resId) {
        imageView.setImageResource(resId);
    }

    /** Hides the frame. */
    public void deselect() {
        setBackground(null);
    }
}
