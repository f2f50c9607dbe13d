package app.nlu;

/**
 * Player used by the playback actions. Positions and durations are in milliseconds, since the seek
 * actions multiply seconds by 1000.
 */
public interface PlayerControl {
    int getDuration();
    int getCurrentPosition();
    int getPlaylistSize();
    String getTrackTitle();
    /**
     * 播放
     */
    void play();
    /**
     * 设置播放位置
     */
    void seekTo(int msc);
    /**
     * 暂停播放
     */
    void pause();
    /**
     * 下一首
     */
    void next();
    /**
     * 上一首
     */
    void previous();
    /**
     * 设置播放模式
     * @param mode 0：默认
     *             1：随机播放
     *             2：单曲循环
     */
    void setPlayMode(int mode);
    /**
     * 跳转至列表指定位置
     */
    void skipToIndex(int index);
}
