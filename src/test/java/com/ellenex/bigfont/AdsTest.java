/*
 * Robolectric tests of ad handling. load() serves a config body from a local HTTP server and waits
 * for AdConfigLoader's callback, after which AdsConfig is checked. The other tests start
 * MainActivity with ids already set and check banner and native slot visibility, the interstitial
 * shown before the apply screen opens, its cool-down, and what happens when it fails.
 */
package com.ellenex.bigfont;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ellenex.bigfont.activities.ApplyFontActivity;
import com.ellenex.bigfont.activities.MainActivity;
import com.ellenex.bigfont.ads.AdConfigLoader;
import com.ellenex.bigfont.ads.AdsConfig;
import com.ellenex.bigfont.ads.MyAdmobController;
import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Placeholder ids; only the form of each value matters here, a good id as against "bad-id".
     */
    private static final String BANNER = "ca-app-pub-111/222";
    private static final String INTER = "ca-app-pub-111/333";
    private static final String NATIVE = "/6499/example/native";

    @Before
    public void setUp() throws Exception {
        // Every test starts from the same reset state, so static ad flags and timers do not carry
        // over between tests.
        TestSupport.reset();
    }

    /**
     * The server is stopped in finally, so its port is freed even when the loader times out or
     * throws.
     */
    private void load(String body) throws Exception {
        HttpServer server = TestSupport.serveConfig(body);
        AtomicBoolean done = new AtomicBoolean();
        try {
            AdConfigLoader.load(App.get(), () -> done.set(true));
            // Runs the main looper until the loader's callback sets the flag, since the callback
            // lands there.
            TestSupport.idleUntil(done::get);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void servedConfigSetsIdsAndFlags() throws Exception {
        // Each line holds key, id and ON/OFF; time_inter_delay holds one number in milliseconds.
        load("bigfont_banner," + BANNER + ",ON\nbigfont_inter," + INTER + ",OFF\n"
                + "bigfont_native," + NATIVE + ",ON\ntime_inter_delay,5000\n");
        assertEquals(BANNER, AdsConfig.getBannerId());
        assertTrue(AdsConfig.isShowBanner());
        assertEquals(INTER, AdsConfig.getInterId());
        assertFalse(AdsConfig.isShowInter());
        assertEquals(NATIVE, AdsConfig.getNativeId());
        assertTrue(AdsConfig.isShowNative());
        assertEquals(5000, AdsConfig.getTimeDelayInter());
    }

    @Test
    public void bodyWithoutBannerKeyLeavesTheSettings() throws Exception {
        // Set beforehand, so the test can show that it survives the load.
        AdsConfig.setInterId(INTER);
        // With no bigfont_banner key, the whole body is expected to be ignored: the inter id, its
        // show flag and the 30000 ms default delay stay, and 5 is not taken.
        load("bigfont_inter,ca-app-pub-9/9,OFF\ntime_inter_delay,5\n");
        assertEquals(INTER, AdsConfig.getInterId());
        assertTrue(AdsConfig.isShowInter());
        assertEquals(30000, AdsConfig.getTimeDelayInter());
    }

    @Test
    public void keyLineWithoutCommaIsSkipped() throws Exception {
        // A first line with no comma is skipped, and the lines after it are still read.
        load("bigfont_banner\nbigfont_inter," + INTER + ",ON\n");
        assertEquals(INTER, AdsConfig.getInterId());
    }

    @Test
    public void bannerAndNativeShowWithGoodIds() {
        AdsConfig.setBannerId(BANNER);
        AdsConfig.setNativeId(NATIVE);
        MainActivity main = TestSupport.startMain();
        shadowOf(getMainLooper()).idle();
        ViewGroup container = main.findViewById(R.id.adView_container);
        // A good banner id is expected to put an AdView first in the container.
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, container.getVisibility());
        // With a good native id, the loading text and the native slot stay visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_loading).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_admob).getVisibility());
    }

    @Test
    public void badBannerIdHidesItAndPausesTheSlotForADay() {
        AdsConfig.setBannerId("bad-id");
        MainActivity main = TestSupport.startMain();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.adView_container).getVisibility());
        // A banner that fails records the time of the failure.
        assertTrue(MyAdmobController.lastTimeBannerFailToLoad > 0);

        // A second start inside the pause adds no AdView and shows no loading text.
        main = TestSupport.startMain();
        assertEquals(View.GONE, main.findViewById(R.id.tv_loading).getVisibility());
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.adView_container)).getChildCount());
    }

    @Test
    public void adBreakShowsTheInterstitialThenCoolsDown() throws Exception {
        AdsConfig.setInterId(INTER);
        AdsConfig.setTimeDelayInter(10000);
        MyAdmobController.initInterstitialAds(App.get());
        shadowOf(getMainLooper()).idle();
        // A preloaded interstitial makes the ad break possible.
        assertTrue(MyAdmobController.isCanShowInterAds());

        MainActivity main = TestSupport.startMain();
        // Row 2 of the font list, whose apply button leads to the ad break.
        RecyclerView.ViewHolder row = TestSupport.fontRow(main, 2);
        row.itemView.findViewById(R.id.bt_apply).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // During the break a dialog shows and no activity has started yet.
        assertEquals(null, shadowOf(main).peekNextStartedActivity());

        // About 1.5 s later the dialog closes, the ad has been shown and the apply screen starts.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(dialog.isShowing());
        assertNotNull(shadowOf(main).getNextStartedActivity());
        assertEquals(0, MyAdmobController.flagQC);

        // Within the delay the next apply goes straight to the apply screen.
        row.itemView.findViewById(R.id.bt_apply).performClick();
        assertEquals(ApplyFontActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // No new dialog is made within the 10000 ms delay.
        assertTrue(ShadowDialog.getLatestDialog() == dialog);

        // Once the set delay has passed, an interstitial may show again.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10000));
        assertTrue(MyAdmobController.isCanShowInterAds());

        // A new interstitial id loaded during the break drops the ad; the apply screen still opens.
        row.itemView.findViewById(R.id.bt_apply).performClick();
        // The config is reloaded while the break is running.
        load("bigfont_banner," + BANNER + ",ON\nbigfont_inter,ca-app-pub-9/9,ON\n");
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNotNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void adThatFailsToShowIsReplaced() {
        AdsConfig.setInterId(INTER);
        MyAdmobController.initInterstitialAds(App.get());
        MainActivity main = TestSupport.startMain();
        // Past the stand-in's one-hour expiry the ad fails to show; the apply screen still opens.
        shadowOf(getMainLooper()).idleFor(Duration.ofHours(1));
        View apply = TestSupport.fontRow(main, 2).itemView.findViewById(R.id.bt_apply);
        apply.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNotNull(shadowOf(main).getNextStartedActivity());
        // After the failed show, flagQC is expected to be 1.
        assertEquals(1, MyAdmobController.flagQC);

        apply.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        // The next apply brings flagQC back to 0.
        assertEquals(0, MyAdmobController.flagQC);
    }
}
