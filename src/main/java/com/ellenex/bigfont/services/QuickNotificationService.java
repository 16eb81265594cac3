/*
 * Foreground service that shows one ongoing, low-priority notification built from a custom layout.
 * The layout shows the current font scale as a percentage when the app may write system settings,
 * and the app name otherwise. Its button reopens SplashActivity in a fresh task. An enabled flag,
 * true by default, lives in this class's own preferences file and is read by BootReceiver before
 * it starts the service.
 */
package com.ellenex.bigfont.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.ellenex.bigfont.App;
import com.ellenex.bigfont.R;
import com.ellenex.bigfont.activities.SplashActivity;
import com.ellenex.bigfont.utils.Utils;

public class QuickNotificationService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showNotification();
        // START_STICKY asks the system to recreate the service after killing it, and
        // onStartCommand then rebuilds the notification.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients can only start the service.
        return null;
    }

    public boolean isSettingPermission() {
        // Decides which text the notification shows.
        return Settings.System.canWrite(getApplicationContext());
    }

    private void showNotification() {
        RemoteViews remoteView = new RemoteViews(App.get().getPackageName(), R.layout.remote_view);
        Intent intent = new Intent(App.get(), SplashActivity.class);
        // NEW_TASK is required to start an activity from a non-activity context; CLEAR_TASK drops
        // the existing task so the splash screen opens fresh.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The fixed request code with FLAG_UPDATE_CURRENT makes each rebuild reuse one
        // PendingIntent rather than create another.
        PendingIntent pendingIntent = PendingIntent.getActivity(App.get(), 101, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        remoteView.setOnClickPendingIntent(R.id.bt_remove_view, pendingIntent);

        Object systemService = getSystemService(Context.NOTIFICATION_SERVICE);
        if (systemService != null) {
            NotificationManager notificationManager = (NotificationManager) systemService;
            // Channels exist only from Android O on; recreating an existing channel does not reset
            // an importance the user changed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = "10001";
                NotificationChannel notificationChannel = new NotificationChannel(channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
                notificationChannel.setShowBadge(false);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // The scale is multiplied by 100 and truncated to int, e.g. 1.5 gives the present
            // string followed by " 150%".
            String textSize = isSettingPermission() ? getString(R.string.present) + " " + (int) (Utils.getFontScale() * 100F) + "%" : getString(R.string.app_name);
            remoteView.setTextViewText(R.id.tv_font_size, textSize);

            // Uses the same "10001" id as the channel created above; below Android O the id is
            // ignored.
            Notification notification = new NotificationCompat.Builder(QuickNotificationService.this, "10001")
                    .setSmallIcon(R.drawable.ic_icon_big_font)
                    .setOngoing(true)
                    .setPriority(Notification.PRIORITY_LOW)
                    .setCustomContentView(remoteView)
                    .setAutoCancel(false)
                    .build();
            // Calling this again with id 56 replaces the shown notification instead of adding a
            // second one.
            startForeground(56, notification);
        }
    }

    public static void enable(boolean enable) {
        // A separate file from SocialHelper's; apply() writes to disk in the background.
        App.get().getSharedPreferences(QuickNotificationService.class.getSimpleName(), Context.MODE_PRIVATE).edit().putBoolean("enable", enable).apply();
    }

    public static boolean isEnable() {
        // Defaults to true, so the service counts as enabled until enable(false) has been stored.
        return App.get().getSharedPreferences(QuickNotificationService.class.getSimpleName(), Context.MODE_PRIVATE).getBoolean("enable", true);
    }
}
