/*
 * The concrete play screen opened by launch; it leaves the first-start hook empty.
 */
package com.miroria.wearkid.ui.play;

/**
 * 播放页
 */
public class PlayActivity extends BasePlayActivity {
    @Override
    public void onFirstStart() {
    }
}
