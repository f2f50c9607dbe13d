/*
 * Drives playlist playback through one AudioPlayer at a time. A Playlist holds the tracks and
 * selected index, and play() builds a player for the selected track on demand, replacing it when
 * the selected track's id differs. Building uses a factory class created once by reflection, falls
 * back to DefaultAudioPlayer, and wires completion, prepared, buffering, error and info callbacks
 * that advance the playlist or forward events to the registered PlayerListener. Preparation is
 * asynchronous, so a play request made meanwhile is kept as a pending flag and replayed from
 * onPrepared. A handler reposts a once-per-second progress task while playing; pause and
 * releasePlayer remove it.
 */
package app.player.local;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import app.context.JsonUtils;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlaybackMode;
import com.jaltalor.platform.player.audio.entity.Playlist;
import com.jaltalor.platform.player.audio.util.AudioHelper;

import app.common.Logger;
import app.media.PlaybackSettings;
import app.media.session.AppLogger;
import app.player.core.Player;
import app.player.core.PlayerListener;
import app.player.core.media.AudioPlayer;
import app.player.core.media.DefaultAudioPlayer;
import app.player.core.media.MediaPlayerFactory;
import app.util.CommonUtils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayerEngineImpl implements Player
{

    /**
     * Player for the selected track, or null before the first play and after releasePlayer; while
     * it is preparing, getDuration, isPlaying and the progress task skip it.
     */
    public AudioPlayer currentPlayer;
    public Context context;
    /**
     * Only stored and returned by isShuffle; track selection in this class does not read it.
     */
    public boolean shuffle = false;

    /**
     * Mode given to playlists built by setPlaylist2; playlists created by prependToQueue or
     * appendToQueue start in NORMAL instead.
     */
    public PlaybackMode playbackMode = PlaybackMode.NORMAL;

    public PlayerListener playerListener;
    public Playlist playlist = null;
    public AudioHelper audioHelper;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so progress ticks run on
     * that thread.
     */
    public Handler handler;
    /**
     * Sends the buffer percent and the position in whole seconds (65432 ms becomes 65), skipping
     * the report while preparing, then reposts itself after 1000 ms. It stops rescheduling once no
     * listener is registered, and any removeCallbacksAndMessages(null) on the handler ends the
     * loop.
     */
    public Runnable progressRunnable = new Runnable() //每秒上报播放进度
    {
        @Override
        public void run()
        {
            if (PlayerEngineImpl.this.playerListener != null)
            {
                if (currentPlayer != null && !currentPlayer.isPreparing()) {
                    PlayerEngineImpl.this.playerListener.onBufferUpdate(currentPlayer.getBufferPercent(), currentPlayer.getCurrentPosition() / 1000);
                }
                PlayerEngineImpl.this.handler.postDelayed(this, 1000L);
            }
        }
    };

    public PlayerEngineImpl(final Context context, final PlaybackMode playbackMode)
    {
        this.context = context;
        this.playbackMode = playbackMode;
        this.handler = new Handler();
    }

    /**
     * Needs a playlist to exist; the mode is read from it, not from the playbackMode field.
     */
    @Override
    public PlaybackMode getPlaybackMode()
    {
        return this.playlist.getPlaylistPlaybackMode();
    }

    @Override
    public List<Playable> getPlaylist()
    {
        // An empty list rather than null when no playlist has been set.
        if (this.playlist == null) {
            return Collections.emptyList();
        }
        return playlist.getAllTrackList();
    }

    @Override
    public int getDuration()
    {
        // Zero while preparing, since the duration is not known until the source is prepared.
        if (this.currentPlayer == null || this.currentPlayer.isPreparing()) {
            return 0;
        }
        return this.currentPlayer.getDuration();
    }

    @Override
    public void seekTo(final int n)
    {
        Logger.d("PlayerEngineImpl", "seekTo() time = " + n + " mCurrentMediaPlayer = " + currentPlayer);
        if (this.currentPlayer != null) {
            this.currentPlayer.seekTo(n);
        }
    }

    @Override
    public float getSpeed()
    {
        if (this.currentPlayer != null) {
            return this.currentPlayer.getSpeed();
        }
        // Normal speed is reported when no player exists.
        return 1.0f;
    }

    @Override
    public void setVolume(final float n, final float n2)
    {
        if (this.currentPlayer != null) {
            this.currentPlayer.setVolume(n, n2);
        }
    }

    @Override
    public void setSpeed(final float n)
    {
        if (this.currentPlayer != null) {
            this.currentPlayer.setSpeed(n);
        }
    }

    @Override
    public void setRepeat(final boolean b)
    {
    }

    @Override
    public void previous()
    {
        // selectPrev moves the index first, so play() sees a different selected id and rebuilds
        // the player for that track.
        if (this.playlist != null) {
            this.playlist.selectPrev();
            this.play();
        }
    }

    @Override
    public void prependToQueue(final List<Playable> list)
    {
        // With no playlist the list is cast to ArrayList, so any other List type throws
        // ClassCastException, and it becomes a new NORMAL-mode playlist.
        if (this.playlist == null) {
            this.playlist = new Playlist((ArrayList<Playable>) list, PlaybackMode.NORMAL);
        } else {
            // Passing true here and false in appendToQueue is the only difference between the two.
            this.playlist.addTracks(true, list);
        }
    }

    @Override
    public int getQueueSize()
    {
        if (this.playlist != null) {
            return this.playlist.size();
        }
        return 0;
    }

    @Override
    public int getCurrentPosition()
    {
        if (this.currentPlayer != null) {
            return this.currentPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public Playable getCurrentPlayable()
    {
        if (this.playlist != null) {
            return this.playlist.getSelectedTrack();
        }
        return null;
    }

    @Override
    public int getAudioSessionId()
    {
        if (this.currentPlayer != null) {
            return this.currentPlayer.getAudioSessionId();
        }
        return 0;
    }

    @Override
    public int getPlaylistIndex()
    {
        // With no playlist this returns 0, the same value as the first track's index.
        if (this.playlist != null) {
            return this.playlist.getSelectedIndex();
        }
        return 0;
    }

    @Override
    public void setShuffle(final boolean shuffle)
    {
        this.shuffle = shuffle;
    }

    @Override
    public boolean isShuffle()
    {
        return this.shuffle;
    }

    @Override
    public void selectIndex(final int index, final boolean b)
    {
        // b chooses whether to start at once; with false only the selection changes, and the
        // current player keeps going until the next play() rebuilds it.
        if (this.playlist != null) {
            this.playlist.select(index);
            if (b) {
                this.play();
            }
        }
    }

    @Override
    public boolean isPlaying()
    {
        return this.currentPlayer != null && !this.currentPlayer.isPreparing() && this.currentPlayer.isPlaying();
    }

    @Override
    public void appendToQueue(final List<Playable> list)
    {
        if (this.playlist == null) {
            this.playlist = new Playlist((ArrayList<Playable>) list, PlaybackMode.NORMAL);
        } else {
            this.playlist.addTracks(false, list);
        }
    }

    @Override
    public void registerListener(final PlayerListener playerListener)
    {
        this.playerListener = playerListener;
    }

    @Override
    public void setPlaylist2(final List<Playable> list)
    {
        Logger.d("PlayerServiceTAG", "setPlaylist() playList = " + list.size());
        // An empty list clears the playlist instead of making an empty one, so later calls see
        // null; the list itself must be non-null because size() is logged first.
        if (!list.isEmpty()) {
            this.playlist = new Playlist((ArrayList<Playable>) list, this.playbackMode);
        } else {
            this.playlist = null;
        }
    }

    @Override
    public void stop()
    {
        // Afterwards currentPlayer is null, so the next play() builds a fresh player for the
        // selected track.
        this.releasePlayer();
        if (this.playerListener != null) {
            this.playerListener.onPlayStart();
        }
    }

    /**
     * Returns a player that has begun asynchronous preparation with all callbacks wired. It
     * returns null when the URL is empty or setup throws, releasing the built player in both
     * cases.
     */
    public final AudioPlayer createPlayer(final Playable playable)
    {
        Logger.d("PlayerEngineImpl", "build() playList.track = " + JsonUtils.toJson(playable));
        // 通过反射创建播放器工厂，只创建一次
        if (PlaybackSettings.playerFactory == null) {
            Class<?> factoryClass = PlaybackSettings.playerFactoryClass;
            // Holds the class object at first only so the log lines can print it.
            Object instance = factoryClass;
            Log.v("JaltalorPlatformTAG", "ClassUtil createFromClass() " + instance);
            // If the class has no public no-argument constructor or construction throws, the
            // cached factory is set to null and this reflection is tried again on the next build.
            try {
                Constructor<?> constructor = factoryClass.getConstructor();
                constructor.setAccessible(true);
                instance = constructor.newInstance();
            } catch (Exception ex) {
                Log.d("JaltalorPlatformTAG", "ClassUtil createFromClass() " + instance + ex.getClass().getName());
                instance = null;
            }
            PlaybackSettings.playerFactory = (MediaPlayerFactory) instance;
        }
        final MediaPlayerFactory factory = PlaybackSettings.playerFactory;
        final AudioPlayer build;
        if (factory != null) {
            build = factory.createPlayer(this.context);
        } else {
            build = null;
        }
        AudioPlayer defaultAudioPlayer;
        // A missing factory, or a null result from it, falls back to a DefaultAudioPlayer.
        if (build != null) {
            defaultAudioPlayer = build;
        } else {
            ((DefaultAudioPlayer) (defaultAudioPlayer = new DefaultAudioPlayer(this.context))).setAudioStreamType(3);
        }
        // An empty or null URL aborts: the listener gets onProgress(-1, -1), the new player is
        // released and stop() releases the current one, so play() ends up with no player.
        if (TextUtils.isEmpty(playable.getUrl()))
        {
            if (this.playerListener != null) this.playerListener.onProgress(-1, -1);
            defaultAudioPlayer.release();
            this.stop();
            return null;
        }
        try
        {
            final AudioPlayer audioPlayer = defaultAudioPlayer;
            audioPlayer.setCompleted(false);
            audioPlayer.setPlayable(playable);
            audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() //播放结束
            {
                @Override
                public void onCompletion(final MediaPlayer mediaPlayer) {
                    Logger.d("PlayerEngineImpl", "build() onCompletion()");
                    // A completion that arrives while the player is still preparing is ignored.
                    if (audioPlayer.isPreparing()) {
                        Logger.d("PlayerEngineImpl", "build() mediaPlayer is preparing");
                        return;
                    }
                    // The listener's onPlay works as a veto: a false return stops auto-advance,
                    // and with no listener the advance goes ahead.
                    if (PlayerEngineImpl.this.playerListener != null && !PlayerEngineImpl.this.playerListener.onPlay()) return;
                    // play() finds the same track id and a player that is neither preparing nor
                    // playing, so it restarts this player rather than rebuilding it.
                    if (playlist.getPlaylistPlaybackMode() == PlaybackMode.SINGLE_REPEAT)
                    {
                        Logger.d("PlayerEngineImpl", "build() onCompletion() SINGLE_REPEAT");
                        play();
                        return;
                    }
                    final boolean isLastTrackOnList = playlist.isLastTrackOnList();
                    CommonUtils.logInfo("PlayerEngineImpl", "onCompletion isLastTrack: " + isLastTrackOnList); //是否最后音轨
                    // After the last track the handler is cleared, which stops progress ticks, and
                    // the listener gets the fixed value 1234789 for both arguments.
                    if (!isLastTrackOnList) next(); //播放结束下一首
                    else
                    {
                        PlayerEngineImpl.this.handler.removeCallbacksAndMessages(null);
                        if (PlayerEngineImpl.this.playerListener != null) {
                            PlayerEngineImpl.this.playerListener.onProgress(1234789, 1234789);
                        }
                    }
                }
            });
            audioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() //播放准备
            {
                @Override
                public void onPrepared(final MediaPlayer mediaPlayer) {
                    // Preparing is cleared first so the play() below takes the start branch
                    // instead of setting the pending flag again. Play resumes only if this player
                    // still holds the selected track (a reference comparison) and a play request
                    // came during preparation.
                    audioPlayer.setPreparing(false);
                    Logger.d("PlayerEngineImpl", "onPrepared()");
                    if (playlist.getSelectedTrack() == audioPlayer.getPlayable() && audioPlayer.isPlayPending()) {
                        audioPlayer.setPlayPending(false);
                        PlayerEngineImpl.this.play();
                    }
                }
            });
            audioPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() //播放缓存
            {
                @Override
                public void onBufferingUpdate(final MediaPlayer mediaPlayer, final int n) {
                    Logger.d("PlayerEngineImpl", "onBufferingUpdate() percent = " + n);
                    // Stored so the progress task can report it; the same percent goes to the
                    // listener through onSeekComplete.
                    audioPlayer.setBufferPercent(n);
                    if (PlayerEngineImpl.this.playerListener != null) {
                        PlayerEngineImpl.this.playerListener.onSeekComplete(n);
                    }
                }
            });
            audioPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() //播放错误
            {
                @Override
                public boolean onError(final MediaPlayer mediaPlayer, final int n, final int n2) {
                    Logger.fail("PlayerEngineImpl", "fail, what (" + n + ") extra (" + n2 + ")");
                    // Preparing is cleared so later calls do not treat the player as still
                    // loading. Code -202002 releases the player and reports (4, 4) when the URL is
                    // empty, otherwise (-1, -1). Any other code forwards what and extra, and stops
                    // playback unless what is -38. Returning true marks every error as handled.
                    audioPlayer.setPreparing(false);
                    if (n == -202002) {
                        PlayerEngineImpl.this.releasePlayer();
                        if (PlayerEngineImpl.this.playerListener != null) {
                            if (TextUtils.isEmpty(playable.getUrl())) {
                                PlayerEngineImpl.this.playerListener.onProgress(4, 4);
                            } else {
                                PlayerEngineImpl.this.playerListener.onProgress(-1, -1);
                            }
                        }
                    } else {
                        if (PlayerEngineImpl.this.playerListener != null) {
                            PlayerEngineImpl.this.playerListener.onProgress(n, n2);
                        }
                        if (n != -38) {
                            PlayerEngineImpl.this.stop();
                        }
                    }
                    return true;
                }
            });
            audioPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() //播放信息
            {
                @Override
                public boolean onInfo(final MediaPlayer mediaPlayer, final int n, final int n2) {
                    CommonUtils.logInfo("PlayerEngineImpl", "onInfo: what=" + n + ",extra=" + n2);
                    // Only what codes 701 and 702 reach the listener, as true and false through
                    // onShuffleChanged; every code is logged and reported handled.
                    if (n == 701) {
                        if (playerListener != null) {
                            playerListener.onShuffleChanged(true);
                        }
                    } else if (n == 702 && playerListener != null) {
                        playerListener.onShuffleChanged(false);
                    }
                    return true;
                }
            });
            Logger.notice("PlayerEngineImpl", "Player [buffering] " + audioPlayer.getPlayable().getTitle());
            // Set before prepareAsync so any callback or play() that runs before onPrepared sees
            // the player as loading.
            audioPlayer.setPreparing(true);
            audioPlayer.prepareAsync();
            if (this.playerListener != null) {
                // The listener hears of the new track as soon as preparation begins, not when it
                // is ready.
                this.playerListener.onTrackChanged(this.playlist.getSelectedTrack(), audioPlayer.getPlayState());
            }
            return audioPlayer;
        }
        catch (Exception ex)
        {
            Logger.e("PlayerEngineImpl", "build path = null", ex);
            defaultAudioPlayer.release();
            return null;
        }
    }

    @Override
    public void play()
    {
        // releasePlayer is synchronized on the same object, so a release cannot interleave with
        // the checks below; the lock is reentrant, so the nested calls do not deadlock.
        synchronized (this)
        {
            if (this.playerListener == null) //判空播放
            {
                Logger.d("PlayerEngineImpl", "play() mPlayerEngineListener is null");
                this.releasePlayer();
            }
            else if (this.playlist != null)
            {
                // Failing to get audio focus is only logged; playback goes ahead anyway.
                if (!this.audioHelper.requestAudioFocus()) { //判断焦点
                    CommonUtils.logError("PlayerEngineImpl", "play requestFocus 没有获得焦点");
                }
                if (this.currentPlayer == null) {
                    this.currentPlayer = this.createPlayer(this.playlist.getSelectedTrack());
                    CommonUtils.logInfo("PlayerEngineImpl", "mCurrentMediaPlayer == null");
                }
                // A player built for another track id is released and rebuilt; this is how next,
                // previous and selectIndex take effect. The null check comes first, so a failed
                // build never reaches getPlayable.
                if (this.currentPlayer != null && !this.currentPlayer.getPlayable().getId().equals(this.playlist.getSelectedTrack().getId()))
                {
                    CommonUtils.logInfo("PlayerEngineImpl", "mCurrentMediaPlayer != null");
                    this.releasePlayer();
                    this.currentPlayer = this.createPlayer(this.playlist.getSelectedTrack());
                }
                if (this.currentPlayer != null)
                {
                    if (!this.currentPlayer.isPreparing())
                    {
                        // Only a prepared player that is not playing is started, so repeated
                        // play() calls leave a playing player alone.
                        if (!this.currentPlayer.isPlaying())
                        {
                            Logger.info("PlayerEngineImpl", "Player [playing] " + this.currentPlayer.getPlayable().getTitle());
                            this.currentPlayer.start();
                            if (this.playerListener != null) {
                                this.playerListener.onStop();
                            }
                            // With customSpeed on, every start reapplies the stored speed from
                            // PlaybackSettings.
                            if (PlaybackSettings.customSpeed) {
                                final AudioPlayer player = this.currentPlayer;
                                PlaybackSettings.getInstance(this.context);
                                player.setSpeed(PlaybackSettings.speed);
                            }
                        }
                    }
                    else {
                        // While preparing, the request is remembered, and onPrepared calls play()
                        // again once the player is ready.
                        this.currentPlayer.setPlayPending(true);
                    }
                    // Earlier ticks are removed before posting, so only one progress loop runs;
                    // this clears every message on the handler, not just the progress task.
                    this.handler.removeCallbacksAndMessages(null);
                    this.handler.postDelayed(this.progressRunnable, 1000L);
                }
            }
        }
    }

    @Override
    public void pause()
    {
        if (this.currentPlayer == null) {
            return;
        }
        CommonUtils.logInfo("PlayerEngineImpl", "pause，preparing " + this.currentPlayer.isPreparing());
        // During preparation pause only cancels a pending start, so onPrepared will not begin
        // playback.
        if (this.currentPlayer.isPreparing())
        {
            this.currentPlayer.setPlayPending(false);
        }
        else
        {
            final boolean playing = this.currentPlayer.isPlaying();
            CommonUtils.logInfo("PlayerEngineImpl", "pause，playing " + playing);
            // A playing player is paused, its ticks stop and the listener hears onPause; a player
            // that is not playing only has its ticks removed.
            if (playing)
            {
                this.currentPlayer.pause();
                this.handler.removeCallbacksAndMessages(null);
                if (this.playerListener != null) {
                    this.playerListener.onPause(); //设置播放暂停
                }
            }
            else if (!this.currentPlayer.isPreparing())
            {
                AppLogger.log("PlayerEngineImpl", "!preparing !isPlaying");
                this.handler.removeCallbacksAndMessages(null);
            }
        }
    }

    @Override
    public void next()
    {
        if (this.playlist != null) {
            this.playlist.selectNext();
            this.play(); //播放下一首
        } else {
            CommonUtils.logInfo("PlayerEngineImpl", "next: is null");
        }
    }

    @Override
    public void setPlaybackMode(final PlaybackMode playbackMode)
    {
        this.playbackMode = playbackMode;
        // Updates both the field used by later setPlaylist2 calls and the live playlist, so a
        // playlist must already exist.
        this.playlist.setPlaylistPlaybackMode(this.playbackMode);
    }

    public final synchronized void releasePlayer()
    {
        CommonUtils.logInfo("PlayerEngineImpl", "cleanUp");
        // Ticks are stopped only when a player exists; the finally block still nulls the field if
        // reset throws, so currentPlayer never points at a released player.
        if (this.currentPlayer != null)
        {
            this.handler.removeCallbacksAndMessages(null);
            try
            {
                this.currentPlayer.reset();
            }
            catch (Exception ex)
            {
                // 重置失败时仍由 finally 释放
            }
            finally
            {
                this.currentPlayer.release();
                this.currentPlayer = null;
            }
        }
    }

    @Override
    public boolean toggle()
    {
        // Returns the state before toggling: true means it was playing and has now been paused.
        final boolean playing = this.isPlaying();
        if (playing) {
            this.pause();
        } else {
            this.play();
        }
        return playing;
    }
}
