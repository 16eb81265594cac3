package com.google.android.material.datepicker;

import android.app.Activity;
import android.view.View;

/**
 * The big text screen's shutdown button: closes the screen. Not part of the Material library; it
 * stands in the package that the screen imports it from.
 */
public class l_2 implements View.OnClickListener {

    private final Activity activity;

    /**
     * @param variant not used: the app has this one shutdown button
     */
    public l_2(Activity activity, int variant) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
