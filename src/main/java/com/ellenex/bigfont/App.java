/*
 * Holds the running Application in a static field as soon as it is created, so that code without a
 * Context can reach it through get(). It also logs tracker events and starts or stops the quick
 * notification service.
 */
package com.ellenex.bigfont;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.ellenex.bigfont.services.QuickNotificationService;

public class App extends Application {

    /**
     * Stays null until onCreate has run, so get() is only usable after the application has been
     * created.
     */
    public static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    public static App get() {
        return app;
    }

    /**
     * No analytics service is bundled: the event name is only written to the log.
     */
    public void sendTracker(String event) {
        Log.d("Tracker", event);
    }

    public void startQuickNotificationService() {
        Intent intent = new Intent(this, QuickNotificationService.class);
        // From API 26 on, the service is started in the foreground, because plain background
        // service starts are limited there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            startForegroundService(intent);
        else startService(intent);
    }

    public void stopQuickNotificationService() {
        stopService(new Intent(this, QuickNotificationService.class));
    }
}
