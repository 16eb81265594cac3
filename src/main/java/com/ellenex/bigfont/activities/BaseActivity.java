package com.ellenex.bigfont.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities that come with the big text screen.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
