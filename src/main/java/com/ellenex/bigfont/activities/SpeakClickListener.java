package com.ellenex.bigfont.activities;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ellenex.bigfont.R;
import com.ellenex.bigfont.helper.TtsManager;

/**
 * The play button: speaks the text, or stops it while it is spoken; without an engine it says that
 * the feature is not supported.
 */
public class SpeakClickListener implements View.OnClickListener {

    private final Activity activity;
    private final TextView textView;

    public SpeakClickListener(Activity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        // Null means there is no engine, so the tap only shows a message.
        if (TtsManager.tts == null) {
            Toast.makeText(activity, R.string.feature_not_supported, Toast.LENGTH_SHORT).show();
        } else if (TtsManager.tts.isSpeaking()) {
            TtsManager.tts.stop();
        } else {
            // Runs at once on the click's thread, not posted.
            new SpeakRunnable(activity, textView).run();
        }
    }
}
