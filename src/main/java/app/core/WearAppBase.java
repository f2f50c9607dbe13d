/*
 * Application base that wires up the app at startup. onCreate sets up logging, context access,
 * activity tracking, the home-key receiver, the player classes and an Rx error handler. It then
 * applies flavor settings, starts the init tasks and the network listener, and finally sets up
 * screen density. initFlavorApp and addTasks can be overridden; initTaskDispatcher runs
 * TaskDispatcher.init before addTasks, and addTasks also schedules a second batch of tasks for the
 * first time the main thread goes idle.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.os.MessageQueue;

import androidx.multidex.MultiDexApplication;

import com.miroria.wearkid.business.NetworkChangedBusiness;
import com.miroria.wearkid.core.imageloader.WearAppGlide;

import app.context.ActivityTracker;
import app.context.ContextUtils;
import app.context.ScreenDensityUtil;
import app.context.ToastUtils;
import app.http.HttpClients;
import app.init.tasks.ConfigInitTask;
import app.init.tasks.CryptoInitTask;
import app.init.tasks.DebugInitTask;
import app.init.tasks.DeviceInitTask;
import app.init.tasks.HttpProxyInitTask;
import app.init.tasks.LoginInitTask;
import app.init.tasks.PrefetchInitTask;
import app.init.tasks.StatisticsConfigTask;
import app.init.tasks.UmengInitTask;
import app.media.PlaybackSettings;
import app.media.exo.ExoMediaPlayerFactory;
import app.media.session.AppLogger;
import app.nlu.NluDispatcher;
import app.playback.BackgroundPlayBusiness;
import app.playback.CompositePlayerListener;
import app.playback.PlayInterceptor;
import app.task.TaskDispatcher;
import app.util.CommonUtils;
import app.voice.nlu.NluSkillHandler;
import app.voice.nlu.PlayerControlImpl;
import util.log.DebugLog;

import io.reactivex.functions.Consumer;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public abstract class WearAppBase extends MultiDexApplication {

    public final void initScreenAdapter(){
        Context context = getApplicationContext();
        ScreenDensityUtil.init(context);
        ScreenDensityUtil.updateDensity2(context.getResources());
    }

    public final void initTasksAndNetwork() {
        initTaskDispatcher();
        NetworkChangedBusiness.getInstance().register();
    }

    public void initFlavorApp() {
        AppLogger.logInfo("WearApp", "partnerFlavor", "initFlavorApp");
        DebugLog.enabled = false;
        NluDispatcher.setXiaoyaOsClass(NluSkillHandler.class);
        NluDispatcher.setPlayerClass(PlayerControlImpl.class);

        // Defaults to false, so if the service is missing or the check throws, no low-memory
        // limits are applied.
        boolean lowRam = false;
        try {
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                lowRam = activityManager.isLowRamDevice();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // On a low-RAM device the image loader is switched to low-device mode with 2 threads, and
        // HTTP is capped at 32 concurrent requests.
        if (lowRam) {
            WearAppGlide.setLowDevice(true);
            HttpClients.setMaxRequests(32);
            WearAppGlide.setThreadCount(2);
        }

        SwipeBackActivity.setGlobalSwipeBackEnabled(true);
    }

    /**
     * init must come before getInstance and addTasks, because the idle handler added in addTasks
     * throws if init has not run.
     */
    public final void initTaskDispatcher() {
        TaskDispatcher.init(this);
        TaskDispatcher taskDispatcher = TaskDispatcher.getInstance();
        addTasks(taskDispatcher);
        taskDispatcher.start();
    }

    /**
     * Returns the dispatcher it was given after adding seven tasks to it. initTaskDispatcher
     * starts that dispatcher afterwards.
     */
    public TaskDispatcher addTasks(TaskDispatcher taskDispatcher) {
        taskDispatcher.addTask(new PrefetchInitTask());
        taskDispatcher.addTask(new LoginInitTask());
        taskDispatcher.addTask(new CryptoInitTask());
        taskDispatcher.addTask(new DebugInitTask());
        taskDispatcher.addTask(new HttpProxyInitTask());
        taskDispatcher.addTask(new StatisticsConfigTask());
        taskDispatcher.addTask(new ConfigInitTask());

        // Looper.myQueue is the calling thread's queue, which is the main thread when called from
        // onCreate, so the handler fires once that thread has no pending messages.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                CommonUtils.logInfo("WearApp", "main thread idle, create task dispatcher again and execute task");
                if (!TaskDispatcher.initialized) {
                    throw new RuntimeException("must call TaskDispatcher.init first");
                }
                TaskDispatcher idleDispatcher = new TaskDispatcher();
                idleDispatcher.addTask(new DeviceInitTask());
                idleDispatcher.addTask(new UmengInitTask());
                idleDispatcher.start();
                // Returning false removes the handler, so this second dispatcher is built and
                // started only once.
                return false;
            }
        });
        return taskDispatcher;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppLogger.init(this);
        AppLogger.logInfo("WearApp", "App启动 pid:", android.os.Process.myPid(), "，channel:",
                "partnerFlavor", "，version:", AppLogger.getVersionName(this));
        ContextUtils.init(this);
        ActivityTracker.getInstance().register(this);
        BackgroundPlayBusiness.getInstance().registerHomeKeyReceiver();

        AppLogger.registerInterceptor(PlayInterceptor.class);
        AppLogger.registerListener(CompositePlayerListener.class);
        PlaybackSettings.playerFactoryClass = ExoMediaPlayerFactory.class;
        PlaybackSettings.setDebugMode(true);

        // The handler only logs the error message and does not rethrow.
        AppLogger.setRxErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                CommonUtils.logInfo("WearApp",
                        new StringBuilder("RxJava accept multi error, just ignore, message = ").append(throwable.getMessage()).toString());
            }
        });

        // initFlavorApp runs before initTasksAndNetwork, so its limits are already in place when
        // the tasks start.
        initFlavorApp();
        initTasksAndNetwork();
        ToastUtils.setTextSize(26);

        initScreenAdapter();
    }
}
