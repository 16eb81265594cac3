/*
 * Tests the copy service's bubble with Robolectric. connect() creates the service and runs
 * onServiceConnected, and windows() lists what was added to the window manager. The tests check
 * where the bubble sits and that only one is added, that none appears when the preference or the
 * overlay permission is off, that a tap with copied text opens the big text screen, and the extras
 * sent when accessibility settings are opened.
 */
package com.ellenex.bigfont;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ellenex.bigfont.activities.BigTextActivity;
import com.ellenex.bigfont.helper.Prefs;
import com.ellenex.bigfont.services.CopiedService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CopiedServiceTest {

    private App app;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        app = App.get();
        // Overlays are allowed by default, so connecting can add the bubble; one test turns this
        // off again.
        ShadowSettings.setCanDrawOverlays(true);
    }

    private CopiedService connect() {
        CopiedService service = Robolectric.buildService(CopiedService.class).create().get();
        // Called by hand, the way the system calls it once the accessibility service is bound.
        service.onServiceConnected();
        return service;
    }

    private List<View> windows() {
        // The shadow window manager lists every view added through addView, which is how the
        // bubble is counted.
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    @Test
    public void connectingShowsOneBubbleAtTheEndEdge() {
        CopiedService service = connect();
        assertEquals(1, windows().size());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) windows().get(0).getLayoutParams();
        // BubbleBuilder always adds TOP to the config's gravity, so END gives END | TOP.
        assertEquals(Gravity.END | Gravity.TOP, params.gravity);
        // The bubble is expected two fifths of the way down the screen; on a screen 2000 px high,
        // y is 800.
        assertEquals(app.getResources().getDisplayMetrics().heightPixels * 2 / 5, params.y);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);

        service.showBubble();
        // A second showBubble leaves one window, because a bubble is already registered in
        // PermissionChecker.
        assertEquals(1, windows().size());
    }

    @Test
    public void noBubbleWhenTurnedOffOrOverlaysRefused() {
        // commit() writes at once, so the value is in place before the service reads it.
        Prefs.prefs.edit().putBoolean("show_bubble", false).commit();
        connect();
        assertEquals(0, windows().size());

        Prefs.prefs.edit().putBoolean("show_bubble", true).commit();
        // This time the preference is on and the overlay permission is what blocks the bubble.
        ShadowSettings.setCanDrawOverlays(false);
        connect();
        assertEquals(0, windows().size());
    }

    @Test
    public void tappingTheBubbleShowsTheCopiedTextLarge() {
        connect();
        View bubble = windows().get(0);
        bubble.performClick();
        // With the clipboard empty, ServiceCallback returns early and nothing starts.
        assertNull(shadowOf(app).getNextStartedActivity());

        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("copied", "Hello big world"));
        bubble.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(BigTextActivity.class.getName(), intent.getComponent().getClassName());
        // Starting from a context that is not an activity needs the new-task flag, so the test
        // checks for it.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        BigTextActivity big = Robolectric.buildActivity(BigTextActivity.class, intent).setup().get();
        // The text copied to the clipboard arrives as the "text" extra and fills the big text
        // view.
        assertEquals("Hello big world", ((TextView) big.findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void accessibilitySettingsOpenWithTheServiceNamedOrSayNotSupported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CopiedService.openAccessibilitySettings(activity);
        // When no activity handles the settings action, only the not-supported toast shows.
        assertEquals(app.getString(R.string.feature_not_supported), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ComponentName page = new ComponentName("com.android.settings", "com.android.settings.AccessibilitySettings");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(page);
        // The filter needs both the action and the DEFAULT category, because an implicit start
        // resolves only activities that declare the DEFAULT category.
        IntentFilter filter = new IntentFilter(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(page, filter);
        CopiedService.openAccessibilitySettings(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, intent.getAction());
        // The service's component written as package/class.
        String name = app.getPackageName() + "/" + CopiedService.class.getName();
        assertEquals(name, intent.getStringExtra(":settings:fragment_args_key"));
        // The same name is expected twice: as a top-level extra and again inside the bundle extra.
        assertEquals(name, intent.getBundleExtra(":settings:show_fragment_args").getString(":settings:fragment_args_key"));
    }
}
