/*
 * Callback that receives speech recognition text, with a flag for final results.
 */
package com.miroria.xiaoyasdk.listener;

public interface ASRResultReceiveListener {

    void onASRResultReceive(boolean isFinal, String result);
}
