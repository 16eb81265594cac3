/*
 * Opens the custom font screen with a start-to-end slide through the inherited helper, which skips
 * the add if that screen is already present.
 */
package com.ellenex.bigfont.fragments;

import com.ellenex.bigfont.ads.Callback;

class CustomFontCallback implements Callback {

    final FontFragment fragment;

    CustomFontCallback(FontFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback() {
        CustomFontFragment.addStartToEnd(fragment.activity, CustomFontFragment.newInstance());
    }
}
