package com.jaltalor.platform.player.audio.entity;

/**
 * 播放模式. The ordinal is what the player service stores and passes between processes, so the
 * order stays: NORMAL is 0 (the default), then SHUFFLE, SINGLE_REPEAT and LIST_REPEAT.
 */
public enum PlaybackMode {
    /** 顺序播放 */
    NORMAL,
    /** 随机播放 */
    SHUFFLE,
    /** 单曲循环 */
    SINGLE_REPEAT,
    /** 列表循环 */
    LIST_REPEAT
}
