/*
 * Callback with no arguments, for when a wake-up is detected.
 */
package com.miroria.xiaoyasdk.listener;

public interface WakeupListener {

    void onWakeUpDetected();
}
