package app.player.core;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlaybackMode;

import java.util.List;

/**
 * Playback control API. In PlayerManager each method forwards to the service, and while unbound it
 * does nothing or returns a default of 0, false or null.
 */
public interface Player {
    boolean isReady();

    void setAutoPlay(boolean autoPlay);

    void selectIndex(int position, boolean autoPlay);

    void setRepeat(boolean repeat);

    void pause();

    void play();

    void stop();

    void seekTo(int position);

    void playNext(List<Playable> playables);

    void next();

    void prepare();

    boolean toggle();

    boolean isPlaying();

    void addToQueue(List<Playable> playables);

    float getVolume();

    void setVolume(float leftVolume, float rightVolume);

    void setSpeed(float speed);

    int getAudioSessionId();

    /**
     * 获取缓冲百分比
     *
     * @return 缓冲百分比
     */
    int getBufferPercent();

    /**
     * 获取缓冲位置
     *
     * @return 缓冲位置
     */
    int getBufferedPosition();

    int getCurrentPosition();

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

    /**
     * PlayerManager implements this as a no-op.
     */
    void unregisterListener(PlayerListener listener);

    /**
     * 获取播放队列大小
     *
     * @return 播放队列大小
     */
    int getQueueSize();

}
