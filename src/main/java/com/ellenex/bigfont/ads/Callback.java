/*
 * Single no-argument hook run when a load or ad display has finished.
 */
package com.ellenex.bigfont.ads;

public interface Callback {
    void callback();
}
