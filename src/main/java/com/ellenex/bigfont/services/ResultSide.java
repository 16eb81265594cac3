package com.ellenex.bigfont.services;

/**
 * The screen edge the bubble keeps to.
 */
public enum ResultSide {
    /**
     * The single value, so every bubble keeps to the right.
     */
    RESULT_RIGHT
}
