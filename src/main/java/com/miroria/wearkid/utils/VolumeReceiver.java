package com.miroria.wearkid.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives android.media.VOLUME_CHANGED_ACTION, registered by the volume screen, and tells its
 * listener to show the new volume. The screen clears listener before it unregisters.
 */
public class VolumeReceiver extends BroadcastReceiver {

    public interface Listener {
        void updateCurrentVolume();
    }

    public Listener listener;

    public VolumeReceiver(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null && "android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {
            listener.updateCurrentVolume();
        }
    }
}
