/*
 * Tests the ongoing notification that shows the current font scale. The switch on the quick tab
 * starts and stops QuickNotificationService, and the notification's view shows the scale, or the
 * app name when the write-settings permission is denied. A boot broadcast starts the service only
 * while it is enabled. The shadow application only records service starts, so runServiceView
 * builds the service from the recorded intent to get its notification.
 */
package com.ellenex.bigfont;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ellenex.bigfont.activities.MainActivity;
import com.ellenex.bigfont.activities.SplashActivity;
import com.ellenex.bigfont.services.QuickNotificationService;
import com.google.android.material.switchmaterial.SwitchMaterial;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class QuickNotificationTest {

    private App app;
    /**
     * Records started and stopped services and started activities in order; each getNext call
     * consumes one entry.
     */
    private ShadowApplication shadowApp;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        app = App.get();
        shadowApp = shadowOf(app);
    }

    /** Starts the service as the system would and returns the view its notification shows. */
    private View runServiceView() {
        Intent started = shadowApp.getNextStartedService();
        assertEquals(QuickNotificationService.class.getName(), started.getComponent().getClassName());
        // Runs onStartCommand with flags 0 and start id 1, where the service posts its foreground
        // notification.
        QuickNotificationService service = Robolectric.buildService(QuickNotificationService.class, started).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals("10001", notification.getChannelId());
        // contentView is a RemoteViews, so apply inflates it into real views whose text can be
        // read and whose buttons can be clicked.
        return notification.contentView.apply(app, new FrameLayout(app));
    }

    private String text(View view) {
        return ((TextView) view.findViewById(R.id.tv_font_size)).getText().toString();
    }

    @Test
    public void switchStartsAndStopsTheNotification() {
        // Chosen so the notification text reads "Present 130%".
        Settings.System.putFloat(app.getContentResolver(), "font_scale", 1.3f);
        MainActivity main = TestSupport.startMain();
        main.findViewById(R.id.bt_tab_quick).performClick();
        shadowOf(getMainLooper()).idle();
        SwitchMaterial toggle = main.findViewById(R.id.sw_quick_social);
        // Enabled by default: a tap on the row turns it off.
        assertTrue(toggle.isChecked());
        main.findViewById(R.id.bt_quick_social).performClick();
        assertFalse(QuickNotificationService.isEnable());
        assertEquals(QuickNotificationService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());

        // Checking the switch fires its listener, which queues a new service start for
        // runServiceView to consume.
        toggle.setChecked(true);
        View view = runServiceView();
        assertEquals("Present 130%", text(view));
        // The remove button's click starts SplashActivity.
        view.findViewById(R.id.bt_remove_view).performClick();
        assertEquals(SplashActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutPermissionTheNotificationShowsTheAppName() {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        // Starts the service directly rather than through the switch, since only the permission
        // state matters here.
        app.startQuickNotificationService();
        assertEquals(app.getString(R.string.app_name), text(runServiceView()));
    }

    @Test
    public void bootStartsTheServiceOnlyWhileEnabled() {
        // The service is enabled by default after reset, so the first boot queues a start.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(getMainLooper()).idle();
        assertEquals(QuickNotificationService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());

        // Once disabled, the second boot must queue nothing; the first start was already consumed
        // above, so null means no new start.
        QuickNotificationService.enable(false);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(getMainLooper()).idle();
        assertNull(shadowApp.getNextStartedService());
    }
}
