/*
 * Keeps the remote ad settings in a private SharedPreferences file named AdsConfig, read and
 * written through static getters and setters that AdConfigLoader fills and MyAdmobController
 * reads. Each setter uses apply, so the disk write is asynchronous while the new value is readable
 * at once. Before anything is stored, ids read as empty, flags read as true and the interstitial
 * delay reads as 30000 ms.
 */
package com.ellenex.bigfont.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.ellenex.bigfont.App;

public class AdsConfig {

    private static final String BANNER = "ca-app-pub-3940256099942544/6300978111";
    private static final String INTER = "ca-app-pub-3940256099942544/1033173712";
    private static final String NATIVE = "/6499/example/native";

    /**
     * Built when the class is first used, so App.get() must already return the application by
     * then.
     */
    private static final SharedPreferences preferences = App.get().getSharedPreferences("AdsConfig", Context.MODE_PRIVATE);

    public static boolean isShowBanner() {
        return preferences.getBoolean("is_show_banner", true);
    }

    public static void setShowBanner(Boolean showBanner) {
        preferences.edit().putBoolean("is_show_banner", showBanner).apply();
    }

    public static void setBannerId(String bannerId) {
        preferences.edit().putString("banner", bannerId).apply();
    }

    public static String getBannerId() {
        return preferences.getString("banner", "");
    }

    public static boolean isShowInter() {
        return preferences.getBoolean("is_show_inter",true);
    }

    public static void setShowInter(Boolean showInter) {
        preferences.edit().putBoolean("is_show_inter", showInter).apply();
    }

    public static void setInterId(String interId) {
        preferences.edit().putString("inter", interId).apply();
    }

    public static String getInterId() {
        return preferences.getString("inter", "");
    }

    public static boolean isShowNative() {
        return preferences.getBoolean("is_show_native",true);
    }

    public static void setShowNative(Boolean showNative) {
        preferences.edit().putBoolean("is_show_native", showNative).apply();
    }

    public static void setNativeId(String nativeId) {
        preferences.edit().putString("native", nativeId).apply();
    }

    public static String getNativeId() {
        return preferences.getString("native", "");
    }

    public static void setTimeDelayInter(int time) {
        preferences.edit().putInt("time_inter_delay", time).apply();
    }

    public static int getTimeDelayInter() {
        // Milliseconds, since MyAdmobController hands it to Handler.postDelayed.
        return preferences.getInt("time_inter_delay", 30000);
    }

}
