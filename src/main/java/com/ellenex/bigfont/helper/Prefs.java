/*
 * One shared default-preferences instance for the whole app.
 */
package com.ellenex.bigfont.helper;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ellenex.bigfont.App;

/**
 * The app's default preferences.
 */
public class Prefs {

    /**
     * Built the first time Prefs is used, so App.onCreate must have run before that.
     */
    public static final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.get());
}
