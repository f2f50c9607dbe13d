/*
 * Client-side singleton that forwards most Player calls over AIDL to a playback service, which it
 * both starts and binds, and fans the service's callbacks back out to local listeners on the main
 * thread. A call made while unbound returns a default value and triggers a throttled rebind;
 * runWhenReady instead queues work, which onServiceConnected runs once the proxy arrives. Any
 * exception from a forwarded call drops the proxy and rebinds. The current PlayerExtra and
 * playlist are persisted through ExtraStore in a private state file, and queue changes are
 * reported to an optional PlaylistChangeListener.
 */
package app.player.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.jaltalor.platform.player.audio.core.local.PlayerService;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlaybackMode;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;

import app.player.aidl.AidlPlayerService;
import app.player.aidl.PlayerCallback;
import app.player.util.ExtraStore;
import app.player.util.Logger;
import app.media.PlaybackSettings;
import app.context.ContextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PlayerManager implements Player {
    /**
     * Lazily created singleton; it is assigned only inside the synchronized createInstance.
     */
    public static PlayerManager instance;

    /**
     * The application context, so the long-lived singleton holds no activity; used for binding,
     * preferences and the state file.
     */
    public Context context;
    /**
     * AIDL proxy; null until onServiceConnected, and reset to null on disconnect or on any call
     * failure, which is what ensureConnected tests.
     */
    public AidlPlayerService playerService;
    /**
     * Plain ArrayList changed by addListener2 and removeListener2 and iterated by
     * PlayerEventHandler on the main looper.
     */
    public List<PlayerListener> listeners = new ArrayList<>();
    /**
     * Time of the last bind attempt, which allows at most one attempt per 5000 ms.
     */
    public long lastStartTime;

    /**
     * Current connection; it is replaced on each bind attempt after the previous one is unbound.
     */
    public ServiceConnection serviceConnection;
    public PlayerListenerStub playerListener;
    /**
     * Work deferred until the service connects, keyed by caller id, so a second task with the same
     * id replaces the first.
     */
    public final Map<String, Runnable> pendingTasks = new ConcurrentHashMap<>(5);
    /**
     * Moves service callbacks onto the main looper.
     */
    public PlayerEventHandler eventHandler;

    /**
     * Cached extra for the current playlist; the same value is stored under the key playExtra in
     * the state file.
     */
    public PlayerExtra playExtra;
    public File cacheFile;

    /**
     * Optional; receives the service's playlist after each append, prepend or playlist load that
     * succeeds.
     */
    public PlaylistChangeListener playlistCallback;

    public interface PlaylistChangeListener {
        void onPlaylistChanged(List<Playable> playlist);
    }

    /**
     * The handler and callback stub exist before the bind starts, so the connection callback
     * always finds playerListener set.
     */
    public PlayerManager(Context context) {
        this.context = context.getApplicationContext();
        Logger.info("FxPlayerManager", "FxPlayerManager init()...");
        eventHandler = new PlayerEventHandler(Looper.getMainLooper());
        playerListener = new PlayerListenerStub();
        bindPlayerService();
    }

    /**
     * Both getters return the same singleton, built from ContextUtils.appContext on first use.
     */
    public static PlayerManager getInstance() {
        return createInstance(ContextUtils.appContext);
    }

    public static PlayerManager getSharedInstance() {
        return createInstance(ContextUtils.appContext);
    }

    /**
     * The first call wins: later calls return the existing instance and ignore their context. The
     * constructor has already started a bind; the repeat below acts only if playerService is still
     * null and the 5000 ms throttle allows it.
     */
    public static synchronized PlayerManager createInstance(Context context) {
        if (null == instance) {
            instance = new PlayerManager(context);
            if (null == instance.playerService) {
                instance.bindPlayerService();
            }
        }
        return instance;
    }

    /**
     * Starts and binds the service unless it is already bound or a bind was tried under 5000 ms
     * ago. For example, a call at t=0 binds, one at t=3000 returns early, and one at t=6000 binds
     * again. Binding is asynchronous, so playerService is still null when this returns.
     */
    public final void bindPlayerService() {
        if (null != playerService) {
            Logger.info("FxPlayerManager", "init() createStartService() aidlPlayerService != null");
            return;
        }
        if (System.currentTimeMillis() - lastStartTime < 5000) {
            Logger.info("FxPlayerManager", "init() createStartService() time < 5000");
            return;
        }
        // The timestamp is taken before binding, so a failed attempt still blocks retries for 5000
        // ms.
        lastStartTime = System.currentTimeMillis();
        // Drops the previous connection first so only one ServiceConnection stays registered;
        // unbinding one that was never bound throws, and that exception is swallowed.
        if (serviceConnection != null) {
            try {
                context.unbindService(serviceConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Wraps the binder in the AIDL proxy; from here on ensureConnected succeeds.
                playerService = AidlPlayerService.Stub.asInterface(service);
                Logger.info("FxPlayerManager", "bindPlayService() onServiceConnected() ", pendingTasks.keySet());
                try {
                    // Only the process whose name equals the package name registers for callbacks,
                    // so a manager in any other process delivers no events to its listeners.
                    if (isMainProcess(context)) {
                        playerService.registerCallback(playerListener);
                    }
                } catch (Exception e) {
                    handleServiceError(e);
                }
                // Runs deferred tasks on the main thread in the map's iteration order, which need
                // not match the order they were queued, then clears them; a task that calls
                // runWhenReady here runs at once because the proxy is already set.
                if (!pendingTasks.isEmpty()) {
                    for (Runnable runnable : pendingTasks.values()) {
                        runnable.run();
                    }
                    pendingTasks.clear();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Nothing else is reset; the next call through ensureConnected starts a new bind.
                playerService = null;
                Logger.info("FxPlayerManager", "bindPlayService() onServiceDisconnected()...");
            }
        };

        try {
            // Starting the service as well as binding keeps it running after this client unbinds;
            // BIND_AUTO_CREATE creates it if it does not exist.
            context.startService(PlayerService.createIntent(context));
            Logger.info("FxPlayerManager", "init() startService()...");
            context.bindService(new Intent(context, PlayerService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 当前进程名与包名相同即为主进程
    public static boolean isMainProcess(Context context) {
        String processName = null;
        BufferedReader reader = null;
        String packageName = context.getPackageName();
        int pid = android.os.Process.myPid();
        try {
            // /proc/<pid>/cmdline holds the process name followed by NUL bytes and no newline, so
            // readLine returns the whole content.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // trim strips the trailing NUL characters because they sort below the space
                // character.
                processName = processName.trim();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // If the file could not be read, processName stays null and the result is false; a process
        // named with the package name plus a colon suffix also gives false.
        return packageName.equals(processName);
    }

    /**
     * Treats any call failure as a dead connection: drops the proxy and tries to rebind, subject
     * to the 5000 ms throttle.
     */
    public final void handleServiceError(Exception e) {
        Logger.error("FxPlayer", "handlePlayerService()", e);
        playerService = null;
        bindPlayerService();
    }

    /**
     * Reports whether the proxy existed at the time of the call. When it did not, this starts a
     * bind but still returns false, so the caller skips its call rather than waiting.
     */
    public boolean ensureConnected() {
        boolean valid = playerService != null;
        if (!valid) bindPlayerService();
        return valid;
    }

    @Override
    public boolean isShuffle() {
        // Each forwarding method below follows this pattern and returns a fixed default when
        // unbound or when the call throws; here that default is false.
        if (ensureConnected()) {
            try {
                return playerService.isShuffle();
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
        return false;
    }

    @Override
    public void setShuffle(boolean shuffle) {
        if (ensureConnected()) {
            try {
                playerService.setShuffle(shuffle);
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
    }

    @Override
    public void setRepeat(boolean repeat) {
        if (ensureConnected()) {
            try {
                playerService.setLooping(repeat);
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
    }

    @Override
    public void pause() {
        if (ensureConnected()) {
            try {
                playerService.pause();
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
    }

    /**
     * Runs now when bound; otherwise queues under id, where a later task with the same id replaces
     * this one before the connection runs them.
     */
    public void runWhenReady(String id, Runnable runnable) {
        if (ensureConnected()) {
            runnable.run();
        } else {
            pendingTasks.put(id, runnable);
        }
    }

    public PlayerExtra getPlayExtra() {
        // Loads once from the state file; if nothing is stored, the field stays null and the file
        // is read again on the next call.
        if (playExtra == null) {
            playExtra = (PlayerExtra) ExtraStore.of(getStateFile()).get("playExtra");
        }
        return playExtra;
    }

    /**
     * The file is files/jaltalorPlatform/FxPlayerManager, and the directory is created on first use.
     */
    public File getStateFile() {
        if (cacheFile == null) {
            File file = context.getFilesDir();
            File cacheDir = new File(file, "jaltalorPlatform");
            if (!cacheDir.exists()) cacheDir.mkdirs();
            cacheFile = new File(cacheDir, "FxPlayerManager");
        }
        return cacheFile;
    }

    /**
     * Always reads the stored value, unlike getPlayExtra, and leaves the cached playExtra
     * untouched.
     */
    public PlayerExtra loadPlayExtra() {
        return (PlayerExtra) ExtraStore.of(getStateFile()).get("playExtra");
    }

    @Override
    public int getCurrentPosition() {
        // Returns the service's position, or 0 when unbound.
        if (ensureConnected()) {
            try {
                return playerService.getCurrentPosition();
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
        return 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (ensureConnected()) {
            try {
                playerService.setVolume(leftVolume, rightVolume);
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
    }

    @Override
    public Playable getCurrentPlayable() {
        if (ensureConnected()) {
            try {
                return playerService.getCurrentPlayable();
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
        return null;
    }

    @Override
    public int getPlaylistIndex() {
        if (ensureConnected()) {
            try {
                return playerService.getPlaylistIndex();
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
        // Returns 0, which is also the first index, when unbound or when the call fails.
        return 0;
    }

    @Override
    public void previous() {
        if (ensureConnected()) {
            try {
                playerService.previous();
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
    }

    @Override
    public void prependToQueue(List<Playable> playables) {
        if (ensureConnected()) {
            try {
                playerService.prependToQueue(playables);
                // The playlist is read back after the change, so the callback sees the queue as
                // the service now holds it; if that read throws, the prepend has already happened
                // but no callback is made.
                if (playlistCallback != null) {
                    playlistCallback.onPlaylistChanged(playerService.getPlaylist());
                }
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (ensureConnected()) {
            try {
                playerService.setSpeed(speed);
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
    }

    /**
     * A null list throws at hashCode before anything is stored or sent to the service.
     */
    @Deprecated
    @Override
    public void setPlaylist2(List<Playable> playables) {
        //id由Hash值生成
        playExtra = new PlayerExtra(null, String.valueOf(playables.hashCode()), (byte) 0);
        // The extra is persisted before loading, even when the service is unbound and the load is
        // skipped.
        ExtraStore.of(getStateFile()).put("playExtra", playExtra);
        // With type 0, the comparison is false, so the service receives reset=false.
        loadPlaylist(playables, playExtra.type == 9);
    }

    /**
     * Hands the list and the reset flag to the service; when unbound, the list is dropped, not
     * queued.
     */
    public final void loadPlaylist(List<Playable> playables, boolean reset) {
        if (ensureConnected()) {
            try {
                playerService.setPlaylist(playables, reset);
                if (playlistCallback != null) {
                    playlistCallback.onPlaylistChanged(playerService.getPlaylist());
                }
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
    }

    /**
     * 保存值 并设置播放列表
     *
     * @param playables  播放列表
     * @param playExtra1 播放列表对应的自定义数据
     */
    public void playWithExtra(List<Playable> playables, PlayerExtra playExtra1) {
        // The extra is cached and persisted before the list is loaded; a null playExtra1 is stored
        // and then throws at the type check below.
        playExtra = playExtra1;
        ExtraStore.of(getStateFile()).put("playExtra", playExtra);
        // The copy guarantees that the ArrayList cast below succeeds when persisting; an ArrayList
        // argument is used as is.
        if (!(playables instanceof ArrayList)) {
            playables = new ArrayList<>(playables);
        }
        // Only type 9 passes reset=true; any other type, for example 0, passes false.
        loadPlaylist(playables, playExtra.type == 9);
        // The playlist is persisted even when the service is unbound and the load was skipped.
        ExtraStore.of(getStateFile()).put("playlist", (ArrayList<Playable>) playables);
    }

    @Override
    public void setPlaybackMode(PlaybackMode mode) {
        if (ensureConnected()) {
            try {
                playerService.setPlaybackMode(mode);
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
    }

    @Override
    public int getQueueSize() {
        if (ensureConnected()) {
            try {
                // Returns the service's queue size.
                return playerService.getQueueSize();
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
        return 0;
    }

    @Override
    public int getDuration() {
        if (ensureConnected()) {
            try {
                return playerService.getDuration();
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
        return 0;
    }

    @Override
    public PlaybackMode getPlaybackMode() {
        if (ensureConnected()) {
            try {
                return playerService.getPlaybackMode();
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
        return null;
    }

    @Override
    public float getSpeed() {
        if (ensureConnected()) {
            try {
                return playerService.getSpeed();
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
        // Speed 1 is the fallback when unbound or when the call fails.
        return 1;
    }

    @Override
    public void selectIndex(int index, boolean autoPlay) {
        if (ensureConnected()) {
            try {
                playerService.playAt(index, autoPlay);
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
    }

    /**
     * Ignores null and any listener already present by equals, so each listener is notified once
     * per event.
     */
    public void addListener2(PlayerListener listener) {
        if (null == listener) {
            return;
        }
        if (!listeners.contains(listener)) {
            boolean added = listeners.add(listener);
            Logger.verbose("FxPlayerManager", "addListener() add = " + added + "   " + listener);
        }
    }

    /**
     * Removes one equal listener and logs whether anything was removed.
     */
    public void removeListener2(PlayerListener listener) {
        if (null == listener) {
            return;
        }
        boolean removed = listeners.remove(listener);
        Logger.verbose("FxPlayerManager", "removeListener() remove = " + removed + "   " + listener);
    }

    /**
     * Does nothing; listeners must be added with addListener2 to receive events.
     */
    @Override
    @Deprecated
    public void registerListener(PlayerListener listener) {
    }

    @Override
    public void play() {
        if (ensureConnected()) {
            try {
                playerService.play();
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
    }

    @Override
    public void stop() {
        if (ensureConnected()) {
            try {
                playerService.stop();
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
    }

    @Override
    public void seekTo(int position) {
        if (ensureConnected()) {
            try {
                playerService.seekTo(position);
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
    }

    @Override
    public void appendToQueue(List<Playable> playables) {
        if (ensureConnected()) {
            try {
                playerService.appendToQueue(playables);
                if (playlistCallback != null) {
                    playlistCallback.onPlaylistChanged(playerService.getPlaylist());
                }
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
    }

    @Override
    public void next() {
        if (ensureConnected()) {
            try {
                playerService.next();
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
    }

    @Override
    public boolean toggle() {
        if (ensureConnected()) {
            try {
                return playerService.toggle();
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
        return false;
    }

    @Override
    public boolean isPlaying() {
        if (ensureConnected()) {
            try {
                return playerService.isPlaying();
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
        return false;
    }

    @Override
    public int getAudioSessionId() {
        if (ensureConnected()) {
            try {
                return playerService.getAudioSessionId();
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
        return 0;
    }

    @Override
    public List<Playable> getPlaylist() {
        if (ensureConnected()) {
            try {
                return playerService.getPlaylist();
            } catch (Exception e) {
                handleServiceError(e);
            }
        }
        // Returns null, not an empty list, when unbound or when the call fails.
        return null;
    }

    /**
     * Type of the stored PlayerExtra, or 0 when none is stored.
     */
    public int getPlayType() {
        PlayerExtra extra = getPlayExtra();
        return extra != null ? extra.type : 0;
    }

    /**
     * Receives calls from the service over binder. Each method only packs its arguments into a
     * message for eventHandler, so listener code runs on the main thread rather than a binder
     * thread, in the order the calls arrive.
     */
    public class PlayerListenerStub extends PlayerCallback.Stub {

        @Override
        public boolean onTrackStart() {
            Message message = eventHandler.obtainMessage(2);
            Logger.debug("LoggerPlayerListener", "AidlPlayerListenerImpl onTrackStart() " + message);
            message.sendToTarget();
            // Reports true to the service every time, whatever the listeners return later.
            return true;
        }

        @Override
        public void onTrackStop() {
            eventHandler.obtainMessage(6).sendToTarget();
        }

        @Override
        public void onSeekComplete(int position) {
            Message message = eventHandler.obtainMessage(5);
            // arg1 carries the position to handleSeekCompleted.
            message.arg1 = position;
            message.sendToTarget();
        }

        @Override
        public void onTrackPause() {
            eventHandler.obtainMessage(8).sendToTarget();
        }

        @Override
        public void onBuffering(boolean enable) {
            // The boolean travels boxed in obj.
            eventHandler.obtainMessage(11, enable).sendToTarget();
        }

        @Override
        public void onBufferUpdate(int playlistIndex, int bufferUpdate) {
            Message message = eventHandler.obtainMessage(4);
            // arg1 and arg2 carry the two ints unchanged to the handler.
            message.arg1 = playlistIndex;
            message.arg2 = bufferUpdate;
            message.sendToTarget();
        }

        @Override
        public boolean onTrackCompletion() {
            eventHandler.obtainMessage(7).sendToTarget();
            // Reports true to the service every time.
            return true;
        }

        @Override
        public void onTrackResume() {
            eventHandler.obtainMessage(10).sendToTarget();
        }

        @Override
        public void onTrackChanged(Playable playable, boolean manual) {
            Message message = eventHandler.obtainMessage(3);
            message.obj = playable;
            // Message args are ints, so the flag is encoded as 1 or 0 and decoded by the handler's
            // arg1 != 0 test.
            message.arg1 = manual ? 1 : 0;
            message.sendToTarget();
        }

        @Override
        public void onTrackStreamError(int progress, int percent) {
            Message message = eventHandler.obtainMessage(1);
            message.arg1 = progress;
            message.arg2 = percent;
            message.sendToTarget();
        }
    }

    /**
     * 在主线程中把服务回调分发给监听者
     */
    public class PlayerEventHandler extends Handler {
        /**
         * Values of Message.what; each code selects one case in handleMessage.
         */
        static final int MESSAGE_PROGRESS = 1;
        static final int MESSAGE_TRACK_START = 2;
        static final int MESSAGE_TRACK_CHANGED = 3;
        static final int MESSAGE_BUFFER_UPDATE = 4;
        static final int MESSAGE_ON_SEEK_COMPLETED = 5;
        static final int MESSAGE_PLAY_START = 6;
        static final int MESSAGE_PLAY = 7;
        static final int MESSAGE_PAUSE = 8;
        static final int MESSAGE_WARNING_MOBILENET = 9;
        static final int MESSAGE_STOP = 10;
        static final int MESSAGE_SHUFFLE_CHANGED = 11;

        public PlayerEventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Codes without a case are ignored.
            switch (msg.what) {
                case MESSAGE_PROGRESS:
                    handleProgress(msg.arg1, msg.arg2);
                    break;
                case MESSAGE_TRACK_START:
                    handleTrackStart();
                    break;
                case MESSAGE_TRACK_CHANGED:
                    Playable playable = (Playable) msg.obj;
                    boolean manual = msg.arg1 != 0 ? true : false;
                    handleTrackChanged(playable, manual);
                    break;
                case MESSAGE_BUFFER_UPDATE:
                    handleBufferUpdate(msg.arg1, msg.arg2);
                    break;
                case MESSAGE_WARNING_MOBILENET:
                    handleMobileNet();
                    break;
                case MESSAGE_PLAY_START:
                    for (PlayerListener listener : listeners) {
                        listener.onPlayStart();
                    }
                    break;
                case MESSAGE_PLAY:
                    // The boolean that onPlay returns is discarded.
                    for (PlayerListener listener : listeners) {
                        listener.onPlay();
                    }
                    break;
                case MESSAGE_PAUSE:
                    for (PlayerListener listener : listeners) {
                        listener.onPause();
                    }
                    break;
                case MESSAGE_STOP:
                    for (PlayerListener listener : listeners) {
                        listener.onStop();
                    }
                    break;
                case MESSAGE_ON_SEEK_COMPLETED:
                    handleSeekCompleted(msg.arg1);
                    break;
                case MESSAGE_SHUFFLE_CHANGED:
                    // obj must be a Boolean; a null obj fails when it is unboxed for
                    // handleShuffleChange.
                    handleShuffleChange((Boolean) msg.obj);
                    break;
            }
        }

        private void handleShuffleChange(boolean enable) {
            for (PlayerListener listener : listeners) {
                listener.onShuffleChanged(enable);
            }
        }

        private void handleSeekCompleted(int arg1) {
            for (PlayerListener listener : listeners) {
                listener.onSeekComplete(arg1);
            }
        }

        private void handleMobileNet() {
            // Only logs; no listener is notified for this code.
            Logger.info("FxPlayerManager", "handleMobileNet() dialogActivity is Empty!!!");
        }

        private void handleProgress(int progress, int total) {
            for (PlayerListener listener : listeners) {
                listener.onProgress(progress, total);
            }
        }

        private void handleTrackStart() {
            Logger.debug("LoggerPlayerListener", "handleTrackStart() " + listeners);
            for (PlayerListener listener : listeners) {
                listener.onTrackStart();
            }
        }

        private void handleTrackChanged(Playable playable, boolean manual) {
            PlaybackSettings settings = PlaybackSettings.getInstance(context);
            // The index is fetched by a synchronous service call on the main thread and is 0 when
            // unbound; for example, an index of 4 is stored as 4.
            int currentPosition = getPlaylistIndex();
            // The position is saved before listeners run, so the preference already holds it when
            // they are called; apply updates memory now and writes to disk in the background.
            settings.preferences.edit().putInt("setting_play_list_position", currentPosition).apply();
            for (PlayerListener listener : listeners) {
                listener.onTrackChanged(playable, manual);
            }
        }

        private void handleBufferUpdate(int position, int percent) {
            for (PlayerListener listener : listeners) {
                listener.onBufferUpdate(position, percent);
            }
        }

    }
}
