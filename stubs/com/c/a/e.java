// Stand-in for the colour picker library: told of each colour the user selects.
package com.c.a;

public interface e {
    void a(int selectedColor);
}
