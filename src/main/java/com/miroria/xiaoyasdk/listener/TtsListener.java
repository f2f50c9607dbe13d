/*
 * Callback with one method for when speech playback starts and one for when it ends.
 */
package com.miroria.xiaoyasdk.listener;

public interface TtsListener {

    void playStart();

    void playEnd();
}
