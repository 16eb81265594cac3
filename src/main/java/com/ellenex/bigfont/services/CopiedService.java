/*
 * Accessibility service that handles no events itself and serves as the host for a floating bubble
 * overlay. On connection it publishes itself in the static instance field and creates a fresh
 * OverlayState with an empty item list, inactive, pointing back to this service. It then shows the
 * bubble if the "show_bubble" preference (default true) is on and the app may draw overlays.
 * onUnbind clears the static instance. A static helper opens the system accessibility settings
 * with this service preselected.
 */
package com.ellenex.bigfont.services;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Toast;

import com.ellenex.bigfont.App;
import com.ellenex.bigfont.R;
import com.ellenex.bigfont.helper.Prefs;
import com.ellenex.bigfont.utils.ArgChecks;

import java.util.ArrayList;

@SuppressWarnings("FieldCanBeLocal")
public class CopiedService extends AccessibilityService {

    public OverlayState overlayState;
    public static CopiedService instance;

    /**
     * Tries the custom settings action first and falls back to the standard accessibility settings
     * when nothing resolves it. If neither resolves, or launching throws, a toast is shown
     * instead.
     */
    public static void openAccessibilitySettings(Context context) {
        Intent intent = new Intent("com.samsung.accessibility.installed_service");
        try {
            if (intent.resolveActivity(context.getPackageManager())==null) {
                intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                if (intent.resolveActivity(context.getPackageManager())==null) {
                    Toast.makeText(context, R.string.feature_not_supported, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Formed as package name, a slash, then the fully qualified class name. It is sent
            // both as a direct extra and inside a bundle, so settings screens that read either
            // form can highlight this service.
            final String componentName = context.getPackageName() + "/" + CopiedService.class.getName();
            Bundle bundle = new Bundle();
            bundle.putString(":settings:fragment_args_key", componentName);
            intent.putExtra(":settings:fragment_args_key", componentName);
            intent.putExtra(":settings:show_fragment_args", bundle);
            context.startActivity(intent);
        }
        catch (Exception e) {
            Toast.makeText(context, R.string.feature_not_supported, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * The bubble is built only when PermissionChecker.isGranted() returns false. It uses the
     * bubble_overlay layout and is pinned to the end edge of the screen with a vertical offset.
     * Its callback receives this service.
     */
    public final void showBubble() {
        if (!PermissionChecker.isGranted()) {
            App app = App.app;
            ArgChecks.checkParam(app, "context");
            BubbleBuilder builder = new BubbleBuilder(app);
            BubbleConfig config = builder.config;
            config.layoutRes = R.layout.bubble_overlay;
            config.timeRange = TimeRange.ALL_TIME;
            config.resultSide = ResultSide.RESULT_RIGHT;
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
            wm .getDefaultDisplay().getMetrics(dm);
            // Two fifths of the screen height, in whole pixels: a 2000 px tall display gives
            // 2000*2/5 = 800.
            int offsetY = dm.heightPixels*2/5;
            config.gravity = Gravity.END;
            config.offset = new Offset(0, offsetY);
            // With no anchor view, placement relies only on gravity and offset.
            config.anchor = null;
            config.callback = new ServiceCallback(this);
            builder.show();
        }
    }

    /**
     * Intentionally empty: no accessibility events are processed here.
     */
    @Override
    public final void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public final void onInterrupt() {
    }

    @Override
    public final void onServiceConnected() {
        super.onServiceConnected();
        // Set before any overlay work, so code reaching the service through the static field sees
        // it as soon as it is connected.
        instance = this;
        OverlayState state = new OverlayState();
        state.items = new ArrayList<>();
        state.active = false;
        state.service = this;
        overlayState = state;
        // canDrawOverlays is checked here, so showBubble is never called from this path without
        // overlay permission.
        if (Prefs.prefs.getBoolean("show_bubble", true) && Settings.canDrawOverlays(this)) {
            showBubble();
        }
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        if (instance != null) {
            instance = null;
        }
        return super.onUnbind(intent);
    }



}
