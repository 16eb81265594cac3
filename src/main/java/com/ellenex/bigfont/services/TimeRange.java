package com.ellenex.bigfont.services;

/**
 * When the bubble shows.
 */
public enum TimeRange {
    /**
     * The single value, so the bubble is never limited to a time window.
     */
    ALL_TIME
}
