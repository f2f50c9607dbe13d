/*
 * Runs one head-to-head quiz match over the shared WebSocketManager. A caller starts it with
 * startWithRoom or startWithReconnect. onFirstStart turns the question beans into per-question
 * option lists, splits the players into self and opponent, then shows the first question, or the
 * reconnect question and scores. Each showQuestion restarts the progress animation and posts a
 * timeout message; a tap on an option or the timeout sends an order. Socket callbacks such as
 * onStageEnd, onOpponentAnswered and onGameEnd stop the countdown, advance questionIndex and
 * update scores. On game end a ResultDialog is shown, and dismissing it sets result code 12 or 13
 * and finishes.
 */
package com.miroria.wearkid.competition.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.recycler.GridSpacingItemDecoration;
import app.context.ToastUtils;
import app.util.trace.TraceParams;
import app.competition.animation.ProgressAnimationListener;
import app.client.core.competition.match.CompetitionViewModel;
import app.kid.core.competition.ui.ResultDialog;
import app.image.ImageLoader;
import app.taldaro.room.DrawableIds;
import app.kid.core.scholar.LayoutIds;
import app.taldaro.room.LocalMediaPlayer;
import app.taldaro.room.ResourceIds;
import app.kid.core.scholar.StringIds;
import app.taldaro.room.binding.CompetitionGameBinding;
import app.taldaro.room.question.Question;
import app.client.core.socket.WebSocketManager;
import app.util.CommonUtils;
import app.media.session.AppLogger;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.business.NetworkChangedBusiness;
import com.miroria.wearkid.competition.view.CompetitionProgressView;
import com.miroria.wearkid.core.http.api.entity.taldaro.AnswerBean;
import com.miroria.wearkid.core.http.api.entity.taldaro.CompetitionUser;
import com.miroria.wearkid.utils.trace.TraceConst;
import com.miroria.wearkid.websocket.Command;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CompetitionActivity extends BaseCompetitionActivity<CompetitionGameBinding, CompetitionViewModel> {

    /**
     * Index of the question on screen; the click and timeout handlers read it to tag their orders.
     */
    public int questionIndex;
    public ArrayList<AnswerBean.RoundBean.QuestionsBean> questions;
    /**
     * One option list per entry of questions, in the same order, built in onFirstStart.
     */
    public ArrayList<ArrayList<Question>> questionOptions;
    /**
     * Picked from players by isOther(): a player with isOther() true becomes the opponent, and one
     * with it false becomes self.
     */
    public CompetitionUser selfUser, opponentUser;
    public CompetitionAdapter adapter;
    public ResultDialog resultDialog;
    public String roomId;
    public Command.ReconnectData reconnectData;
    public int timeOutSeconds;
    public ArrayList<CompetitionUser> players;
    /**
     * Cleared once an answer is sent, when the opponent finishes, or when the game ends;
     * showQuestion sets it again.
     */
    public boolean answerable = true;
    public boolean active = true;

    /**
     * Both starters use request code 12 and the extras questions, player and time_out.
     * startWithRoom adds room_id, while startWithReconnect passes ReconnectData, from which
     * onFirstStart takes the room id and question index instead.
     */
    public static void startWithRoom(Activity act, ArrayList<AnswerBean.RoundBean.QuestionsBean> questions,
                                     ArrayList<CompetitionUser> compepetitionUsers
            , String roomId, int timeOutSeconds) {
        Intent intent = new Intent(act, CompetitionActivity.class);
        intent.putExtra("questions", questions);
        intent.putExtra("player", compepetitionUsers);
        intent.putExtra("room_id", roomId);
        intent.putExtra("time_out", timeOutSeconds);
        act.startActivityForResult(intent, 12);
    }

    public static void startWithReconnect(Activity act, ArrayList<AnswerBean.RoundBean.QuestionsBean> questions,
                                          ArrayList<CompetitionUser> competitionUsers,
                                          Command.ReconnectData data, int timeOutSeconds) {
        Intent intent = new Intent(act, CompetitionActivity.class);
        intent.putExtra("questions", questions);
        intent.putExtra("player", competitionUsers);
        intent.putExtra("ReconnectData", data);
        intent.putExtra("time_out", timeOutSeconds);
        act.startActivityForResult(intent, 12);
    }

    /**
     * A non-zero winner id flashes the VS icon on the winner's side, left for self. The countdown
     * and pending timeout stop before the next question starts its own. questionIndex is set only
     * after showQuestion; if the next index is past the last question, showQuestion returns early,
     * so no countdown runs while the index still advances.
     */
    @Override
    public void onStageEnd(int nextQuestionIndex, long stageWinUid, HashMap<String, Integer> scores) {
        CommonUtils.logInfo(pageName, "stageEnd:", stageWinUid);
        if (stageWinUid != 0) {
            positionVsView(selfUser.getUser_id() == stageWinUid);
        }
        stopProgress();// 停止进度条
        cancelTimeout();// 停止超时

        showQuestion(nextQuestionIndex);
        showScores(scores);
        questionIndex = nextQuestionIndex;
    }

    @Override
    public List<TraceParams> getTraceItems() {
        return TraceConst.PageMateId.PAGE_COMPETITION_RACE_ANSWER.toTracePageList();
    }

    @Override
    public CompetitionViewModel createViewModel() {
        return new ViewModelProvider(this).get(CompetitionViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_competition;
    }

    @Override
    public void onFirstStart() {
        // Must be set before super.onFirstStart so that the base class skips the focus request.
        focusSetupSkipped = true;

        Intent intent = getIntent();
        if (intent != null) {
            questions = (ArrayList<AnswerBean.RoundBean.QuestionsBean>) intent.getSerializableExtra("questions");
            players = (ArrayList<CompetitionUser>) intent.getSerializableExtra("player");
            reconnectData = (Command.ReconnectData) intent.getSerializableExtra("ReconnectData");
            // time_out defaults to 15 seconds when the extra is missing.
            timeOutSeconds = intent.getIntExtra("time_out", 15);
            if (reconnectData != null) {
                CommonUtils.logError(pageName, "重连进入的挑战");
                roomId = reconnectData.getRoom_id();
                questionIndex = reconnectData.getNext_question_index();
            } else {
                roomId = intent.getStringExtra("room_id");
            }
        }

        // The match needs questions, players and a room id. Without them only the error is logged
        // here; the base setup still runs, and the screen then toasts and finishes below.
        if (CommonUtils.isCollectionEmpty(questions) || CommonUtils.isCollectionEmpty(players)
                || TextUtils.isEmpty(roomId)) {
            CommonUtils.logError(pageName, "数据异常");
        } else {
            // Cleared rather than replaced if onFirstStart runs again, so option indexes keep
            // matching questions.
            if (questionOptions == null) {
                questionOptions = new ArrayList<>(questions.size());
            } else {
                questionOptions.clear();
            }
            for (AnswerBean.RoundBean.QuestionsBean bean : questions) {
                List<String> options = bean.getOptions();
                ArrayList<Question> items = new ArrayList<>(options.size());
                // Only the option at true_option_index gets true as the third Question argument;
                // with four options and index 2 that is the third option, and an index outside the
                // range marks none.
                int trueOptionIndex = bean.getTrue_option_index();
                for (int i = 0; i < options.size(); i++) {
                    boolean correct = i == trueOptionIndex;
                    items.add(new Question(options.get(i), false, correct));
                }
                questionOptions.add(items);
            }

            // If more than one player falls on a side, the last one in the list takes that role.
            for (CompetitionUser user : players) {
                if (user.isOther()) {
                    opponentUser = user;
                } else {
                    selfUser = user;
                }
            }

            // Sets the countdown length before showQuestion first builds the animator from it.
            binding.progressView.setDuration(timeOutSeconds);
        }

        super.onFirstStart();

        // Repeats the check above because selfUser and opponentUser are only set when the data is
        // valid.
        if (!(CommonUtils.isCollectionEmpty(questions) || CommonUtils.isCollectionEmpty(players)
                || TextUtils.isEmpty(roomId))) {
            ((ImageLoader) ImageLoader.getInstance()).loadImage(this,
                    selfUser.getLogo_pic(),
                    ImageLoader.getPlaceholderRes(selfUser.getSex()),
                    binding.head
            );
            ((ImageLoader) ImageLoader.getInstance()).loadImage(this,
                    opponentUser.getLogo_pic(),
                    DrawableIds.competition_head_default,
                    binding.competitorHead
            );

            adapter = new CompetitionAdapter();
            binding.questionList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            binding.questionList.addItemDecoration(new GridSpacingItemDecoration(
                    CommonUtils.dpToPx(24.0F),
                    CommonUtils.dpToPx(24.0F),
                    CommonUtils.dpToPx(24.0F),
                    1
            ));
            adapter.bindToRecyclerView(binding.questionList);
            adapter.setEnableLoadMore(false);
            adapter.setUpFetchEnable(false);

            // Ignored while answerable is false, so a second tap after an answer does nothing. The
            // tapped option gets correct = true and the list is rebound. Then an order carrying
            // the option's selected flag is sent for the current questionIndex and the pending
            // timeout is cancelled. A selected option plays the right sound and stops the
            // countdown; any other option plays the error sound and leaves the countdown running.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (!answerable) {
                        return;
                    }
                    // 选中后不能再点击
                    List<Question> items = questionOptions.get(questionIndex);
                    if (position >= items.size()) {
                        CommonUtils.logError(pageName, "IndexOutOfBounds");
                        return;
                    }
                    Question item = items.get(position);
                    item.correct = true;
                    CompetitionActivity.this.adapter.setNewData(items);

                    WebSocketManager.Holder.instance.send(Command.order(selfUser.getUser_id(),
                            new Command.OrderData(roomId, questionIndex, item.selected,
                                    1
                            )));
                    answerable = false;
                    cancelTimeout();
                    if (item.selected) {
                        LocalMediaPlayer mediaPlayer = LocalMediaPlayer.InstanceHolder.INSTANCE;
                        AssetFileDescriptor descriptor = mediaPlayer.openAssetFd("super_scholar_right.mp3");
                        if (descriptor != null) {
                            mediaPlayer.playAssetFd(descriptor);
                        }
                        stopProgress();//停止
                    } else {
                        LocalMediaPlayer mediaPlayer = LocalMediaPlayer.InstanceHolder.INSTANCE;
                        AssetFileDescriptor descriptor = mediaPlayer.openAssetFd("super_scholar_error.mp3");
                        if (descriptor != null) {
                            mediaPlayer.playAssetFd(descriptor);
                        }
                    }
                }
            });

            // A reconnect shows the server scores and resumes at its next question index; a fresh
            // match starts at 0.
            if (reconnectData != null) {
                showScores(reconnectData.getPlayer_scores());
                showQuestion(questionIndex);
            } else {
                showQuestion(0);
            }

            binding.progressView.setAnimationEnd(new ProgressListener(this));

            // Installs an empty network listener in place of any previous one; onDestroy sets it
            // back to null.
            NetworkChangedBusiness.getInstance().listener = new NetworkChangedBusiness.NetworkStateListener() {
                @Override
                public void onNetworkState(boolean netState) {
                }
            };
        } else {
            ToastUtils.showShortRes(StringIds.tip_server_over);
            finish();
        }
    }

    /**
     * Acts only on a finished answer from the opponent. It stops the countdown, locks answering,
     * marks every option with selected set as locked and correct, and rebinds the list. The
     * timeout message is not cancelled here, so if the player had not tapped, the timeout order is
     * still sent when it fires.
     */
    @Override
    public void onOpponentAnswered(long fromUserId, boolean finished) {
        if (fromUserId != opponentUser.getUser_id() || !finished) {
            return;
        }
        //错误的选项立刻替换成正确的
        stopProgress();
        answerable = false;
        List<Question> optionItems = adapter.getData();
        for (Question op : optionItems) {
            if (op.selected) {
                op.locked = true;
                op.correct = true;
            }
        }
        adapter.setNewData(optionItems);
    }

    @Override
    public void onOtherOffline(String reason) {
        ToastUtils.showShortRes(StringIds.competition_other_offOnline);
    }

    @Override
    public void onOtherBackOffline(String reason) {
        ToastUtils.showShortRes(StringIds.competition_other_back_offOnline);
    }

    @Override
    public void onNetworkError(Throwable e) {
        // Drops the pending timeout so that no timeout order is sent after the network error; the
        // countdown animation keeps running.
        cancelTimeout();
        ToastUtils.showLongRes(StringIds.tip_please_check_net_state);
    }

    /**
     * Jumps ahead only when the server reports the same room and a later question. With
     * questionIndex 2 and next_question_index 4, it shows question 4 and the server scores, while
     * a next index of 2 or less changes nothing. An empty room id while still on question 0 is
     * taken as a finished match and closes the screen.
     */
    @Override
    public void onReconnectSuccess(Command.ReconnectData data) {
        AppLogger.logDebug(pageName, "reconnectSuccess，重连成功", questionIndex);
        int nextQuestionIndex = data.getNext_question_index();
        AppLogger.logDebug(pageName, "Next_question_index", nextQuestionIndex);
        if (TextUtils.equals(roomId, data.getRoom_id())
                && questionIndex < nextQuestionIndex) {
            questionIndex = nextQuestionIndex;
            AppLogger.logDebug(pageName, "更新比分和题目", nextQuestionIndex);
            showQuestion(nextQuestionIndex);
            showScores(data.getPlayer_scores());
        }
        if (TextUtils.isEmpty(data.getRoom_id()) && questionIndex == 0) {
            ToastUtils.showToast("抢答已结束", Toast.LENGTH_SHORT);
            finish();
        }
    }

    @Override
    public void onServerError(int code, String msg) {
        // Only codes accepted by isDisplayableError are toasted with the server message, and 40016
        // and 40013 also close the screen.
        if (isDisplayableError(code)) {
            ToastUtils.showToast(msg, Toast.LENGTH_SHORT);
            if (code == 40016
                    || code == 40013) {
                finish();
            }
        }
    }

    /**
     * Removes every message on timeoutHandler, which cancels whatever timeout showQuestion posted.
     */
    public final void cancelTimeout() {
        AppLogger.logWarning(pageName, "移除延时消息");
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    public final void showQuestion(int questionIndex) {
        // An out-of-range index returns before anything changes, including the countdown and the
        // timeout.
        if (questionIndex >= questionOptions.size()) {
            CommonUtils.logError(pageName, "showQuestion outIndex");
            return;
        }
        // 全角转半角
        String question = questions.get(questionIndex).getQuestion();
        String questionText;
        if (question == null) {
            questionText = "";
        } else {
            // The ideographic space U+3000 becomes an ASCII space, and full-width forms U+FF01 to
            // U+FF5E shift down by 65248 (0xFEE0) to ASCII 0x21 to 0x7E; for example, U+FF21
            // (65313) becomes 65, 'A'.
            char[] chars = question.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                if (chars[i] == '\u3000') {
                    chars[i] = ' ';
                } else if (chars[i] > '\uff00' && chars[i] < '\uff5f') {
                    chars[i] -= 65248;
                }
            }
            questionText = new String(chars);
        }
        binding.questionText.setText(questionText);
        adapter.setNewData(questionOptions.get(questionIndex));
        answerable = true;

        CompetitionProgressView progressView = binding.progressView;
        CommonUtils.logInfo("CompetitionProgressView", "start");
        // The animator is built once with a duration of durationSeconds * 1000 ms (15 s gives
        // 15000) and restarted for each question; ended is cleared before each restart.
        if (progressView.animator == null) {
            progressView.animator = ObjectAnimator.ofFloat(progressView, "progress", new float[]{0.0F, 1.0F});
            progressView.animator.setDuration(progressView.durationSeconds * 1000);
            progressView.animator.addListener(new ProgressAnimationListener(progressView));
        }
        progressView.ended = false;
        progressView.animator.start();

        // 延时发送答案，超时后发送错误答案
        long timeoutMills = (long) timeOutSeconds * 1000;
        AppLogger.logWarning(pageName, "发延时消息，处理超时点击");
        timeoutHandler.sendMessageDelayed(Message.obtain(timeoutHandler, 1101
        ), timeoutMills);
    }

    /**
     * 抢答超时
     */
    public final Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Sends an order for the current questionIndex with false and 2, where a tap sends the
            // option's selected flag and 1.
            AppLogger.logWarning(pageName, "时间到，未选择答案");
            WebSocketManager.Holder.instance.send(Command.order(selfUser.getUser_id(),
                    new Command.OrderData(roomId, questionIndex,
                            false, 2)));
        }
    };

    /**
     * 显示比分
     *
     * @param scores 比分
     */
    public final void showScores(HashMap<String, Integer> scores) {
        // Needs at least two entries, keyed by user id as text. With {"101":3,"202":1} and self id
        // 101, the left shows 3 and the right 1; an id missing from the map shows as the text
        // null.
        if (scores == null || scores.size() < 2) {
            AppLogger.logWarning(pageName, "showScores error");
            return;
        }
        binding.leftVsText.setText(String.valueOf(scores.get(String.valueOf(selfUser.getUser_id()))));
        binding.rightVsText.setText(String.valueOf(scores.get(String.valueOf(opponentUser.getUser_id()))));
    }

    @Override
    public void onClose() {
        finish();
    }

    /**
     * Dismisses a showing result dialog, cancels the animator and strips its listeners, hides the
     * VS icon and drops its pending hide task, cancels the timeout and clears the network
     * listener. All of this runs before super.onDestroy does the base cleanup, so no timeout order
     * or VS update runs after the screen is gone.
     */
    @Override
    public void onDestroy() {
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }
        CompetitionProgressView progressView = binding.progressView;
        if (progressView.animator != null) {
            progressView.animator.cancel();
            progressView.animator.removeAllUpdateListeners();
            progressView.animator.removeAllListeners();
        }
        if (binding != null) {
            binding.scoreIcon.setVisibility(View.INVISIBLE);
            binding.scoreIcon.removeCallbacks(hideVsRunnable);
        }
        cancelTimeout();

        NetworkChangedBusiness.getInstance().listener = null;
        super.onDestroy();
    }

    /**
     * Ties all four constraints of scoreIcon to the left or right VS view so it sits over that
     * view, shows it, and hides it again 500 ms later through hideVsRunnable.
     */
    public final void positionVsView(boolean isLeftWin) {
        ConstraintLayout.LayoutParams lp =
                (ConstraintLayout.LayoutParams) binding.scoreIcon.getLayoutParams();
        if (lp == null) {
            return;
        }
        int id = isLeftWin ? ResourceIds.competition_game_vs_left : ResourceIds.competition_game_vs_right;
        lp.startToStart = id;
        lp.topToTop = id;
        lp.bottomToBottom = id;
        lp.endToEnd = id;
        binding.scoreIcon.setLayoutParams(lp);
        binding.scoreIcon.setVisibility(View.VISIBLE);
        binding.scoreIcon.postDelayed(hideVsRunnable, 500);
    }

    public final Runnable hideVsRunnable = new Runnable() {
        @Override
        public void run() {
            binding.scoreIcon.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * Only cancels the animator; the timeout message is left for cancelTimeout.
     */
    public final void stopProgress() {
        CompetitionProgressView progressView = binding.progressView;
        CommonUtils.logInfo("CompetitionProgressView", "stop");
        if (progressView.animator != null) {
            progressView.animator.cancel();
        }
    }

    /**
     * Locks answering and stops both the countdown and the timeout before showing the final scores
     * and the result dialog. On dismissal, key_open_vip is added when user_not_vip_roompk_chance
     * is 0. A loss with neither a title name nor a title image returns code 12, while a win or any
     * title returns 13 with key_upgrade_img and key_title, and the screen finishes.
     */
    @Override
    public void onGameEnd(Command.GameEndData data) {
        answerable = false;
        stopProgress();
        cancelTimeout();
        showScores(data.getPlayer_scores());
        boolean win = data.getGame_win_uid() == selfUser.getUser_id();
        if (data.getStage_win_uid() != 0) {
            positionVsView(data.getStage_win_uid() == selfUser.getUser_id());
        }
        final boolean wonFinal = win;
        CommonUtils.logInfo(pageName, wonFinal ? "胜利" : "失败");
        resultDialog = new ResultDialog(this, selfUser, opponentUser, wonFinal, data);
        resultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Intent intent = new Intent();
                if (data.getUser_not_vip_roompk_chance() == 0) {
                    intent.putExtra("key_open_vip", true);
                }
                if (!wonFinal && TextUtils.isEmpty(data.getTitleName()) && TextUtils.isEmpty(data.getTitleImgUrl())) {
                    setResult(12, intent);
                } else {
                    intent.putExtra("key_upgrade_img", data.getTitleImgUrl());
                    intent.putExtra("key_title", data.getTitleName());
                    setResult(13, intent);
                }
                finish();
            }
        });
        resultDialog.show();
    }
    /**
     * Static accessor for the screen's pageName, the tag its log calls use.
     */
    public static String getTraceTag(CompetitionActivity activity) {
        return activity.pageName;
    }

    /**
     * Told when the answer countdown of a question runs out (ProgressAnimationListener logs it
     * under the screen's tag); the timeout itself is sent by timeoutHandler.
     */
    public static class ProgressListener implements CompetitionProgressView.AnimationEndListener {
        public final CompetitionActivity activity;

        public ProgressListener(CompetitionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAnimationEnd() {
        }
    }
}
