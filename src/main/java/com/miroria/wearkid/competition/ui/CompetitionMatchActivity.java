/*
 * Runs the matchmaking screen for a quiz contest. On first start it reads the CompetitionUser from
 * the intent, fills the left player panel, observes the view model's room data, sends a match
 * command over the shared WebSocketManager and starts the background animator. Socket callbacks
 * then move the screen between states: onWaitingMatch starts a one-second countdown on handler2,
 * onMatchSuccess fetches room data, and onGameStart passes a clone of roomData and the questions
 * field to CompetitionActivity. Timeouts, errors and returning results reset the start button so
 * startMatch can send again. The matching flag marks an outstanding match command, and onDestroy
 * tears down handler2, the animator and the shared socket.
 */
package com.miroria.wearkid.competition.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.BaseViewModel;
import app.history.data.RoomData;
import app.image.ImageLoader;
import app.client.core.competition.match.CompetitionViewModel;
import app.client.core.competition.match.HeadClickListener;
import app.client.core.competition.match.MatchObserver;
import app.client.core.competition.match.MatchSuccessRunnable;
import app.client.core.competition.match.RetryClickListener;
import app.taldaro.room.DrawableIds;
import app.taldaro.room.LayoutRes;
import app.taldaro.room.ResourceIds;
import app.taldaro.room.StringRes;
import app.taldaro.room.binding.CompetitionMatchBaseBinding;
import app.client.core.socket.SocketListener;
import app.client.core.socket.WebSocketManager;
import app.context.ActivityTracker;
import app.context.ThrottledClickListener;
import app.context.ToastUtils;
import app.util.trace.TraceParams;
import app.util.CommonUtils;
import app.media.session.AppLogger;

import androidx.lifecycle.ViewModelProvider;
import com.bumptech.glide.Glide;

import com.miroria.wearkid.core.http.api.entity.taldaro.AnswerBean;
import com.miroria.wearkid.core.http.api.entity.taldaro.CompetitionUser;
import com.miroria.wearkid.utils.trace.TraceConst;
import com.miroria.wearkid.websocket.Command;

import okhttp3.WebSocket;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 超级学者匹配页面
 */
public class CompetitionMatchActivity extends BaseCompetitionActivity {

    public CompetitionUser currentUser;
    public RoomData roomData;
    /**
     * Starts at 10 and is replaced by the server's total whenever onWaitingMatch arrives.
     */
    public int matchWaitSeconds = 10;
    /**
     * Seconds left on the start button; set by startCountdown and lowered by one on each handler2
     * tick until it reaches 0.
     */
    public int countdown;
    public ArrayList<AnswerBean.RoundBean.QuestionsBean> questions;
    /**
     * 是否已经开始匹配了
     */
    public boolean matching;
    /**
     * Set to true by onReconnectSuccess just before room data is fetched again for the reconnected
     * room.
     */
    public boolean reconnecting;
    /***重连指令**/
    public Command.ReconnectData reconnectData;


    /**
     * Main-thread ticker: each message lowers countdown and posts a new message with the same what
     * one second later, so one chain runs until countdown hits 0. A what of 2 selects the end-load
     * text and any other value selects the matching text. Callers remove pending messages before
     * starting a chain, because two live chains would each decrement every second.
     */
    public final Handler handler2 = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            // At zero the chain ends without reposting: matching is cleared so leaving sends no
            // cancelMatch, pending callbacks are dropped, and the button becomes a retry button
            // driven by RetryClickListener.
            if (countdown == 0) {

                //渐隐遮罩
                matching = false;
                AppLogger.info(tag, "matchTimeout");
                stopBackgroundAnimation();
                handler2.removeCallbacksAndMessages(null);
                ((CompetitionMatchBaseBinding) binding).startText.setBackgroundResource(DrawableIds.btn_normal_convert_yellow);
                ((CompetitionMatchBaseBinding) binding).startText.setText(StringRes.competition_match_timeout_retry);
                ((CompetitionMatchBaseBinding) binding).startText.setTextColor(Color.parseColor("#FF73341C"));
                showMatchStatus(StringRes.competition_match_timeout);

                ((CompetitionMatchBaseBinding) binding).matchSpace.setVisibility(View.VISIBLE);
                ((CompetitionMatchBaseBinding) binding).startText.setOnClickListener(new RetryClickListener(CompetitionMatchActivity.this));
                return;
            }
            countdown--;
            ((CompetitionMatchBaseBinding) binding).startText.setText(MessageFormat.format(getString(msg.what == 2 ? StringRes.competition_match_end_load : StringRes.competition_matching_time), countdown >= 10 ? String.valueOf(countdown) : "0" + countdown));
            handler2.sendMessageDelayed(Message.obtain(handler2, msg.what), 1000);
        }
    };

    /**
     * Puts the user under "competition_user", the key onFirstStart reads back with
     * getSerializableExtra.
     */
    public static void start(Activity activity, CompetitionUser item) {
        Intent intent = new Intent(activity, CompetitionMatchActivity.class);
        intent.putExtra("competition_user", item);
        activity.startActivity(intent);
    }

    @Override
    public List<TraceParams> getTraceItems() {
        return TraceConst.PageMateId.PAGE_COMPETITION_MATCH.toTracePageList();
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(CompetitionViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_competition_match;
    }

    /**
     * 收到游戏开始的指令
     */
    @Override
    public void onGameStart(String gameId, int status) {
        // Any user-detail screen on top is closed first. roomData is cloned and the field cleared,
        // so a second game-start call finds null, shows an error toast and finishes instead of
        // launching again.
        AppLogger.info(tag, "gameStart", gameId, status);
        closeUserDetail();
        RoomData cloneRoomData = null;
        if (roomData == null)
            CommonUtils.logError(tag, "mRoomData is null");
        else
            cloneRoomData = roomData.clone();
        roomData = null;
        if (cloneRoomData == null) {
            ToastUtils.showShortRes(StringRes.tip_load_more_error);
            finish();
            return;
        }

        //开始答题
        handler2.removeCallbacksAndMessages(null);
        // Pending countdown ticks and any posted MatchSuccessRunnable were dropped just above, so
        // none fire after the contest screen opens with the cloned room's players, id and answer
        // timeout.
        CompetitionActivity.startWithRoom(
                CompetitionMatchActivity.this,
                questions,
                cloneRoomData.getPlayers(),
                cloneRoomData.getRoom_id(),
                cloneRoomData.getAnswer_timeout()
        );
    }

    @Override
    public void onFirstStart() {
        // The screen finishes at once if the intent or its user is missing. Past that point
        // currentUser is non-null, which unregisterAndFinish, startMatch and onActivityResult rely
        // on.
        super.onFirstStart();

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        currentUser = (CompetitionUser) intent.getSerializableExtra("competition_user");

        if (currentUser == null) {
            finish();
            return;
        }

        ((CompetitionMatchBaseBinding) binding).leftName.setText(currentUser.getNick_name());

        ((CompetitionMatchBaseBinding) binding).leftTitle.setText(currentUser.getAchievement_title_name());

        // The avatar loads only for a non-empty URL, with a placeholder chosen from the user's
        // sex; the title badge below loads only for a non-empty path.
        if (!TextUtils.isEmpty(currentUser.getLogo_pic())) {
            ((ImageLoader) ImageLoader.getInstance()).loadImage(this, currentUser.getLogo_pic(), ImageLoader.getPlaceholderRes(currentUser.getSex()), ((CompetitionMatchBaseBinding) binding).leftHead);
        }

        if (!TextUtils.isEmpty(currentUser.getAchievement_title_img_path())) {
            ((ImageLoader) ImageLoader.getInstance()).loadImage(this, currentUser.getAchievement_title_img_path(), -1, ((CompetitionMatchBaseBinding) binding).matchTop);
        }

        ((CompetitionMatchBaseBinding) binding).leftHead.setOnClickListener(new HeadClickListener(CompetitionMatchActivity.this));

        ((CompetitionViewModel) viewModel).roomLiveData.observe(this, new MatchObserver(this));

        //发送匹配指令
        WebSocketManager.Holder.instance.send(Command.match(currentUser.getUser_id()));

        ((CompetitionMatchBaseBinding) binding).matchBackground.setVisibility(View.VISIBLE);
        //开始渐显遮罩
        ObjectAnimator animator = ((CompetitionMatchBaseBinding) binding).matchBackground.animator;
        if (animator != null) animator.start();
        // Set after the match command is sent, so unregisterAndFinish knows to send cancelMatch.
        matching = true;
    }

    /**
     * 销毁界面
     */
    @Override
    public void unregisterAndFinish() {
        // Sends cancelMatch only while matching is true, then removes this screen from the socket
        // listener list so it receives no further callbacks before finishing.
        CommonUtils.logInfo(tag, "onInterruptFinish");

        //如果已经给服务器发送了匹配的指令，退出界面的时候取消匹配
        if (matching) {
            WebSocketManager.Holder.instance.send(Command.cancelMatch(currentUser.getUser_id()));
        }

        CommonUtils.sendEventNow(0);

        ArrayList<SocketListener> listeners = WebSocketManager.Holder.instance.listeners;
        if (listeners != null) {
            listeners.remove(this);
        }
        finish();
    }

    @Override
    public void onNetworkError(Throwable error) {
        // The network toast is shown only while the screen is resumed.
        if (isResumed)
            ToastUtils.showLongRes(StringRes.tip_please_check_net_state);
    }

    /**
     * Reconnects are ignored while CompetitionActivity is on top or when the room id is empty.
     * Otherwise the data is stored, matching is cleared so leaving sends no cancelMatch,
     * reconnecting is set and room data is fetched for that room.
     */
    @Override
    public void onReconnectSuccess(Command.ReconnectData data) {
        //正在答题界面，重连成功不处理

        if (isCompetitionOnTop()) {
            AppLogger.debug(tag, "正在答题中，重连成功了，匹配页不处理");
            return;
        }

        if (TextUtils.isEmpty(data.getRoom_id())) {
            AppLogger.debug(tag, "重连指令，roomId is empty，不处理");
            return;
        }

        AppLogger.info(tag, "reconnectSuccess，重进");
        reconnectData = data;
        matching = false;
        reconnecting = true;
        ((CompetitionViewModel) viewModel).fetchRoomData(data.getRoom_id());
    }

    @Override
    public void onMatchError(int code, String message) {
        CommonUtils.logError(tag, "error", code, message);
        // Any error ends the outstanding match, so a later exit sends no cancelMatch.
        if (matching) matching = false;
        // This branch returns before the toast and finish checks below, leaving the screen open
        // with the start button restored.
        if (code == 40012) { //未开通学者特权
            openVipPage();
            resetMatchButton();
            return;
        }

        // The toast needs both a resumed screen and a code accepted by isDisplayableError. Codes
        // 40019, 40016 and 40013 then close the screen, after any toast.
        if (isResumed && isDisplayableError(code))
            ToastUtils.showToast(message, Toast.LENGTH_SHORT);

        if (code == 40019
                || code == 40016
                || code == 40013) {
            finish();
        }
    }

    /**
     * Finishes the top activity only when its class is exactly CompetitionUserDetailActivity,
     * since equals does not match subclasses, and only if it is not already finishing.
     */
    public final void closeUserDetail() {
        Activity topActivity = ActivityTracker.getInstance().getTopActivity();
        if (topActivity != null && topActivity.getClass().equals(CompetitionUserDetailActivity.class) &&
                !topActivity.isFinishing()) {
            AppLogger.debug(tag, "关闭 UserDetailActivity");
            topActivity.finish();
        }
    }

    /**
     * 显示匹配状态
     */
    public final void showMatchStatus(int stringId) {
        ((CompetitionMatchBaseBinding) binding).rightName.setText("");
        ((CompetitionMatchBaseBinding) binding).rightName.setVisibility(View.GONE);
        // rightName is cleared and hidden, and rightTitle gets new constraints: vertically between
        // the left name's top and the left title's bottom, and horizontally centred on the right
        // head. The status text thus sits where the opponent's name and title would be.
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topToTop = ResourceIds.competition_match_player_left_name;
        lp.bottomToBottom = ResourceIds.competition_match_player_left_title;
        lp.endToEnd = lp.startToStart = ResourceIds.competition_match_player_right_head;
        ((CompetitionMatchBaseBinding) binding).rightTitle.setLayoutParams(lp);
        ((CompetitionMatchBaseBinding) binding).rightTitle.setText(stringId);
    }

    /**
     * 开始倒数计时
     */
    public final void startCountdown(int maxCount, int msgWhat, String showText) {
        // The starting value shows at once and the first tick comes one second later. Example:
        // maxCount 15 shows 15, then "14" after one second. msgWhat is carried through every
        // repost and picks the text format.
        countdown = maxCount;
        ((CompetitionMatchBaseBinding) binding).startText.setText(MessageFormat.format(showText, countdown));
        handler2.sendMessageDelayed(Message.obtain(handler2, msgWhat), 1000);
    }

    @Override
    public void onWaitingMatch(int waitSeconds, int totalSeconds) {
        // Both message codes 1 and 2 are removed before restarting, so only one chain counts down,
        // and it uses code 1 for the matching text.
        matchWaitSeconds = totalSeconds;
        AppLogger.info(tag, "等待匹配", countdown, totalSeconds);
        handler2.removeMessages(1);
        handler2.removeMessages(2);
        startCountdown(waitSeconds, 1, getString(StringRes.competition_matching_time));
    }

    @Override
    public void onMatchSuccess(String roomId) {
        // matching is cleared whether or not a room id came with the result; an empty id finishes
        // the screen.
        matching = false;
        closeUserDetail();
        if (!TextUtils.isEmpty(roomId)) {
            CommonUtils.logError(tag, "匹配成功");
            closeUserDetail();
            stopBackgroundAnimation();
            ((CompetitionMatchBaseBinding) binding).startText.setText(StringRes.competition_match_success);
            ((CompetitionMatchBaseBinding) binding).startText.setBackgroundResource(DrawableIds.shape_competition_match_btn);
            ((CompetitionMatchBaseBinding) binding).startText.setTextColor(Color.WHITE);
            if (exitDialog != null && exitDialog.isShowing()) {
                exitDialog.dismiss();
            }
            // The MatchSuccessRunnable runs on handler2 one second later, so
            // removeCallbacksAndMessages in onGameStart, resetMatchButton or onDestroy cancels it
            // if it has not yet run.
            handler2.postDelayed(new MatchSuccessRunnable(this), 1000);
            ((CompetitionViewModel) viewModel).fetchRoomData(roomId);
        } else {
            CommonUtils.logError(tag, "匹配失败 roomId is empty");
            finish();
        }
    }

    @Override
    public void onOpen() {
        // Only logs the current matching flag; no state changes on open.
        AppLogger.info(tag, "onOpen isMatching", matching);
    }

    /**
     * 开始匹配
     */
    public static void startMatch(CompetitionMatchActivity activity) {
        // matching is set before the state check, so it stays true even on the reconnect branch,
        // where no match command is sent and only a wait toast appears.
        activity.matching = true;

        if (WebSocketManager.Holder.instance.connectState == 15) {
            AppLogger.debug(activity.tag, "startMatch reConnect");
            WebSocketManager.Holder.instance.reconnect();
            ToastUtils.showLongRes(StringRes.tip_please_wait);
        } else {

            //开始匹配动画
            ((CompetitionMatchBaseBinding) activity.binding).matchBackground.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ((CompetitionMatchBaseBinding) activity.binding).matchBackground.animator;
            if (animator != null) animator.start();
            // Old countdown ticks are dropped before the match is resent. The button's listener is
            // removed until a timeout or reset installs a new one.
            activity.handler2.removeCallbacksAndMessages(null);

            WebSocketManager.Holder.instance.send(Command.match(activity.currentUser.getUser_id()));

            ((CompetitionMatchBaseBinding) activity.binding).startText.setBackgroundResource(DrawableIds.shape_competition_match_btn);
            ((CompetitionMatchBaseBinding) activity.binding).startText.setText(StringRes.competition_matching);
            ((CompetitionMatchBaseBinding) activity.binding).startText.setTextColor(Color.WHITE);
            ((CompetitionMatchBaseBinding) activity.binding).startText.setOnClickListener(null);

            ((CompetitionMatchBaseBinding) activity.binding).matchSpace.setVisibility(View.GONE);

            activity.showMatchStatus(StringRes.competition_matching_text);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 12, an optional key_open_vip flag opens the VIP page. A result of 13 with
        // data copies the new badge and title into currentUser and the left panel, and increments
        // its victory count.
        if (requestCode == 12) {
            AppLogger.info(tag, "从抢答页面回来刷新UI", resultCode);

            if (data != null) {
                boolean openVip = data.getBooleanExtra("key_open_vip", false);
                AppLogger.info(tag, "从抢答页面回来 openVIP", openVip);
                if (openVip) openVipPage();
            }

            //如果有战胜该玩家，更新其头衔数
            if (resultCode == 13 && data != null) {
                String imgPath = data.getStringExtra("key_upgrade_img");
                String title = data.getStringExtra("key_title");
                if (!TextUtils.isEmpty(imgPath)) {
                    currentUser.setAchievement_title_img_path(imgPath);
                    ((ImageLoader) ImageLoader.getInstance()).loadImage(this, imgPath, -1, ((CompetitionMatchBaseBinding) binding).matchTop);
                }
                if (!TextUtils.isEmpty(title)) {
                    currentUser.setAchievement_title_name(title);
                    ((CompetitionMatchBaseBinding) binding).leftTitle.setText(title);
                }
                currentUser.updateVictoryCount();
            }

            if (!isFinishing() || !isDestroyed())
                Glide.with(((CompetitionMatchBaseBinding) binding).rightHead).clear(((CompetitionMatchBaseBinding) binding).rightHead);

            // The button returns to its idle state for every request-12 result.
            resetMatchButton();
        }

        //开通VIP成功返回页面
        if (requestCode == 2103) {
            // A 2104 result for request 2103 records a trace event, shows a toast and closes the
            // screen.
            if (resultCode == 2104) {
                AppLogger.info(tag, "开通VIP成功");
                CommonUtils.sendEventWithTag(TraceConst.NonType.COMPETITION_OPEN_VIP_SUCCESS.metaId(),
                        TraceConst.NonType.COMPETITION_OPEN_VIP_SUCCESS.serviceId());
                ToastUtils.showShortRes(StringRes.competition_open_vip);
                finish();
            }
        }
    }

    /**
     * Returns the screen to idle: stops the animation and drops all handler2 work, including a
     * pending MatchSuccessRunnable. It also restores the default opponent head, hides the opponent
     * title image, clears the right head's listener and installs a throttled start listener that
     * calls startMatch.
     */
    public final void resetMatchButton() {

        stopBackgroundAnimation();
        handler2.removeCallbacksAndMessages(null);

        ((CompetitionMatchBaseBinding) binding).startText.setBackgroundResource(DrawableIds.btn_normal_convert_yellow);
        ((CompetitionMatchBaseBinding) binding).startText.setText(StringRes.competition_start_match);
        ((CompetitionMatchBaseBinding) binding).startText.setTextColor(Color.parseColor("#FF73341C"));
        ((CompetitionMatchBaseBinding) binding).rightHead.setImageResource(DrawableIds.competition_head_default);
        ((CompetitionMatchBaseBinding) binding).rightTitleImage.setVisibility(View.GONE);

        showMatchStatus(StringRes.competition_matching_text);

        ((CompetitionMatchBaseBinding) binding).matchSpace.setVisibility(View.GONE);
        ((CompetitionMatchBaseBinding) binding).rightHead.setOnClickListener(null);

        ((CompetitionMatchBaseBinding) binding).startText.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                AppLogger.info(tag, "prepareMatch startMatch");
                CommonUtils.sendEventNow(0);
                startMatch(CompetitionMatchActivity.this);
            }

            @Override
            public boolean needsNetworkCheck() {
                return true;
            }
        });
    }

    /**
     * Cancels the animator when present and hides the overlay. Timeout, match success, reset and
     * destroy all use it.
     */
    public final void stopBackgroundAnimation() {
        ObjectAnimator animator = ((CompetitionMatchBaseBinding) binding).matchBackground.animator;
        if (animator != null) animator.cancel();
        ((CompetitionMatchBaseBinding) binding).matchBackground.setVisibility(View.GONE);
    }

    /**
     * Uses instanceof, so subclasses of CompetitionActivity also count, unlike the exact-class
     * check in closeUserDetail.
     */
    public final boolean isCompetitionOnTop() {
        Activity topActivity = ActivityTracker.getInstance().getTopActivity();
        if (topActivity instanceof CompetitionActivity) {
            AppLogger.debug(tag, "topIsCompetitionActivity");
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Closes the shared socket with the normal-closure code 1000, clears every registered
        // listener rather than just this one, and nulls the socket field in WebSocketManager.
        stopBackgroundAnimation();
        //清除资源
        handler2.removeCallbacksAndMessages(null);

        WebSocketManager tool = WebSocketManager.Holder.instance;
        WebSocket webSocket = tool.webSocket;
        if (webSocket != null) {
            webSocket.close(1000, "close");
        }
        ArrayList<SocketListener> listeners = tool.listeners;
        if (listeners != null) {
            listeners.clear();
        }
        tool.webSocket = null;
        super.onDestroy();
    }
}
