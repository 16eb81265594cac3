/*
 * Drives the big text size from a SeekBar and stores the raw progress value, not the sp size,
 * under "sizes" in the default preferences.
 */
package com.ellenex.bigfont.activities;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The size slider: the text is 15 sp plus the progress, and the progress is kept under "sizes".
 */
public class SeekListener implements SeekBar.OnSeekBarChangeListener {

    private final Activity activity;
    private final TextView textView;

    public SeekListener(Activity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The text is 15 sp plus the progress; a progress of 20 gives 35 sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15 + progress);
        // Saves on every change, whether it came from the user or from code, with apply() so the
        // UI thread never waits on the disk.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("sizes", progress).apply();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
