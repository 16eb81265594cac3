/*
 * Switches the play button's icon between stop and play as an utterance starts and then ends or
 * fails.
 */
package com.ellenex.bigfont.activities;

import android.app.Activity;
import android.speech.tts.UtteranceProgressListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellenex.bigfont.R;

/**
 * Shows on the play button, on the UI thread, whether the text is being spoken.
 */
public class UtteranceListener extends UtteranceProgressListener {

    private final Activity activity;
    private final ImageView playButton;

    public UtteranceListener(Activity activity, ImageView playButton, TextView textView) {
        this.activity = activity;
        this.playButton = playButton;
    }

    @Override
    public void onStart(String utteranceId) {
        // Speech callbacks can come on a background thread, so the change to the view is posted to
        // the UI thread.
        activity.runOnUiThread(() -> playButton.setImageResource(R.drawable.ic_stop));
    }

    @Override
    public void onDone(String utteranceId) {
        activity.runOnUiThread(() -> playButton.setImageResource(R.drawable.ic_play));
    }

    @Override
    public void onError(String utteranceId) {
        // An error puts back the play icon, the same as a normal finish.
        onDone(utteranceId);
    }
}
