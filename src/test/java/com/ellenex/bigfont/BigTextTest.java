/*
 * Drives the big text screen through its listeners. The tests check slider sizing and that the
 * "sizes" value is kept across starts. They also check the play and stop icons set by
 * UtteranceListener, the not-supported toast when TtsManager.tts is null, delayed auto-play read
 * from "autos", and the shutdown button.
 */
package com.ellenex.bigfont;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ellenex.bigfont.activities.BigTextActivity;
import com.ellenex.bigfont.helper.TtsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BigTextTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    private BigTextActivity start() {
        // Every test opens the screen with the same "text" extra, which sp() checks again.
        Intent intent = new Intent(App.get(), BigTextActivity.class).putExtra("text", "Read me");
        return Robolectric.buildActivity(BigTextActivity.class, intent).setup().get();
    }

    /**
     * Adds a package under the engine's name to the shadow package manager. The tests expect
     * TtsManager.tts to exist only after this, and to be null without it.
     */
    private void installEngine() {
        PackageInfo engine = new PackageInfo();
        engine.packageName = "com.google.android.tts";
        shadowOf(App.get().getPackageManager()).installPackage(engine);
    }

    private float sp(BigTextActivity activity) {
        TextView text = activity.findViewById(R.id.text);
        assertEquals("Read me", text.getText().toString());
        // Turns the pixel size back into sp by dividing by the pixel size of 1 sp, so the result
        // does not depend on the screen density.
        return text.getTextSize() / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, activity.getResources().getDisplayMetrics());
    }

    private int drawn(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void sliderResizesTheTextAndIsKept() {
        BigTextActivity activity = start();
        // The default is 23 sp, which by SeekListener's formula means a starting progress of 8.
        assertEquals(23f, sp(activity), 0.01f);
        ((SeekBar) activity.findViewById(R.id.size_control)).setProgress(20);
        // A progress of 20 gives 15 + 20 = 35 sp.
        assertEquals(35f, sp(activity), 0.01f);
        // A fresh screen reads the stored "sizes" value and opens at 35 sp.
        assertEquals(35f, sp(start()), 0.01f);
    }

    @Test
    public void playSpeaksAndShowsTheSpeakingState() {
        installEngine();
        BigTextActivity activity = start();
        ImageView play = activity.findViewById(R.id.play);
        play.performClick();
        assertEquals("Read me", shadowOf(TtsManager.tts).getLastSpokenText());
        // One task runs the posted onStart, so the button shows the stop icon while the text is
        // spoken.
        shadowOf(getMainLooper()).runOneTask();
        assertEquals(R.drawable.ic_stop, drawn(play));
        // Running the rest of the queue delivers onDone, which brings back the play icon.
        shadowOf(getMainLooper()).idle();
        assertEquals(R.drawable.ic_play, drawn(play));
    }

    @Test
    public void withoutTheEngineToPlaySaysNotSupported() {
        BigTextActivity activity = start();
        assertNull(TtsManager.tts);
        activity.findViewById(R.id.play).performClick();
        assertEquals(activity.getString(R.string.feature_not_supported), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void autoPlaySpeaksOneSecondAfterStart() {
        installEngine();
        BigTextActivity first = start();
        ((CheckBox) first.findViewById(R.id.play_auto_box)).setChecked(true);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(first).getBoolean("autos", false));

        start();
        // At 900 ms nothing has been spoken yet.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(TtsManager.tts).getLastSpokenText());
        // The last 100 ms reach the one-second delay, and the text is spoken.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Read me", shadowOf(TtsManager.tts).getLastSpokenText());
    }

    @Test
    public void shutdownClosesTheScreen() {
        BigTextActivity activity = start();
        activity.findViewById(R.id.shutdown_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
