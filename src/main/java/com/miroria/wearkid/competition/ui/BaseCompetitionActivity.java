/*
 * Gives competition screens a shared lifecycle. onFirstStart registers the activity as a listener
 * on the WebSocketManager singleton and makes a main-thread Handler. Unless a subclass sets the
 * skip flags first, it also pauses the shared player and requests focus through a
 * VoiceRecordController, and onDestroy undoes each of these steps. While resumed, the screen is
 * kept on for screenOnMinutes and then allowed to sleep. Back presses and rightward swipes open an
 * exit-confirmation dialog instead of closing, unless exitConfirmEnabled is false. Every
 * CommandListener callback is an empty default for subclasses to override, and isDisplayableError
 * lets them filter server error codes.
 */
package com.miroria.wearkid.competition.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;

import app.databinding.BaseViewModel;
import app.dialog.NoteExchangeDialog;
import app.context.ContextUtils;
import app.context.ToastUtils;
import app.kid.core.competition.ui.CompetitionPlayerListener;
import app.kid.core.competition.ui.ExitDialogListener;
import app.kid.core.scholar.StringIds;
import app.kid.core.socket.CommandListener;
import app.client.core.socket.WebSocketManager;
import app.client.core.socket.SocketListener;
import app.util.CommonUtils;
import shared.media.sdk.client.api.util.VoiceRecordController;
import app.player.core.PlayerListener;
import app.player.core.PlayerManager;
import app.media.session.AppLogger;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;
import com.miroria.wearkid.utils.trace.TraceConst;
import com.miroria.wearkid.websocket.Command;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseCompetitionActivity<T extends ViewDataBinding, VM extends BaseViewModel>
        extends BaseMVVMActivity<T, VM>
        implements CommandListener {

    public PlayerManager player;
    public PlayerListener playerListener;
    public VoiceRecordController focusHelper;

    /**
     * Position of the last ACTION_DOWN, reset to 0 after a swipe fires; onTouchEvent treats a 0 in
     * either coordinate as no recorded down.
     */
    public float touchDownX2;
    public float touchDownY2;
    /**
     * When true, back presses and right swipes show the exit dialog and onPostCreate turns off the
     * parent's own swipe-back; when false, both fall through to the default behavior.
     */
    public boolean exitConfirmEnabled = true;

    public NoteExchangeDialog exitDialog;

    public Window window;
    public Handler handler;
    /**
     * Pending task that clears the keep-screen-on flag, kept so that onPause can cancel it.
     */
    private Runnable screenOnTimeout;

    public boolean keepScreenOn = true;
    /**
     * Minutes the screen stays on after each onResume; 3 gives a delay of 3 * 60 * 1000 = 180000
     * ms.
     */
    public int screenOnMinutes = 3;

    public String tag = getClass().getSimpleName();
    /** True between onResume() and onPause(). */
    public boolean isResumed;
    public boolean immersiveMode;

    /**
     * Subclasses set these before calling super.onFirstStart to skip the player pause and
     * listener, or the focus request; CompetitionActivity sets focusSetupSkipped.
     */
    public boolean playerSetupSkipped = false;
    public boolean focusSetupSkipped = false;

    @Override
    public void onFirstStart() {
        window = getWindow();
        WebSocketManager commandManager = WebSocketManager.Holder.instance;
        // The shared listener list may not exist yet, so it is created on first use before this
        // activity adds itself.
        if (commandManager.listeners == null) {
            commandManager.listeners = new ArrayList<>();
        }
        commandManager.listeners.add(this);
        handler = new Handler(Looper.getMainLooper());

        if (!playerSetupSkipped) {
            player = PlayerManager.createInstance(ContextUtils.appContext);
            // Playback that is already running is paused on entry, and the playing state is
            // logged.
            boolean playing = player.isPlaying();
            CommonUtils.logInfo(pageName, "playing", playing);
            if (playing) {
                player.pause();
            }
            // The listener wraps this activity; onDestroy removes it through the same
            // playerListener reference.
            playerListener = new CompetitionPlayerListener(this);
            player.addListener2(playerListener);
        }

        if (!focusSetupSkipped) {
            // Focus taken here is released with abandonFocus in onDestroy.
            focusHelper = new VoiceRecordController();
            CommonUtils.logError(pageName, "requestFocus",
                    focusHelper.requestFocus(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // 禁用屏幕休眠
        if (window != null && keepScreenOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // 到时后恢复屏幕休眠
            handler.postDelayed(screenOnTimeout = new Runnable() {
                @Override
                public void run() {
                    AppLogger.logWarning(pageName, "clear ScreenOn Flag");
                    // Rechecked when it runs, because keepScreenOn may have been turned off during
                    // the delay.
                    if (window != null && keepScreenOn) {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                }
            }, screenOnMinutes * 60 * 1000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        // Cancels the pending timeout and drops the flag at once, so a paused screen does not keep
        // holding the display on.
        if (handler != null && screenOnTimeout != null) {
            handler.removeCallbacks(screenOnTimeout);
        }
        if (window != null && keepScreenOn) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops socket commands from reaching the activity during teardown;
        // removeCallbacksAndMessages(null) later drops every pending runnable on the handler,
        // including the screen timeout.
        ArrayList<SocketListener> listeners = WebSocketManager.Holder.instance.listeners;
        if (listeners != null) {
            listeners.remove(this);
        }
        if (player != null && playerListener != null) {
            player.removeListener2(playerListener);
        }
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (focusHelper != null) {
            focusHelper.abandonFocus(this);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The parent's swipe-back is disabled so a swipe can't close the screen without going
        // through onTouchEvent and the exit dialog.
        if (exitConfirmEnabled) {
            setSwipeBackEnable(false);// 侧滑返回
        }
    }

    @Override
    public void onBackPressed() {
        AppLogger.logDebug(pageName, "onBackPressed", exitConfirmEnabled);
        if (!exitConfirmEnabled) {
            super.onBackPressed();
            return;
        }
        onSwipeBack();
    }

    @Override
    public void onSwipeBack() {
        // The dialog is built once and reused on later back presses; each showing also sends an
        // exit-page trace labeled with the competition title string.
        if (exitDialog == null) {
            exitDialog = new NoteExchangeDialog(this, 2);
            exitDialog.listener = new ExitDialogListener(this);
        }
        exitDialog.show();
        NoteExchangeDialog.traceExitPage(getString(StringIds.star_competition));
    }

    /**
     * Removes this activity from the socket listeners before finishing, so commands stop arriving
     * between finish() and onDestroy; the second removal in onDestroy then finds nothing.
     */
    public void unregisterAndFinish() {
        ArrayList<SocketListener> listeners = WebSocketManager.Holder.instance.listeners;
        if (listeners != null) {
            listeners.remove(this);
        }
        finish();
    }

    /**
     * Detects a right swipe from the DOWN and UP positions: the horizontal move must exceed the
     * vertical one and be larger than the platform touch slop. A down at (40, 100) and an up at
     * (140, 110) give dx = 100 and dy = 10, so the exit dialog opens if 100 exceeds the slop;
     * leftward moves never trigger it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!exitConfirmEnabled) {
            return super.onTouchEvent(event);
        }
        float currentX = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX2 = currentX;
                touchDownY2 = event.getY();
                break;
            case MotionEvent.ACTION_UP: {
                if (touchDownX2 == 0 || touchDownY2 == 0) {
                    break;
                }
                float moveDistanceX = currentX - touchDownX2;
                float moveDistanceY = event.getY() - touchDownY2;
                if (Math.abs(moveDistanceX) > Math.abs(moveDistanceY)) {
                    if (moveDistanceX > ViewConfiguration.get(this).getScaledTouchSlop()) {
                        AppLogger.logWarning(pageName, "触发右滑退出");
                        // Reset so that a later UP without a new DOWN is ignored; returning true
                        // consumes the event.
                        touchDownX2 = touchDownY2 = 0;
                        onSwipeBack();
                        return true;
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Empty defaults for the CommandListener callbacks; subclasses override only the ones they
     * handle.
     */
    @Override
    public void onOpen() {

    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onClose() {

    }

    @Override
    public void onOtherOffline(String reason) {

    }

    @Override
    public void onOtherBackOffline(String reason) {

    }

    @Override
    public void onNetworkError(Throwable e) {

    }

    @Override
    public void onServerError(int code, String msg) {

    }

    @Override
    public void onCommandError(String commandName, int code) {

    }

    @Override
    public void onGameEnd(Command.GameEndData data) {

    }

    @Override
    public void onStageEnd(int nextQuestionIndex, long stageWinUid, HashMap<String, Integer> scores) {

    }

    @Override
    public void onOpponentAnswered(long opponentUid, boolean answered) {

    }

    @Override
    public void onRawMessage(String rawMessage) {

    }

    @Override
    public void onReconnectSuccess(Command.ReconnectData data) {

    }

    @Override
    public void onProgress(int position, int duration) {
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onMatchError(int code, String message) {

    }

    @Override
    public void onWaitingMatch(int waitSeconds, int totalSeconds) {

    }

    @Override
    public void onMatchSuccess(String roomId) {

    }

    @Override
    public void onGameStart(String gameId, int status) {

    }

    /**
     * Returns true only for the six listed codes; CompetitionActivity toasts the server message
     * only for these.
     */
    public boolean isDisplayableError(int code) {
        return code == 40011
                || code == 40012
                || code == 40013
                || code == 40014
                || code == 40016
                || code == 40019;
    }

    /**
     * Sends the VIP-opening trace event, starts the VIP activity by class name with request code
     * 2103 and an OrderTrackPageLocation under KEY_EXTRA, and shows a toast at the same time.
     */
    public void openVipPage() {
        int traceTitle = TraceConst.NonType.COMPETITION_OPEN_VIP.metaId();
        String itemId = TraceConst.NonType.COMPETITION_OPEN_VIP.serviceId();
        CommonUtils.sendEventWithTag(traceTitle, itemId);
        Intent intent = new Intent();
        intent.setClassName(this, "com.miroria.wearkid.ui.vip.openvip.OpenVipActivity");
        intent.putExtra("KEY_EXTRA", new OrderTrackPageLocation("roompk"));
        startActivityForResult(intent, 2103);
        ToastUtils.showToast("开通会员方可\n享受更多抢答机会", Toast.LENGTH_SHORT);
    }
}
