/*
 * Custom view that highlights one accessibility node by drawing its bounds as a translucent filled
 * rectangle with a 2 px outline. The node's bounds are in screen coordinates, so onDraw shifts
 * them up by this view's own top position on screen. Nothing is drawn while selectedNode is null.
 */
package com.ellenex.bigfont.services;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public class HierarchyView extends View {

    public AccessibilityNodeInfo selectedNode;
    public final Paint strokePaint = new Paint();
    public final Paint fillPaint = new Paint();

    public HierarchyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2f);
        fillPaint.setColor(Color.parseColor("#393874DF"));
    }

    public AccessibilityNodeInfo getSelectedNode() {
        return selectedNode;
    }

    /**
     * Despite the name, this returns this view's top y position on screen, which is the gap
     * between screen and view coordinates.
     */
    public int getStatusBarHeight() {
        int[] location = new int[2];
        this.getLocationOnScreen(location);
        return location[1];
    }

    @Override
    public final void onDraw(Canvas canvas) {
        AccessibilityNodeInfo node = selectedNode;
        if (node != null) {
            Rect r = new Rect();
            node.getBoundsInScreen(r);
            int statusBarHeight = getStatusBarHeight();
            // Only the vertical axis is shifted. Example: a node top of 300 with the view at 60 is
            // drawn at 240.
            r.top -= statusBarHeight;
            r.bottom -= statusBarHeight;
            // Fill is drawn before the stroke so the outline stays on top.
            canvas.drawRect(r, fillPaint);
            canvas.drawRect(r, strokePaint);
        }
    }
}
