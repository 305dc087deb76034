/*
 * Keeps the displayed swatch separate from the colour it applies, so the swatch can be any
 * Drawable; the int constructor covers the plain case by wrapping a colour in a ColorDrawable.
 */
package meltevio.app.postermaker.PosterMaker.text.model;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * A swatch of the colour list: what it shows and the colour it applies.
 */
public class ColorItem {
    private final Drawable swatch;
    private final int color;

    public ColorItem(Drawable swatch, int color) {
        this.swatch = swatch;
        this.color = color;
    }

    /**
     * swatchColor only sets what is shown; getColor still returns color, and the two may differ.
     */
    public ColorItem(int swatchColor, int color) {
        this(new ColorDrawable(swatchColor), color);
    }

    public Drawable getSwatch() {
        return swatch;
    }

    public int getColor() {
        return color;
    }
}
