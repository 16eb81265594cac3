/*
 * Switches an activity's window to edge-to-edge drawing.
 */
package com.ellenex.bigfont.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Lays the activity's window out behind transparent status and navigation bars with dark icons.
 */
public class EdgeToEdge {

    public static void enable(Activity activity) {
        Window window = activity.getWindow();
        // From here on, content draws under the system bars, so its views need inset padding, such
        // as from InsetsListener.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, window.getDecorView());
        // Light bar appearance means dark icons; any content showing behind the bars should
        // therefore be light.
        controller.setAppearanceLightStatusBars(true);
        controller.setAppearanceLightNavigationBars(true);
    }
}
