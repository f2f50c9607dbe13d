/*
 * Callback that receives a natural-language understanding result as a single string.
 */
package com.miroria.xiaoyasdk.listener;

public interface NluResultReceiveListener {

    void onNluResultReceive(String nluResult);
}
