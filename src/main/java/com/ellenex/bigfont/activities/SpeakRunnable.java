package com.ellenex.bigfont.activities;

import android.app.Activity;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import com.ellenex.bigfont.helper.TtsManager;

/**
 * Speaks the text view's text with the shared engine, when there is one.
 */
public class SpeakRunnable implements Runnable {

    private final TextView textView;

    public SpeakRunnable(Activity activity, TextView textView) {
        this.textView = textView;
    }

    @Override
    public void run() {
        // QUEUE_FLUSH drops anything still queued, so only this text is spoken; the id is handed
        // to the utterance listener.
        if (TtsManager.tts != null)
            TtsManager.tts.speak(textView.getText(), TextToSpeech.QUEUE_FLUSH, null, "big_text");
    }
}
