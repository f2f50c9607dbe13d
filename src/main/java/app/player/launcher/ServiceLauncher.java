/*
 * Starts the playback service with an explicit intent that carries a caller-chosen action, through
 * a lazily created shared instance.
 */
package app.player.launcher;

import android.content.Context;
import android.content.Intent;

import com.jaltalor.platform.player.audio.core.local.PlayerService;

/**
 * 启动播放服务相关操作包装
 */

public final class ServiceLauncher {
    public static ServiceLauncher instance;
    public Class<? extends PlayerService> serviceClass = PlayerService.class;
    public Context context;

    public ServiceLauncher(Context context) {
        this.context = context;
    }

    /**
     * Not synchronized; the first context passed is kept, and later ones are ignored.
     */
    public static ServiceLauncher getInstance(Context context) {
        if (instance == null) {
            instance = new ServiceLauncher(context);
        }
        return instance;
    }

    /**
     * 操作启动
     *
     * @param actionName 操作名称
     */
    public void startAction(String actionName) {
        Intent intent = new Intent(actionName);
        // Setting serviceClass to null makes startAction do nothing; otherwise the action is
        // delivered to that service class.
        if (null == serviceClass) {
            intent = null;
        } else {
            intent.setClass(context, serviceClass);
        }
        if (null != intent) {
            try {
                context.startService(intent);
            } catch (Exception e) {
                // Start failures are only printed.
                e.printStackTrace();
            }
        }
    }
}
