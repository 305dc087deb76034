/*
 * Relays broadcasts to the context given at construction, calling onNetworkChanged on it when it
 * is a SkipActivity, ExitActivity or TabActivity.
 */
package meltevio.app.postermaker.splashdata.receiver;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import meltevio.app.postermaker.splashdata.activity.ExitActivity;
import meltevio.app.postermaker.splashdata.activity.SkipActivity;
import meltevio.app.postermaker.splashdata.activity.TabActivity;

public class NetworkChangeReceiver extends WakefulBroadcastReceiver {
    Context hostActivity;

    /**
     * With this constructor hostActivity stays null, so every instanceof check fails and onReceive
     * does nothing.
     */
    public NetworkChangeReceiver() {
    }

    public NetworkChangeReceiver(Context context) {
        hostActivity = context;
    }

    // Forwards the connectivity change to whichever activity registered this receiver
    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's action and extras are not read, so any broadcast delivered here triggers
        // the callback; other host types are skipped.
        if (hostActivity instanceof SkipActivity) {
            ((SkipActivity) hostActivity).onNetworkChanged();
        } else if (hostActivity instanceof ExitActivity) {
            ((ExitActivity) hostActivity).onNetworkChanged();
        } else if (hostActivity instanceof TabActivity) {
            ((TabActivity) hostActivity).onNetworkChanged();
        }
    }
}
