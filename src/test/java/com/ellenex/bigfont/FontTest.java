/*
 * Robolectric tests of the font-scale flow. The main screen lists nine preset scales and marks the
 * one matching the stored "font_scale" system setting. A preset or custom pick starts
 * ApplyFontActivity, which writes the scale and shows a toast. Without the write-settings
 * permission, a non-cancelable dialog points to the system settings screen and no scale is
 * written. Each test first clears the app's static state with TestSupport.reset, then drives the
 * app through real clicks and reads results back through Utils.getFontScale.
 */
package com.ellenex.bigfont;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ellenex.bigfont.activities.ApplyFontActivity;
import com.ellenex.bigfont.activities.MainActivity;
import com.ellenex.bigfont.fragments.CustomFontFragment;
import com.ellenex.bigfont.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FontTest {

    /**
     * Application context used to write Settings.System directly and to reach the app-ops service.
     */
    private Context app;

    @Before
    public void setUp() throws Exception {
        // Must run before App.get and before any screen starts, or singletons and preferences left
        // by an earlier test leak into this one.
        TestSupport.reset();
        app = App.get();
    }

    /**
     * The cast fails if the id names a view that is not a TextView.
     */
    private String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /** Runs the apply screen as the app started it, and returns to the main screen. */
    private void runApply(MainActivity main) {
        // The click only records the intent in the shadow, so ApplyFontActivity does not run until
        // it is built here with that same intent and whatever it carries.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ApplyFontActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, which is where the tests below see the scale
        // written and the toast shown.
        Robolectric.buildActivity(ApplyFontActivity.class, intent).setup();
    }

    @Test
    public void listsNineScalesAndMarksTheCurrentOne() {
        MainActivity main = TestSupport.startMain();
        // Nine rows, positions 0 to 8; the assertions below show row 2 is 140% and row 8 is 260%.
        assertEquals(9, ((RecyclerView) main.findViewById(R.id.rcv_font)).getAdapter().getItemCount());
        // No stored scale counts as 1, the default.
        assertEquals("100% (Default)", text(TestSupport.fontRow(main, 0), R.id.tv_font_size));
        assertEquals("Current", text(TestSupport.fontRow(main, 0), R.id.bt_apply));
        // The label keeps a trailing space when it has no "(Default)" suffix.
        assertEquals("260% ", text(TestSupport.fontRow(main, 8), R.id.tv_font_size));

        // fontRow binds a new holder on each call, so writing 1.4 here shows the adapter reads the
        // setting at bind time: row 2 becomes Current and row 0 turns back to Apply now.
        Settings.System.putFloat(app.getContentResolver(), "font_scale", 1.4f);
        assertEquals("Current", text(TestSupport.fontRow(main, 2), R.id.bt_apply));
        assertEquals("Apply now", text(TestSupport.fontRow(main, 0), R.id.bt_apply));
    }

    @Test
    public void applyingAPresetWritesTheScaleAndUpdatesTheTitle() {
        // A controller is kept instead of using startMain so the test can pause and resume the
        // main screen around the apply screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TestSupport.fontRow(main, 2).itemView.findViewById(R.id.bt_apply).performClick();
        // Pausing mirrors the main screen going to the background while the apply screen is on
        // top.
        controller.pause();
        runApply(main);
        // A delta of 0 requires the exact float, 1.4f, the scale row 2 stands for.
        assertEquals(1.4f, Utils.getFontScale(), 0f);
        assertEquals("Font size applied", ShadowToast.getTextOfLatestToast());

        // Resuming refreshes the title from the newly stored scale, giving "Present 140%".
        controller.resume();
        assertEquals("Present 140%", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void customScreenAppliesItsPreset() {
        // Starting at 1.5 checks that the custom screen opens showing the current scale, 150%,
        // before any pick.
        Settings.System.putFloat(app.getContentResolver(), "font_scale", 1.5f);
        MainActivity main = TestSupport.startMain();
        main.findViewById(R.id.bt_custom).performClick();
        // Lets the fragment transaction commit so findFragmentById can find the custom screen.
        shadowOf(getMainLooper()).idle();
        CustomFontFragment custom = (CustomFontFragment) main.getSupportFragmentManager().findFragmentById(R.id.main);
        TextView size = custom.getView().findViewById(R.id.tv_size);
        assertEquals("150%", size.getText().toString());

        // Picking 220 only changes the shown size; nothing is written until bt_apply.
        custom.getView().findViewById(R.id.tv_220).performClick();
        assertEquals("220%", size.getText().toString());
        custom.getView().findViewById(R.id.bt_apply).performClick();
        runApply(main);
        assertEquals(2.2f, Utils.getFontScale(), 0f);

        // Back pops the fragment, and the looper must idle before the pop is visible to the tag
        // lookup.
        custom.getView().findViewById(R.id.bt_back).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag(CustomFontFragment.class.getName()));
    }

    @Test
    public void withoutPermissionTheDialogAsksAndNothingIsWritten() {
        // MODE_ERRORED for OPSTR_WRITE_SETTINGS makes the app see the write-settings permission as
        // not granted.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        MainActivity main = TestSupport.startMain();
        // The dialog appears at startup with no click, so it is the latest dialog right after
        // startMain.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Not cancelable, so back or an outside tap cannot dismiss it without a choice.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent settings = shadowOf(main).getNextStartedActivity();
        // The positive button opens the system write-settings screen scoped to this package
        // through a "package:" data URI.
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // The custom button only asks again.
        main.findViewById(R.id.bt_custom).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // A new dialog is shown rather than reusing the first, and the fragment below never opens.
        assertTrue(again != dialog && again.isShowing());
        shadowOf(getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag(CustomFontFragment.class.getName()));

        // A preset is not written either.
        TestSupport.fontRow(main, 2).itemView.findViewById(R.id.bt_apply).performClick();
        // The apply screen still runs but reports failure, and the scale stays at the default 1.
        runApply(main);
        assertEquals("Font size not applied", ShadowToast.getTextOfLatestToast());
        assertEquals(1f, Utils.getFontScale(), 0f);
    }
}
