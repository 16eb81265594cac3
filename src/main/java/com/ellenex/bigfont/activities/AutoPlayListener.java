package com.ellenex.bigfont.activities;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;
import android.widget.TextView;

/**
 * Keeps the auto-play choice under "autos", read when the big text screen starts.
 */
public class AutoPlayListener implements CompoundButton.OnCheckedChangeListener {

    private final Activity activity;

    public AutoPlayListener(Activity activity, TextView textView) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Stored on every toggle so the choice outlives this screen; apply() writes in the
        // background.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("autos", checked).apply();
    }
}
