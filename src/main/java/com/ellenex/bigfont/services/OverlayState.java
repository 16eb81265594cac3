package com.ellenex.bigfont.services;

import android.accessibilityservice.AccessibilityService;

import java.util.List;

/**
 * What the copy service keeps about its overlay: its items, whether it is active, and the service.
 */
public class OverlayState {

    /**
     * A plain holder: every field is public and filled from outside.
     */
    public List<Object> items;
    public boolean active;
    public AccessibilityService service;
}
