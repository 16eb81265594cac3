/*
 * Runs the launcher end to end. The splash runs its config callback and opens MainActivity, and
 * the test then starts MainActivity from that same intent to check that a tab fragment and the
 * scale title appear.
 */
package com.ellenex.bigfont;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ellenex.bigfont.activities.MainActivity;
import com.ellenex.bigfont.activities.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        // Clears shared state so that the last stored tab and ad flags start the same in every
        // run.
        TestSupport.reset();
    }

    /** The config host is unreachable here: the callback runs on the error path and opens the main screen. */
    @Test
    public void launcherOpensMainScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Keeps running the main looper until the splash calls finish(), which happens only inside
        // the loader's callback.
        TestSupport.idleUntil(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The intent the splash started is reused, so the main screen gets exactly the extras it
        // was sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // On first creation, showTab should have put a fragment into main_social.
        assertNotNull(main.getSupportFragmentManager().findFragmentById(R.id.main_social));
        String title = ((TextView) main.findViewById(R.id.tv_title)).getText().toString();
        // The title is expected to begin with the R.string.present text, the form that
        // updateTextViewTitleScale writes.
        assertTrue(title, title.startsWith(main.getString(R.string.present)));
        System.out.println("Main screen is up: " + title);
    }
}
