// Stand-in for the colour picker library that the editors call (not served by any registry
// reachable here): the wheel types.
package com.c.a;

public class c_2 {
    public enum a {
        FLOWER, CIRCLE
    }
}
