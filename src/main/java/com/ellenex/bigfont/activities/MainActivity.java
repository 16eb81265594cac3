/*
 * Hosts the main screen. Each tab button calls showTab, which stores the chosen tab in
 * SocialHelper and replaces whatever fills main_social with that tab's fragment. Fragments call
 * back into the public methods to set the title, open a social site or stack the full social list.
 * Ads are set up once the views exist.
 */
package com.ellenex.bigfont.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ellenex.bigfont.R;
import com.ellenex.bigfont.Task;
import com.ellenex.bigfont.ads.MyAdmobController;
import com.ellenex.bigfont.fragments.BaseFragment;
import com.ellenex.bigfont.fragments.FontFragment;
import com.ellenex.bigfont.fragments.QuickSocialFragment;
import com.ellenex.bigfont.fragments.SocialAllFragment;
import com.ellenex.bigfont.fragments.SocialFragment;
import com.ellenex.bigfont.helper.SocialHelper;
import com.ellenex.bigfont.models.MyAppSocial;
import com.ellenex.bigfont.utils.Utils;

/**
 * Main screen: a title, three tabs (font, social, quick notification) shown in the social area,
 * and the banner and native ad slots.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The one title view that is shared by every tab; which text it shows depends on which update
     * method ran last.
     */
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.bt_tab_font).setOnClickListener(v -> showTab(0));
        findViewById(R.id.bt_tab_social).setOnClickListener(v -> showTab(1));
        findViewById(R.id.bt_tab_quick).setOnClickListener(v -> showTab(2));
        // Runs only on the first creation: after a recreation the fragment manager brings back the
        // fragment itself, and replacing it again would only repeat work.
        if (savedInstanceState == null)
            showTab(SocialHelper.get().getLastTab());

        MyAdmobController.initBanner(this);
        MyAdmobController.initNative(this);
    }

    private void showTab(int tab) {
        // The tab is stored before the fragment is built, so the next launch reopens it.
        SocialHelper.get().setLastTab(tab);
        // Any value other than 0 or 1 falls through to the quick tab, so both 2 and a stray 5 show
        // it.
        Fragment fragment = tab == 0 ? FontFragment.newInstance()
                : tab == 1 ? SocialFragment.newInstance() : QuickSocialFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.main_social, fragment).commit();
    }

    public void updateTextViewTitleScale() {
        // The percentage is truncated, not rounded. For example, a scale of 1.5 gives (int) 150.0,
        // which shows as "150%".
        tvTitle.setText(getString(R.string.present) + " " + (int) (Utils.getFontScale() * 100F) + "%");
    }

    public void updateTextViewSocial() {
        tvTitle.setText(R.string.social_title);
    }

    /**
     * Counts one more open of the site and opens its web address.
     */
    public void showSocial(MyAppSocial social) {
        SocialHelper helper = SocialHelper.get();
        // Increases that site's stored open count by one before the browser opens, so the count
        // also rises when no activity takes the intent.
        helper.setTimeSocialOpen(social.getName(), helper.getTimeSocialOpen(social.getName()) + 1);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(social.getUrl())));
    }

    public void showAllSocial(Task<Boolean> task) {
        BaseFragment.addStartToEnd2(this, SocialAllFragment.newInstance().withCallback(task));
    }
}
