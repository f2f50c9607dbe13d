/*
 * Callback told of each change in recognition state, given as an int.
 */
package com.miroria.xiaoyasdk.listener;

public interface SpeakRecognizeListener {

    void onRecognizeChanged(int uxState);
}
