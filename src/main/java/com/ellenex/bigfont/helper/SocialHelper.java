/*
 * Keeps a fixed catalogue of social web apps and remembers, in one private preferences file, which
 * of them the user shows, how often each was opened and the last tab. getAllSocialApp builds the
 * catalogue, and the two public list methods copy each entry's stored show flag onto it. The first
 * call to getSocialAppShow seeds the flags, because isFirstSocialOpen clears its marker as it
 * reads it. Each app's name is also the prefix of its preference keys, so names must stay stable.
 */
package com.ellenex.bigfont.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.ellenex.bigfont.App;
import com.ellenex.bigfont.R;
import com.ellenex.bigfont.models.MyAppSocial;

import java.util.ArrayList;

/**
 * Keeps per-app visibility flags, the first-open marker, per-app open counts and the last tab in
 * one private preferences file named after this class.
 */
public class SocialHelper {
    /**
     * Opened once per instance; every read and write in this class goes through it.
     */
    private SharedPreferences preferences;
    /**
     * Shared instance, created lazily by get().
     */
    private static SocialHelper socialHelper;

    public SocialHelper() {
        // The file name is the class's simple name, "SocialHelper", so every instance reads and
        // writes the same private file.
        preferences = App.get().getSharedPreferences(SocialHelper.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static SocialHelper get() {
        if (socialHelper == null) {
            socialHelper = new SocialHelper();
        }
        return socialHelper;
    }

    public ArrayList<MyAppSocial> getSocialAppShow() {
        ArrayList<MyAppSocial> list = new ArrayList<>();
        // isFirstSocialOpen stores false as it reads, so only the first call on a fresh file takes
        // this branch; every later call uses the saved flags.
        if (isFirstSocialOpen()) {
            // First launch: enable every app up to and including Telegram
            for (MyAppSocial socialApp : getAllSocialApp()) {
                list.add(socialApp);
                // Persisting true here is what lets the else branch find these apps on the next
                // call.
                setSocialAppShow(socialApp.getName(), true);
                // The cut-off follows catalogue order, so the first run enables eight entries,
                // Facebook through Telegram; reordering or renaming the catalogue changes that
                // default set.
                if (socialApp.getName().equals("Telegram")) break;
            }
        } else {
            for (MyAppSocial socialApp : getAllSocialApp()) {
                // Apps with no stored flag read as false and are left out.
                if (isSocialAppShow(socialApp.getName())) {
                    socialApp.setShow(true);
                    list.add(socialApp);
                }
            }
        }
        return list;
    }

    /**
     * Unlike getSocialAppShow, this keeps hidden entries and never seeds flags, so each entry's
     * show value comes straight from the stored preference.
     */
    public ArrayList<MyAppSocial> getAllSocialApps() {
        ArrayList<MyAppSocial> list = new ArrayList<>();
        for (MyAppSocial app : getAllSocialApp()) {
            app.setShow(isSocialAppShow(app.getName()));
            list.add(app);
        }
        return list;
    }

    /**
     * Builds new objects on every call, so setShow on a returned item never carries over to a
     * later call. List order is display order and drives the first-run cut-off.
     */
    private ArrayList<MyAppSocial> getAllSocialApp() {
        ArrayList<MyAppSocial> appList = new ArrayList<>();

        // Color.parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException on a
        // malformed value, so a bad literal fails at catalogue build time.
        appList.add(new MyAppSocial("Facebook", R.drawable.ic_social_facebook, "https://m.facebook.com", Color.parseColor("#1976D2")));

        appList.add(new MyAppSocial("Messenger", R.drawable.ic_social_messenger, "https://messenger.com", Color.parseColor("#2196f3")));

        appList.add(new MyAppSocial("Weibo", R.drawable.ic_social_weibo, "https://m.weibo.cn", Color.parseColor("#f44336")));

        appList.add(new MyAppSocial("VKontakte", R.drawable.ic_social_vkcom, "https://m.vk.com", Color.parseColor("#4c75a3")));

        // Eight-digit values put alpha first; FF is fully opaque.
        appList.add(new MyAppSocial("Instagram", R.drawable.ic_social_instagram, "https://instagram.com", Color.parseColor("#FF9C3495")));

        appList.add(new MyAppSocial("Skype", R.drawable.ic_social_skype, "https://web.skype.com", Color.parseColor("#1976D2")));

        appList.add(new MyAppSocial("Twitter", R.drawable.ic_social_twitter, "https://m.twitter.com", Color.parseColor("#FF00C3FF")));

        appList.add(new MyAppSocial("Telegram", R.drawable.ic_social_telegram, "https://web.telegram.org/#/login", Color.parseColor("#039be5")));

        appList.add(new MyAppSocial("WeChat", R.drawable.ic_social_wechat, "https://web.wechat.com", Color.parseColor("#2DC100")));

        appList.add(new MyAppSocial("QQ", R.drawable.ic_social_qq, "https://xw.qq.com/login.html", Color.parseColor("#FF3D00")));

        appList.add(new MyAppSocial("Snap Chat", R.drawable.ic_social_snapchat, "https://accounts.snapchat.com/accounts/login", Color.parseColor("#FFFC00")));

        appList.add(new MyAppSocial("Viber", R.drawable.ic_social_viber, "https://account.viber.com/login", Color.parseColor("#7b519d")));

        appList.add(new MyAppSocial("Kakao Talk", R.drawable.ic_social_kakaotalk, "https://accounts.kakao.com/login?continue=https%3A%2F%2Faccounts.kakao.com%2Fweblogin%2Faccount%2Finfo", Color.parseColor("#FFE812")));

        appList.add(new MyAppSocial("Baidu", R.drawable.ic_social_baidu, "https://tieba.baidu.com", Color.parseColor("#0277BD")));

        appList.add(new MyAppSocial("Badoo", R.drawable.ic_social_badoo, "https://badoo.com/landing", Color.parseColor("#039be5")));

        appList.add(new MyAppSocial("LinkedIn", R.drawable.ic_social_linkedin, "https://www.linkedin.com", Color.parseColor("#006999")));

        appList.add(new MyAppSocial("Pinterest", R.drawable.ic_social_pinterest, "https://www.pinterest.com", Color.parseColor("#ca2127")));

        appList.add(new MyAppSocial("Reddit", R.drawable.ic_social_reddit, "https://www.reddit.com", Color.parseColor("#ff4500")));

        appList.add(new MyAppSocial("RenRen", R.drawable.ic_social_renren, "http://www.renren.com", Color.parseColor("#005EAC")));

        appList.add(new MyAppSocial("Taringa", R.drawable.ic_social_taringa, "https://www.taringa.net", Color.parseColor("#005BB3")));

        appList.add(new MyAppSocial("Zalo", R.drawable.ic_social_zalo, "https://id.zalo.me/account", Color.parseColor("#0180c7")));

        appList.add(new MyAppSocial("9Gag", R.drawable.ic_social_9gag, "https://9gag.com/", Color.parseColor("#FF000000")));

        appList.add(new MyAppSocial("Aol", R.drawable.ic_social_aol, "https://www.aol.com/", Color.parseColor("#2d3140")));

        appList.add(new MyAppSocial("Buzzfeed", R.drawable.ic_social_buzzfeed, "https://www.buzzfeed.com/", Color.parseColor("#ee3624")));

        appList.add(new MyAppSocial("Classmates", R.drawable.ic_social_classmates, "https://www.classmates.com/", Color.parseColor("#cc2229")));

        appList.add(new MyAppSocial("Dailymotion", R.drawable.ic_social_dailymotion, "https://www.dailymotion.com/", Color.parseColor("#0066DC")));

        appList.add(new MyAppSocial("Digg", R.drawable.ic_social_digg, "http://digg.com/", Color.parseColor("#000000")));

        appList.add(new MyAppSocial("Fandango", R.drawable.ic_social_fandango, "https://www.fandango.com/", Color.parseColor("#039be5")));

        appList.add(new MyAppSocial("Flicker", R.drawable.ic_social_flickr, "https://www.flickr.com/", Color.parseColor("#e0912f")));

        appList.add(new MyAppSocial("Flipboard", R.drawable.ic_social_flipboard, "https://flipboard.com/", Color.parseColor("#F22C31")));

        appList.add(new MyAppSocial("Last.Fm", R.drawable.ic_social_lastfm, "https://www.last.fm/", Color.parseColor("#DF2703")));

        appList.add(new MyAppSocial("Medium", R.drawable.ic_social_medium, "https://medium.com/", Color.parseColor("#12100e")));

        appList.add(new MyAppSocial("Meetme", R.drawable.ic_social_meetme, "https://beta.meetme.com/", Color.parseColor("#8459a8")));

        appList.add(new MyAppSocial("Meetup", R.drawable.ic_social_meetup, "https://www.meetup.com/", Color.parseColor("#E71E27")));

        appList.add(new MyAppSocial("Myspace", R.drawable.ic_social_myspace, "https://myspace.com/", Color.parseColor("#043d99")));

        appList.add(new MyAppSocial("Netflix", R.drawable.ic_social_netflix, "https://www.netflix.com/", Color.parseColor("#860000")));

        appList.add(new MyAppSocial("Outlook", R.drawable.ic_social_outlook, "https://outlook.live.com/", Color.parseColor("#0071C5")));

        appList.add(new MyAppSocial("Plenty Of Fish", R.drawable.ic_social_plenty_of_fish, "https://www.pof.com/", Color.parseColor("#429fb8")));

        appList.add(new MyAppSocial("Quora", R.drawable.ic_social_quora, "https://quora.com", Color.parseColor("#A72822")));

        appList.add(new MyAppSocial("Slack", R.drawable.ic_social_slack, "https://slack.com", Color.parseColor("#2eb67d")));

        appList.add(new MyAppSocial("Soundcloud", R.drawable.ic_social_soundcloud, "https://soundcloud.com/", Color.parseColor("#FFFF3300")));

        appList.add(new MyAppSocial("Tumblr", R.drawable.ic_social_tumblr, "https://www.tumblr.com/", Color.parseColor("#303D4D")));

        appList.add(new MyAppSocial("Twoo", R.drawable.ic_social_twoo, "https://www.twoo.com/", Color.parseColor("#ff9203")));

        appList.add(new MyAppSocial("Vimeo", R.drawable.ic_social_vimeo, "https://vimeo.com", Color.parseColor("#44bbff")));

        appList.add(new MyAppSocial("Vine", R.drawable.ic_social_vine, "https://vine.co/", Color.parseColor("#00B386")));

        appList.add(new MyAppSocial("Zoosk", R.drawable.ic_social_zoosk, "https://www.zoosk.com/", Color.parseColor("#e83031")));

        return appList;
    }


    public boolean isSocialAppShow(String appName) {
        // The key is the name with a suffix, e.g. "Snap Chat" gives "Snap Chatsocial_show"; an
        // unset key reads as false.
        return preferences.getBoolean(appName + "social_show", false);
    }

    public void setSocialAppShow(String appName, boolean isShow) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so an
        // immediate isSocialAppShow already sees the new value.
        preferences.edit().putBoolean(appName + "social_show", isShow).apply();
    }

    /**
     * Reading consumes the marker: true only on the first call for a fresh file, false from then
     * on.
     */
    private boolean isFirstSocialOpen() {
        boolean isFirstSocialOpen = preferences.getBoolean("first_social_open", true);
        // Written on every call, even when the value is already false.
        preferences.edit().putBoolean("first_social_open", false).apply();
        return isFirstSocialOpen;
    }
    /**
     * Key is the app name with "time_social_show" appended; returns 0 when nothing has been
     * stored.
     */
    public int getTimeSocialOpen(String appName){
        return  preferences.getInt(appName+"time_social_show",0);
    }
    public void setTimeSocialOpen(String appName,int time){
         // Stores the value as given, replacing the previous one rather than adding to it.
         preferences.edit().putInt(appName+"time_social_show",time).apply();
    }
    public int getLastTab() {
        int lastTab = preferences.getInt("last_tab", 0);
        // A stored 2 is read back as 1: setLastTab(2) then getLastTab() returns 1; 0, 1 and any
        // other value come back as stored, and 0 when nothing is stored.
        if (lastTab == 2) {
            lastTab = 1;
        }
        return lastTab;
    }

    public void setLastTab(int lastTab) {
        // Stored unchanged; the 2-to-1 mapping happens only on read.
        preferences.edit().putInt("last_tab", lastTab).apply();
    }
}
