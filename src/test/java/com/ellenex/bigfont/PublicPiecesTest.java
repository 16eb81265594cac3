/*
 * Exercises three pieces in isolation, outside any screen: the relative-time formatter, the quick
 * social adapter's binding and tap callback, and HierarchyView's drawing of a selected
 * accessibility node.
 */
package com.ellenex.bigfont;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellenex.bigfont.adapters.QuickSocialAdapter;
import com.ellenex.bigfont.helper.SocialHelper;
import com.ellenex.bigfont.models.MyAppSocial;
import com.ellenex.bigfont.services.HierarchyView;
import com.ellenex.bigfont.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

/** Public pieces that nothing in the app calls yet. */
@RunWith(RobolectricTestRunner.class)
public class PublicPiecesTest {

    @Test
    public void timeNewsStringCountsMinutesAndHours() {
        // Epoch seconds, the unit getTimeNewsString is called with here.
        long now = System.currentTimeMillis() / 1000;
        // Each offset sits well inside its bucket (10 s, 5 min, 2 h plus 5 s), so a slow run does
        // not push a case into the next bucket.
        assertEquals("just now", Utils.getTimeNewsString(now - 10));
        assertEquals("5 min ago", Utils.getTimeNewsString(now - 5 * 60));
        assertEquals("2 h ago", Utils.getTimeNewsString(now - 2 * 60 * 60 - 5));
    }

    @Test
    public void quickSocialAdapterBindsRowsAndHandsOnTaps() {
        ArrayList<MyAppSocial> socials = SocialHelper.get().getAllSocialApps();
        MyAppSocial[] tapped = new MyAppSocial[1];
        // Starts empty and gets its data through setMyAppSocials; the anonymous subclass overrides
        // OnSocialClick to capture what a tap delivers.
        QuickSocialAdapter adapter = new QuickSocialAdapter(App.get(), new ArrayList<>()) {
            @Override
            public void OnSocialClick(int position, MyAppSocial social) {
                tapped[0] = social;
            }
        };
        RecyclerView list = new RecyclerView(App.get());
        list.setLayoutManager(new LinearLayoutManager(App.get()));
        list.setAdapter(adapter);
        adapter.setMyAppSocials(socials);
        // A detached RecyclerView does not lay itself out, so measure and layout are needed before
        // findViewHolderForAdapterPosition returns a row.
        list.measure(0, 0);
        list.layout(0, 0, 500, 1000);

        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        assertEquals("Messenger", ((TextView) row.itemView.findViewById(R.id.tv_social_name)).getText().toString());
        row.itemView.performClick();
        // assertSame requires the very list entry to be handed on, not an equal copy.
        assertSame(socials.get(1), tapped[0]);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void hierarchyViewOutlinesTheSelectedNode() {
        HierarchyView view = new HierarchyView(App.get(), null);
        // Gives the view a 100 by 100 size so draw covers the whole bitmap.
        view.layout(0, 0, 100, 100);
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setBoundsInScreen(new Rect(10, 20, 60, 70));
        view.selectedNode = node;

        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The node's bounds span x 10 to 60 and y 20 to 70: (5,5) lies outside and stays
        // transparent, (35,45) lies inside and gets a translucent fill, and (35,20) sits on the
        // top edge and is drawn opaque black.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(5, 5));
        assertEquals(0x39, Color.alpha(bitmap.getPixel(35, 45)));
        assertEquals(Color.BLACK, bitmap.getPixel(35, 20));
    }
}
