package com.ellenex.bigfont.services;

/**
 * A window's offset in pixels from the edge its gravity places it at.
 */
public class Offset {

    /**
     * In pixels; with END gravity, x counts in from the end edge.
     */
    public final int x;
    public final int y;

    public Offset(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
