package com.ellenex.bigfont.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ellenex.bigfont.ads.AdConfigLoader;
import com.ellenex.bigfont.ads.MyAdmobController;

/**
 * Launcher: loads the remote ad config, then preloads the interstitial and opens the main screen.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback runs whether the config loads or not, so the main screen opens even when
        // the host is unreachable.
        AdConfigLoader.load(this, () -> {
            MyAdmobController.initInterstitialAds(this);
            startActivity(new Intent(this, MainActivity.class));
            // Finished so that back from the main screen does not return here.
            finish();
        });
    }
}
