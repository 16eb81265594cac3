package com.ellenex.bigfont.services;

import android.view.View;

/**
 * How the bubble looks, where it sits and what a tap on it does.
 */
public class BubbleConfig {

    /**
     * Boxed, so it stays null until set; show() needs it.
     */
    public Integer layoutRes;
    public TimeRange timeRange;
    public ResultSide resultSide;
    public int gravity;
    public Offset offset;
    public View anchor;
    public View.OnClickListener callback;
}
