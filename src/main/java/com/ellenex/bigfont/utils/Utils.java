/*
 * Static helpers that read and write the system-wide font scale setting and turn a seconds
 * timestamp into a short localized "ago" label.
 */
package com.ellenex.bigfont.utils;

import android.content.Context;
import android.provider.Settings;

import com.ellenex.bigfont.App;
import com.ellenex.bigfont.R;

public class Utils {

    public static float getFontScale() {
        float font;
        try {
            font = Settings.System.getFloat(App.get().getContentResolver(), "font_scale");
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            // A missing setting is treated as the default scale of 1.0.
            font = 1.0f;
        }
        return font;
    }

    public static boolean putFontScale(Context context, float size) {
        try {
            Settings.System.putFloat(context.getContentResolver(), "font_scale", size);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String getTimeNewsString(Long time) {
        long currTime = System.currentTimeMillis();
        // The input is in seconds and is converted to milliseconds; for example, 5400 seconds
        // elapsed becomes 5,400,000 ms, which passes the minute check and gives "1" plus the
        // hours-ago text.
        time = time * 1000;
        String timeInfo;
        if (currTime - time < 60 * 1000) {
            timeInfo = App.get().getString(R.string.just_now);
        } else if (currTime - time < 60 * 60 * 1000) {
            timeInfo = (currTime - time) / (60 * 1000) + " " + App.get().getString(R.string.m_ago);
        } else {
            timeInfo = (currTime - time) / (60 * 60 * 1000) + " " + App.get().getString(R.string.h_ago);
        }
        return timeInfo;
    }

}
