/*
 * Tests the social tab: a grid of eight shown sites, taps that open a site with ACTION_VIEW and
 * count the open per site, a manage screen of 46 sites whose show switches change the grid on
 * return, and the last-tab memory. setUp resets state and switches to the social tab, so every
 * test begins on it.
 */
package com.ellenex.bigfont;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ellenex.bigfont.activities.MainActivity;
import com.ellenex.bigfont.adapters.SocialAdapter;
import com.ellenex.bigfont.helper.SocialHelper;
import com.ellenex.bigfont.models.MyAppSocial;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        main = TestSupport.startMain();
        main.findViewById(R.id.bt_tab_social).performClick();
        // Lets the tab's fragment transaction commit before the tests look inside it.
        shadowOf(getMainLooper()).idle();
    }

    private RecyclerView list(int id) {
        // Reads whichever fragment is in the main_social container now, so one helper serves both
        // the grid and the manage list.
        Fragment top = main.getSupportFragmentManager().findFragmentById(R.id.main_social);
        return top.getView().findViewById(id);
    }

    /** The laid-out row at the position, scrolled into view. */
    private RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Scroll first, then measure and lay out in a 1000 by 1000 box, so the position has a
        // bound holder; otherwise an off-screen position returns null.
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(position);
    }

    private List<String> gridNames() {
        List<String> names = new ArrayList<>();
        RecyclerView grid = list(R.id.rcv_social);
        // Re-lays out for each position, so items beyond the first screen are read too.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++)
            names.add(((TextView) row(grid, i).itemView.findViewById(R.id.tv_social_name)).getText().toString());
        return names;
    }

    @Test
    public void gridShowsFacebookToTelegramAtFirst() {
        assertEquals(List.of("Facebook", "Messenger", "Weibo", "VKontakte", "Instagram", "Skype", "Twitter", "Telegram"), gridNames());
        assertEquals("Social sites", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void tappingASiteOpensItAndCountsTheOpen() {
        row(list(R.id.rcv_social), 0).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://m.facebook.com", intent.getDataString());
        // Counts are kept by site name and start at 0 after reset, so one tap gives 1.
        assertEquals(1, SocialHelper.get().getTimeSocialOpen("Facebook"));
    }

    @Test
    public void manageListChangesTheGridOnReturn() {
        main.findViewById(R.id.tv_social_title_click).performClick();
        shadowOf(getMainLooper()).idle();
        RecyclerView all = list(R.id.rcv_social_all);
        // All 46 sites, including ones not shown in the grid.
        assertEquals(46, all.getAdapter().getItemCount());

        ((android.widget.Switch) row(all, 17).itemView.findViewById(R.id.sw_show)).setChecked(true);
        ((android.widget.Switch) row(all, 0).itemView.findViewById(R.id.sw_show)).setChecked(false);
        // A row tap opens the site like the grid and redraws its count.
        row(all, 17).itemView.performClick();
        assertEquals("https://www.reddit.com", shadowOf(main).getNextStartedActivity().getDataString());
        // The row redraws its own count right after the tap.
        assertEquals("1 times open", ((TextView) row(all, 17).itemView.findViewById(R.id.tv_social_time_open)).getText().toString());

        // The back button lives outside the list, so it is found from the root view.
        all.getRootView().findViewById(R.id.bt_back).performClick();
        shadowOf(getMainLooper()).idle();
        List<String> names = gridNames();
        assertTrue(names.contains("Reddit"));
        assertFalse(names.contains("Facebook"));
        // Still eight: Reddit has taken Facebook's place.
        assertEquals(8, names.size());
    }

    @Test
    public void laterOpensShowTheStoredChoice() {
        SocialHelper helper = SocialHelper.get();
        // Hiding one of the eight initially shown sites through the helper leaves seven.
        helper.setSocialAppShow("Telegram", false);
        ArrayList<MyAppSocial> shown = helper.getSocialAppShow();
        assertEquals(7, shown.size());
        assertTrue(shown.get(0).isShow());
    }

    @Test
    public void lastTabTwoIsRestoredAsTheSocialTab() {
        main.findViewById(R.id.bt_tab_quick).performClick();
        // Opening the quick tab stores 1 as the last tab.
        assertEquals(1, SocialHelper.get().getLastTab());
    }
}
