package com.ellenex.bigfont.helper;

import android.speech.tts.TextToSpeech;

/**
 * Holds the one text-to-speech engine that the screens share; null while there is none.
 */
public class TtsManager {

    /**
     * Every caller must check for null; it stays null when no engine package is installed.
     */
    public static TextToSpeech tts;
}
