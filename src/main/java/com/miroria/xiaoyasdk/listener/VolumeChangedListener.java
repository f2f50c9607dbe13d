/*
 * Callback for volume changes that carries the new volume and a ducking flag.
 */
package com.miroria.xiaoyasdk.listener;

public interface VolumeChangedListener {

    void onVolumeChange(boolean isDucking, float volume);
}
