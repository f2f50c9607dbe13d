/*
 * Turns a local broadcast with the action "action_chapter_victory" into a Java callback. The
 * inherited lifecycle receiver is given the filter built by createIntentFilter, and each matching
 * intent has its dynasty id, chapter id and first-pass flag read and passed to the listener.
 */
package com.miroria.wearkid.history.chapter.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.LifecycleOwner;

import com.miroria.wearkid.receiver.LocalLifecycleReceiver;

public class HistoryChapterVictoryReceiver extends LocalLifecycleReceiver {

    public HistoryChapterVictoryReceiver(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public interface OnChapterVictoryListener {
        void onChapterVictory(long dynastyId, long chapterId, boolean isFirstTimePass);
    }

    /**
     * Assigned after construction by the owner; while it is null, received victories are silently
     * dropped.
     */
    public OnChapterVictoryListener listener;

    @Override
    public IntentFilter createIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_chapter_victory");
        return filter;
    }

    @Override
    public void onLocalReceive(Context context, Intent intent) {
        // A missing id arrives as -1 and a missing flag as false, and the listener gets these
        // values unchecked.
        long dynastyId = intent.getLongExtra("key_dynasty_id", -1L);
        long chapterId = intent.getLongExtra("key_chapter_id", -1L);
        boolean isFirstTimePass = intent.getBooleanExtra("key_is_get_medal", false);

        if (listener != null) {
            listener.onChapterVictory(dynastyId, chapterId, isFirstTimePass);
        }
    }
}
