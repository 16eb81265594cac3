package y3;

/**
 * The screen edge the bubble keeps to.
 */
public enum ResultSide {
    RESULT_RIGHT
}
