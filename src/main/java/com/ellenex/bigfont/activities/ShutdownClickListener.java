package com.ellenex.bigfont.activities;

import android.app.Activity;
import android.view.View;

/**
 * The big text screen's shutdown button: closes the screen.
 */
public class ShutdownClickListener implements View.OnClickListener {

    private final Activity activity;

    public ShutdownClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Ends this activity only; whatever is beneath it stays.
        activity.finish();
    }
}
