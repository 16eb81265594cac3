/*
 * Starts the quick notification service whenever this receiver gets a broadcast, unless that
 * service's enabled flag is false.
 */
package com.ellenex.bigfont.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ellenex.bigfont.App;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (QuickNotificationService.isEnable())
            App.get().startQuickNotificationService();
    }
}
