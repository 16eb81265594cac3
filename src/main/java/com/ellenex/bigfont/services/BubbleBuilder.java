package com.ellenex.bigfont.services;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

/**
 * Shows the bubble as an overlay window as its config describes.
 */
public class BubbleBuilder {

    private final Context context;
    public final BubbleConfig config = new BubbleConfig();

    public BubbleBuilder(Context context) {
        this.context = context;
    }

    /**
     * Adds the bubble at the config's gravity edge, its offset counted from the top of the screen,
     * and hands a tap on it to the config's callback.
     */
    public void show() {
        // layoutRes must be set, because a null Integer fails on unboxing. With no parent, the
        // layout root's own params are ignored.
        View bubble = LayoutInflater.from(context).inflate(config.layoutRes, null);
        bubble.setOnClickListener(config.callback);
        // Before O, overlays use TYPE_PHONE; from O, only TYPE_APPLICATION_OVERLAY is allowed. Not
        // focusable, so key input still reaches the app beneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // TOP is always added so offset.y counts down from the top edge, giving END | TOP for an
        // END gravity.
        params.gravity = config.gravity | Gravity.TOP;
        params.x = config.offset.x;
        params.y = config.offset.y;
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(bubble, params);
        // Recorded so that later checks see a bubble on screen and do not add another.
        PermissionChecker.bubble = bubble;
    }
}
