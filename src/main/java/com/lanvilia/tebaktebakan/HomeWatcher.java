/*
 * Registers, when startWatch is called, a receiver for the close-system-dialogs broadcast on the
 * given context, and maps its "reason" extra to one of the listener's two callbacks. Any other
 * reason is ignored. The listener field is read at each broadcast, so it can be set after
 * startWatch but must be in place before a home or recents broadcast arrives.
 */
package com.lanvilia.tebaktebakan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells its listener of a Home press ("homekey") and a long press ("recentapps"), which the system
 * announces with the close-system-dialogs broadcast.
 */
public class HomeWatcher {
    private final Context context;
    private OnHomePressedListener listener;

    public interface OnHomePressedListener {
        void onHomePressed();

        void onHomeLongPressed();
    }

    public HomeWatcher(Context context) {
        this.context = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        this.listener = listener;
    }

    public void startWatch() {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without the extra gives null, which matches neither branch because
                // equals is called on the literal.
                String reason = intent.getStringExtra("reason");
                if ("homekey".equals(reason)) {
                    listener.onHomePressed();
                } else if ("recentapps".equals(reason)) {
                    listener.onHomeLongPressed();
                }
            }
        }, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }
}
