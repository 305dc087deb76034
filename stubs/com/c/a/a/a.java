// Stand-in for the colour picker library: the OK button's listener.
package com.c.a.a;

import android.content.DialogInterface;

public interface a {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
