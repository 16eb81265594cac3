package com.ellenex.bigfont;

/**
 * One-method callback that hands a result back to the caller.
 */
public interface Task<T> {
    /**
     * Receives the outcome of the work this callback was handed to.
     */
    void success(T result);
}
