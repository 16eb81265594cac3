package com.ellenex.bigfont.activities;

import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ellenex.bigfont.R;
import com.ellenex.bigfont.utils.Utils;

/**
 * Writes the "scale" extra to the system font scale, says whether it was applied and returns.
 */
public class ApplyFontActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, the current scale is written back unchanged.
        float scale = getIntent().getFloatExtra("scale", Utils.getFontScale());
        // canWrite is checked first, so putFontScale is never tried without the write-settings
        // permission.
        boolean applied = Settings.System.canWrite(this) && Utils.putFontScale(this, scale);
        Toast.makeText(this, applied ? R.string.apply_success : R.string.apply_failed, Toast.LENGTH_SHORT).show();
        finish();
    }
}
