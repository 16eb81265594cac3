/*
 * Shows the text passed in the launching intent in a large, resizable font and can read it aloud.
 * On creation it replaces the shared TextToSpeech engine held in TtsManager with a new one bound
 * to the named speech package, but only when that package is installed. It then wires the seek
 * bar, play button, auto-play box and shutdown button to helper listener classes. When the stored
 * "autos" preference is on, speech starts one second after creation. onDestroy drops any pending
 * auto-play and stops speech that is still playing.
 */
package com.ellenex.bigfont.activities;

import androidx.core.view.ViewCompat;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ellenex.bigfont.App;
import com.ellenex.bigfont.R;
import com.ellenex.bigfont.helper.TtsInitListener;
import com.ellenex.bigfont.helper.TtsManager;
import com.ellenex.bigfont.utils.EdgeToEdge;

public class BigTextActivity extends BaseActivity  {

    /**
     * Bound to the main looper and used only for the delayed auto-play, so onDestroy can cancel
     * that one pending task.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate (Bundle instance) {
        super.onCreate(instance);
        setContentView(R.layout.big_text_activity);
        View root = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(root, new InsetsListener());

        EdgeToEdge.enable(this);

        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so in that
            // case no engine is created or shut down and TtsManager.tts keeps its earlier value.
            App.app.getPackageManager().getPackageInfo("com.google.android.tts", 0);
            // A previous shared engine is shut down before it is overwritten, so it is not left
            // running without a reference.
            if (TtsManager.tts != null) {
                TtsManager.tts.shutdown();
            }
            TtsManager.tts = new TextToSpeech(App.app, new TtsInitListener(), "com.google.android.tts");
        } catch (PackageManager.NameNotFoundException e) {
            // do nothing
        }



        String text = getIntent().getStringExtra("text");
        TextView textView = findViewById(R.id.text);
        textView.setText(text);
        SeekBar seekBar = findViewById(R.id.size_control);
        // text size in sp is the seek bar progress plus 15
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15 + PreferenceManager.getDefaultSharedPreferences(this).getInt("sizes", 8));
        // Both reads default to 8, so with nothing stored the bar starts at 8 and the text at 23
        // sp.
        seekBar.setProgress(PreferenceManager.getDefaultSharedPreferences(this).getInt("sizes", 8));
        seekBar.setOnSeekBarChangeListener(new SeekListener(this, textView));
        final ImageView playButton = findViewById(R.id.play);
        playButton.setOnClickListener(new SpeakClickListener(this, textView));
        // The progress listener is attached only when some engine exists, which may be one left
        // over from earlier if the install check failed.
        if (TtsManager.tts != null) {
            TtsManager.tts.setOnUtteranceProgressListener(new UtteranceListener(this, playButton, textView));
        }

        final CheckBox playAuto = findViewById(R.id.play_auto_box);
        playAuto.setChecked(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("autos", false));
        playAuto.setOnCheckedChangeListener(new AutoPlayListener(this, textView));

        // Same default as the checkbox, so the box state and the auto-play decision always agree
        // on first launch.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("autos", false)) {
            handler.postDelayed(new SpeakRunnable(this, textView), 1000);
        }

        View shutdownButton = findViewById(R.id.shutdown_button);
        shutdownButton.setOnClickListener(new ShutdownClickListener(this));

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A pending auto-play is dropped so no speech starts after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        try {
            // Guarded and wrapped so a missing or failing engine never stops teardown.
            if (TtsManager.tts != null && TtsManager.tts.isSpeaking()) {
                TtsManager.tts.stop();
            }
        } catch (Exception e) { }
    }

}
