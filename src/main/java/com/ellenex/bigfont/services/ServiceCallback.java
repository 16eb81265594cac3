/*
 * Click handler for the overlay bubble. It reads the first clipboard item as text and opens the
 * big text screen with it.
 */
package com.ellenex.bigfont.services;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ellenex.bigfont.activities.BigTextActivity;

/**
 * The bubble's tap: shows the copied text in the big text screen; with nothing copied it does
 * nothing.
 */
public class ServiceCallback implements View.OnClickListener {

    /**
     * Usually the service itself; any Context would do, because it is only used for system
     * services and for starting activities.
     */
    private final Context service;

    public ServiceCallback(Context service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // A missing or empty clip ends the tap with no effect.
        if (clip == null || clip.getItemCount() == 0)
            return;
        // coerceToText also turns URI or intent items into text, not just plain-text items.
        CharSequence text = clip.getItemAt(0).coerceToText(service);
        if (TextUtils.isEmpty(text))
            return;
        // The new-task flag is needed because the start comes from a context that is not an
        // activity.
        service.startActivity(new Intent(service, BigTextActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("text", text.toString()));
    }
}
