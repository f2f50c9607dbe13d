/*
 * Maps NLU intent names to the action classes that handle them, and builds on first use the
 * platform bridge and player control that those actions reach through the shared instance. The
 * constructor fills the intent table by calling registerActions with groups of intent strings
 * followed by handler classes. Each intent maps to an array holding those classes in the order
 * given. Implementation classes for XiaoyaOs and PlayerControl come in through static setters and
 * are created by AppConfig.newInstance on first request, after which the stored object is
 * returned.
 */
package app.nlu;

import android.util.Log;

import app.nlu.action.PlainTextAction;
import app.nlu.action.SubscribeAction;
import app.nlu.action.XiaoyaOsAction;
import nlu.action.base.DeferredNluAction;
import nlu.action.base.IgnoredNluAction;
import nlu.action.media.AlbumPlayAction;
import nlu.action.media.PlayRadioAction;
import app.nlu.action.play.FastBackwardAction;
import app.nlu.action.play.FastForwardAction;
import app.nlu.action.play.FastToAction;
import app.nlu.action.play.NextAction;
import app.nlu.action.play.PauseAction;
import app.nlu.action.play.PlayAction;
import app.nlu.action.play.PlayModeAction;
import app.nlu.action.play.PlaySkipAction;
import app.nlu.action.play.PreviousAction;
import nlu.action.volume.SetVolumeAction;
import nlu.action.volume.VolumeDownFullAction;
import nlu.action.volume.VolumeDownStepAction;
import nlu.action.volume.VolumeUpFullAction;
import nlu.action.volume.VolumeUpStepAction;
import util.log.LogMarker;
import nlu.request.DefaultRequestSigner;
import nlu.request.RequestSigner;

import app.config.AppConfig;

import com.jaltalor.platform.http.bean.xiaoyaos.NluEntity;

import java.io.Closeable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;

public class NluDispatcher {
    /**
     * Holder idiom: the JVM initialises this class, and so builds the dispatcher, only when
     * instance is first read. Every action class in this package reaches the player and platform
     * through this field.
     */
    public static class DispatcherHolder {
        public static final NluDispatcher instance = new NluDispatcher();
    }

    /** The name NluInterceptActivity uses for DispatcherHolder. */
    public static class Holder {
        /**
         * Refers to the same object as DispatcherHolder.instance, not a second dispatcher. Reading
         * it initialises DispatcherHolder first.
         */
        public static final NluDispatcher INSTANCE = DispatcherHolder.instance;
    }
    /**
     * Only has an effect before getXiaoyaOs has built an object, because the built object is
     * cached in xiaoyaOs and never replaced.
     */
    public static void setXiaoyaOsClass(Class<? extends XiaoyaOs> clazz) {
        NluDispatcher.xiaoyaOsClass = clazz;
    }
    public static void setPlayerClass(Class<? extends PlayerControl> clazz) {
        NluDispatcher.playerClass = clazz;
    }

    public Closeable pendingRequest;
    public RequestSigner.Credentials credentials;
    public RequestSigner requestSigner;
    /**
     * Maps an intent name to its handler classes. Every intent registered in one registerActions
     * call shares the same array object.
     */
    public Map<String, Class<?>[]> actionClasses;
    public static Class<? extends XiaoyaOs> xiaoyaOsClass;
    public XiaoyaOs xiaoyaOs;
    public static Class<? extends PlayerControl> playerClass;
    public PlayerControl player;

    public LogMarker listener = new LogMarker() {

    };

    public NluDispatcher() {
        actionClasses = new HashMap<>();
        if (null == requestSigner) {
            requestSigner = new DefaultRequestSigner();
        }
        /// 播放指定内容
        registerActions("play", "play_random", "change","play_children_song","play_children_song_without_slot","play_children_song_random","dislike_playing", AlbumPlayAction.class, PlaySkipAction.class, XiaoyaOsAction.class,PlainTextAction.class);
        /// 选中播放
        registerActions("select", PlaySkipAction.class);
        /// 恢复播放
        registerActions("resume", PlaySkipAction.class, PlayAction.class);
        /// 暂停播放
        registerActions("stop", "pause", PauseAction.class);
        /// 播放电台
        registerActions("play_radio", "play_radio_random", PlayRadioAction.class);
        /// 上一首
        registerActions("previous", PreviousAction.class);
        /// 下一首
        registerActions("next", NextAction.class);
        /// 快进
        registerActions("fast_forward", FastForwardAction.class);
        /// 快退
        registerActions("fast_backward", FastBackwardAction.class);
        /// 快进到
        registerActions("fast_to", FastToAction.class);
        registerActions("single_other", PlainTextAction.class);
        /// 订阅、收藏
        registerActions("subscribe", "collect", "delete_subscription", "delete_collection", SubscribeAction.class);
        /// 设置播放模式
        registerActions("set_play_mode", "set_play_order", PlayModeAction.class);
        registerActions("up_volume", VolumeUpStepAction.class);
        registerActions("down_volume", VolumeDownStepAction.class);
        registerActions("mute", VolumeDownFullAction.class);
        registerActions("unmute", VolumeUpFullAction.class);
        registerActions("set_volume", SetVolumeAction.class);
        registerActions("return", IgnoredNluAction.class);

        registerActions("return_home", DeferredNluAction.class);

    }

    /** 字符串参数为意图名，Class 参数为对应的处理类 */
    public final void registerActions(Object... classes) {
        // Duplicate intent strings within one call collapse into one entry. The LinkedHashSet
        // keeps handler classes in argument order and drops repeats. Arguments that are neither a
        // String nor a Class are ignored.
        HashSet<String> intents = new HashSet<>();
        LinkedHashSet<Class<?>> actions = new LinkedHashSet<>();
        for (Object cls : classes) {
            if (cls instanceof String) {
                intents.add((String) cls);
            } else if (cls instanceof Class) {
                actions.add((Class<?>) cls);
            }
        }
        Class<?>[] actionArray = new Class<?>[actions.size()];
        actions.toArray(actionArray);

        // put overwrites, so registering an intent again in a later call replaces its handlers
        // instead of adding to them. A call with no strings registers nothing.
        for (String intent : intents) {
            actionClasses.put(intent, actionArray);
        }
    }

    /**
     * Returns null when the response or its output speech is missing. Otherwise it returns the
     * speech text, which may itself be null.
     */
    public final String getSpeechText(NluEntity.Response response) {
        if (response == null) {
            return null;
        }
        if (response.getOutputSpeech() == null) {
            return null;
        } else {
          return response.getOutputSpeech().getText();
        }
    }

    /**
     * Builds the bridge from xiaoyaOsClass on first use and caches it. It returns null with a
     * warning when no class is set or construction yields null, and it tries to construct again on
     * the next call.
     */
    public XiaoyaOs getXiaoyaOs() {
        if (xiaoyaOs == null) {
            if (xiaoyaOsClass != null) {
                xiaoyaOs = (XiaoyaOs) AppConfig.newInstance(xiaoyaOsClass);
            }
        }
        if (xiaoyaOs == null) {
            Log.w("NluDispatcher", "startNlu() xiaoyaOSHolder is Null.");
            return null;
        }
        return xiaoyaOs;
    }

    /**
     * Never returns null, because it falls back to NoopPlayerControl. That fallback is cached, so
     * a player class set after the first fallback is not picked up.
     */
    public PlayerControl getPlayer() {
        if (player == null) {
            if (playerClass != null) {
                player = (PlayerControl) AppConfig.newInstance(playerClass);
            }
        }
        if (player == null) {
            player = new NoopPlayerControl();
        }
        return player;
    }
}
