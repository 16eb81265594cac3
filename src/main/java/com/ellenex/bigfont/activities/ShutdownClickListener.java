package com.ellenex.bigfont.activities;

import android.app.Activity;
import android.view.View;

/**
 * The big text screen's shutdown button: closes the screen.
 */
public class ShutdownClickListener implements View.OnClickListener {

    private final Activity activity;

    /**
     * @param variant not used: the app has this one shutdown button
     */
    public ShutdownClickListener(Activity activity, int variant) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
