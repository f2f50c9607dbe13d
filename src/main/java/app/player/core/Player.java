/*
 * Playback control contract covering queue editing, transport, shuffle, repeat and mode, speed and
 * volume, plus queries for position, duration and the current item. PlayerManager implements it by
 * forwarding each call to a bound service and returning a default value when unbound.
 */
package app.player.core;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlaybackMode;

import java.util.List;

public interface Player {
    boolean isShuffle();

    void setShuffle(boolean shuffle);

    /**
     * PlayerManager passes position as a queue index, together with autoPlay, to the service's
     * playAt unchanged.
     */
    void selectIndex(int position, boolean autoPlay);

    void setRepeat(boolean repeat);

    void pause();

    void play();

    void stop();

    void seekTo(int position);

    void appendToQueue(List<Playable> playables);

    void next();

    void previous();

    /**
     * PlayerManager returns the service's result, or false when unbound or when the call fails.
     */
    boolean toggle();

    boolean isPlaying();

    void prependToQueue(List<Playable> playables);

    float getSpeed();

    void setVolume(float leftVolume, float rightVolume);

    void setSpeed(float speed);

    int getAudioSessionId();

    /**
     * 获取时长
     *
     * @return 时长（毫秒）
     */
    int getDuration();

    /**
     * 获取播放队列大小
     *
     * @return 播放队列大小
     */
    int getQueueSize();

    int getPlaylistIndex();

    /**
     * @return 播放队列
     */
    List<Playable> getPlaylist();

    Playable getCurrentPlayable();

    /**
     * @param playables 播放列表
     */
    void setPlaylist2(List<Playable> playables);

    void setPlaybackMode(PlaybackMode mode);

    PlaybackMode getPlaybackMode();

    void registerListener(PlayerListener listener);

    /**
     * 获取播放位置
     *
     * @return 播放位置（毫秒）
     */
    int getCurrentPosition();

}
