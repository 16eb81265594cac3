package com.ellenex.bigfont.services;

import android.view.View;

/**
 * Tells whether the copy bubble is already on screen, so that it is not added twice.
 */
public class PermissionChecker {

    /** The bubble window's view once it has been added, else null. */
    public static View bubble;

    /**
     * Reports only whether a bubble view is recorded; no system permission is queried.
     */
    public static boolean isGranted() {
        return bubble != null;
    }
}
