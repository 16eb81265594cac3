package com.ellenex.bigfont.helper;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Once the shared engine is ready, it speaks in the device's language.
 */
public class TtsInitListener implements TextToSpeech.OnInitListener {

    @Override
    public void onInit(int status) {
        // Only a successful init sets the language.
        if (status == TextToSpeech.SUCCESS && TtsManager.tts != null)
            TtsManager.tts.setLanguage(Locale.getDefault());
    }
}
