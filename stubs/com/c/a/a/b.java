// Stand-in for the colour picker library: builds a dialog in which the user picks one of `density`
// hues or the initial colour; OK hands the picked colour, with all the offered ones, on.
package com.c.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.c.a.c_2;
import com.c.a.e;

public class b {
    private static final int SWATCHES_PER_ROW = 7;
    private final Context context;
    private final AlertDialog.Builder builder;
    private int selectedColor;
    private int density = 10;
    private e selectionListener;
    private a positiveListener;
    private String positiveText;

    private b(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
    }

    public static b a(Context context) {
        return new b(context);
    }

    /** Title. */
    public b a(String title) {
        builder.setTitle(title);
        return this;
    }

    /** Initial colour. */
    public b a(int initialColor) {
        selectedColor = initialColor;
        return this;
    }

    /** Wheel type; the swatches look the same for each. */
    public b a(c_2.a wheelType) {
        return this;
    }

    /** How many hues are offered. */
    public b b(int density) {
        this.density = density;
        return this;
    }

    public b a(e listener) {
        selectionListener = listener;
        return this;
    }

    public b a(String text, a listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public b a(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /** Builds the dialog: the initial colour, then `density` hues, as tappable swatches. */
    public AlertDialog a() {
        final Integer[] colors = new Integer[density + 1];
        colors[0] = selectedColor;
        for (int i = 1; i <= density; i++) {
            colors[i] = Color.HSVToColor(new float[]{360f * (i - 1) / density, 1f, 1f});
        }
        int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        final LinearLayout swatches = new LinearLayout(context);
        swatches.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < colors.length; i++) {
            if (i % SWATCHES_PER_ROW == 0) {
                row = new LinearLayout(context);
                swatches.addView(row);
            }
            final View swatch = new View(context);
            swatch.setTag(colors[i]);
            swatch.setBackgroundColor(colors[i]);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(4, 4, 4, 4);
            row.addView(swatch, params);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedColor = (Integer) v.getTag();
                    markSelected(swatches, v);
                    if (selectionListener != null) {
                        selectionListener.a(selectedColor);
                    }
                }
            });
            if (i == 0) {
                markSelected(swatches, swatch);
            }
        }
        builder.setView(swatches);
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (positiveListener != null) {
                    positiveListener.onClick(dialog, selectedColor, colors);
                }
            }
        });
        return builder.create();
    }

    /** The picked swatch stands out by its size; the others are drawn smaller. */
    private static void markSelected(LinearLayout swatches, View picked) {
        for (int r = 0; r < swatches.getChildCount(); r++) {
            LinearLayout row = (LinearLayout) swatches.getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i++) {
                View swatch = row.getChildAt(i);
                float scale = swatch == picked ? 1f : 0.7f;
                swatch.setScaleX(scale);
                swatch.setScaleY(scale);
            }
        }
    }
}
