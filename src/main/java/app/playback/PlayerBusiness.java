/*
 * Lazy singleton that starts player setup and offers static readers for what playback listeners
 * store in the "name_play_list" preferences: the last album, the saved playlist and the last track
 * id. init stores the application, then, only in the main process and while initialized is false,
 * asks the player to run InitPlayerTask once it is ready.
 */
package app.playback;

import android.app.Application;

import app.context.JsonUtils;
import app.context.SpUtils;
import app.player.core.PlayerManager;
import app.util.CommonUtils;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import java.util.List;

public class PlayerBusiness {
    /**
     * Set by init; InitPlayerTask uses it to create the player, so init must run first.
     */
    public static Application application;
    public static PlayerBusiness instance;
    public boolean initialized = false;

    public synchronized static PlayerBusiness getInstance() {
        if (instance == null) {
            instance = new PlayerBusiness();
        }
        return instance;
    }

    public static AlbumInfo getLastPlayAlbum() {
        SpUtils sp = SpUtils.getInstance("name_play_list");
        String albumString = sp.preferences.getString("key_last_play_album", "");
        // When nothing is stored, the empty string is passed to fromJson.
        return JsonUtils.fromJson(AlbumInfo.class, albumString);
    }

    public static List<Playable> getPlayList() {
        SpUtils sp = SpUtils.getInstance("name_play_list");
        String playListString = sp.preferences.getString("key_play_list", "");
        return JsonUtils.fromJsonList(Playable.class, playListString);
    }

    public static String getLastPlayId() {
        return SpUtils.getInstance("name_play_list")
                .preferences.getString("key_last_id", "");
    }

    /**
     * 初始化播放服务.
     * 仅在主进程中且尚未初始化时注册播放监听.
     */
    public synchronized void init(Application application) {
        PlayerBusiness.application = application;
        CommonUtils.logInfo("PlayerBusiness", "init: !!!");
        // Reads instance rather than this, so the singleton must already exist, through
        // getInstance, before init is called.
        if (CommonUtils.isMainProcess(application) && !instance.initialized) {
            instance.initPlayListener();
        }
    }

    /**
     * 初始化播放监听
     */
    private void initPlayListener() {
        CommonUtils.logInfo("PlayerBusiness", "initPlayListener: ");
        PlayerManager.createInstance(application)
                .runWhenReady("playerBusiness", new InitPlayerTask(this));
    }
}
