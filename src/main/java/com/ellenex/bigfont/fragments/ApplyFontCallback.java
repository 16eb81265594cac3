/*
 * Opens ApplyFontActivity with the custom screen's scaleText as the "scale" extra, reading it when
 * the callback runs, so the latest slider value is sent.
 */
package com.ellenex.bigfont.fragments;

import android.content.Intent;

import com.ellenex.bigfont.activities.ApplyFontActivity;
import com.ellenex.bigfont.ads.Callback;

class ApplyFontCallback implements Callback {

    final CustomFontFragment fragment;

    ApplyFontCallback(CustomFontFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback() {
        Intent intent = new Intent(fragment.activity, ApplyFontActivity.class);
        intent.putExtra("scale", fragment.scaleText);
        fragment.startActivity(intent);
    }
}
