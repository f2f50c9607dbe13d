/*
 * Runs one timed poem quiz round. On first start it reads the stage and level ids from the launch
 * intent and asks PoemDetailViewModel for the quiz set. On success it turns each question's
 * options into a list of RoomConfig rows, shows the first question and starts the countdown in
 * TimerView. Each tap is scored into answerScore and revealed through PoemRoomAdapter; 1.2 seconds
 * later showNextQuestion moves currentRound on, until the last answer or the timeout calls
 * finishRound. finishRound shows a result or waiting dialog and submits the counts to PoetryApi,
 * and the reward observer then shows the award outcome. The result code set in finish depends on
 * answerScore.
 */
package com.miroria.wearkid.poem.home;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltalor.platform.player.audio.util.AudioHelper;
import app.player.core.PlayerManager;
import com.player.core.audio.sdk.manager.log.AudioLog;
import app.player.local.LocalMediaPlayer;
import shared.media.sdk.client.api.util.VoiceRecordController;
import app.reactive.support.thread.RxHelper;
import app.dialog.LearnFailDialog;
import app.dialog.MetalAwardDialog;
import app.dialog.NoteExchangeDialog;
import app.dialog.TimeoutFailDialog;
import app.dialog.award.AwardDialog;
import app.ui.skeleton.SkeletonConfig;
import app.ui.recycler.GridSpacingItemDecoration;
import app.playback.UserManager;
import app.util.CommonUtils;
import app.http.ApiFactory;
import app.remote.service.PoetryApi;
import com.miroria.wearkid.core.http.api.entity.Resource;
import app.model.poemlevel.PoemMedalReward;
import app.model.poemlevel.PoemQuizSet;
import veltarel.helper.VeltaRelHelper;
import com.miroria.wearkid.poem.R;
import poem.binding.PoemRoomBindingBase;
import app.poem.home.room.CountDownListener;
import app.poem.home.model.RoomConfig;
import app.poem.home.ContinueDialogListener;
import app.poem.home.DetailErrorConsumer;
import app.poem.home.DetailMapper;
import app.poem.home.DetailSuccessConsumer;
import app.poem.home.DismissDialogsRunnable;
import app.poem.home.PoemDetailViewModel;
import app.poem.home.RoomTimerListener;
import app.poem.home.ShowMedalRunnable;
import app.poem.home.timer.CountDownTask;
import app.poem.home.timer.CountState;
import com.miroria.wearkid.poem.home.widget.TimerView;
import app.ui.state.RetryStateObserver;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;
import app.context.ToastUtils;
import com.miroria.wearkid.utils.trace.TraceConst;
import app.util.trace.TraceParams;
import com.miroria.xiaoyasdk.listener.TtsListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements TtsListener so that playStart can stop speech that begins while this screen is not
 * visible.
 */
public class PoemRoomActivity extends BaseActivity<PoemRoomBindingBase, PoemDetailViewModel> implements TtsListener {

    private static final String TAG = "RoomActivity";

    /**
     * Extra keys shared by launch, which writes them, and initObservers, which reads them back.
     */
    private static final String EXTRA_LEVEL_ID = "level_id";
    private static final String EXTRA_LEVEL_NAME = "level_name";
    private static final String EXTRA_STAGE_ID = "stage_id";
    private static final String EXTRA_STAGE_NAME = "stage_name";

    /**
     * Request code for startActivityForResult; finish sets the result code the caller receives.
     */
    private static final int REQ_ROOM = 102;

    /**
     * Quiz set id taken in applyRoundData and sent back with the answer counts in finishRound.
     */
    public String roundUuid;
    /**
     * Index of the question on screen into answerLists. After the last answer it equals the
     * question count, which showNextQuestion treats as the end of the round.
     */
    public int currentRound;

    // 当前问题
    public String currentQuestion;

    // 本地题库
    public List<List<RoomConfig>> answerLists;
    public PoemRoomAdapter adapter;

    /**
     * Null until the first successful load; onSwipeBack leaves at once while it is null and asks
     * for confirmation otherwise.
     */
    public PoemQuizSet roundData;

    public long stageId;
    public String stageName;

    public long levelId;
    public String levelName;

    /**
     * Set up in onFirstStart and released in onDestroy, so onDestroy relies on onFirstStart having
     * run.
     */
    public VoiceRecordController voiceHelper;

    /**
     * These dialogs are kept as fields so that later steps can dismiss one before showing another,
     * and so that onDestroy can close any that are still open.
     */
    public LearnFailDialog roundResultDialog;
    public TimeoutFailDialog gameFailDialog;
    public MetalAwardDialog exitDialog;
    public AwardDialog awardCalcDialog;

    /**
     * Blocks further taps from the moment an option is chosen until showNextQuestion shows the
     * next question, so one question is never scored twice.
     */
    public boolean answerEnabled = true;

    /**
     * In the click handler, elapsed counts correct taps and current counts wrong ones.
     * applyRoundData replaces this object with one sized by the question count for each new round.
     */
    public CountState answerScore = new CountState();

    /**
     * The caller gets the result set in finish. Missing extras read back as 0 or null in
     * initObservers.
     */
    public static void launch(Activity activity, long stageId, String stageName, long levelId, String levelName){
        Intent intent = new Intent(activity, PoemRoomActivity.class);
        intent.putExtra(EXTRA_LEVEL_ID, levelId);
        intent.putExtra(EXTRA_STAGE_ID, stageId);
        intent.putExtra(EXTRA_STAGE_NAME, stageName);
        intent.putExtra(EXTRA_LEVEL_NAME, levelName);
        activity.startActivityForResult(intent, REQ_ROOM);
    }

    @Override
    public List<TraceParams> getTraceItems() {
        return TraceConst.PageMateId.PAGE_POEM_ROOM.toTracePageList();
    }

    @Override
    public PoemDetailViewModel createViewModel() {
        return new ViewModelProvider(this).get(PoemDetailViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.poem_activity_room;
    }

    @Override
    public void onFirstStart() {
        // initObservers fills stageId and levelId from the intent, so it must run before
        // loadPoemDetail at the end of this method.
        initObservers();

        // Pauses any audio already playing so it does not sound over the quiz sounds and speech.
        PlayerManager audioManager = PlayerManager.createInstance(viewModel.getApplication());
        if (audioManager.isPlaying()) {
            audioManager.pause();
        }

        voiceHelper = new VoiceRecordController();
        voiceHelper.init(this);
        // Registered here and removed in onDestroy, so this activity gets TTS start and end
        // callbacks only while it exists.
        VeltaRelHelper.getInstance().addTtsListener2(this);

        adapter = new PoemRoomAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // 设置间距
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(
                CommonUtils.dpToPx(20.0F), CommonUtils.dpToPx(20.0F), CommonUtils.dpToPx(20.0F), RecyclerView.VERTICAL));

        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setEnableLoadMore(false);
        adapter.setUpFetchEnable(false);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps made while the previous answer is still being shown.
                if (!answerEnabled) {
                    return;
                }
                answerEnabled = false;
                RoomConfig config = (RoomConfig) adapter.getItem(position);
                // An option with showTitle set counts as correct: it raises elapsed and plays the
                // right sound. Any other option raises current and plays the error sound.
                if (config != null) {
                    // 统计答对、答错的题数
                    if (config.showTitle) {
                        CountState score = answerScore;
                        // The counter is updated under the score object's lock.
                        synchronized (score) {
                            score.elapsed++;
                        }
                        LocalMediaPlayer.Holder.INSTANCE.playRightSound();
                    } else {
                        CountState score = answerScore;
                        synchronized (score) {
                            score.current++;
                        }
                        LocalMediaPlayer.Holder.INSTANCE.playErrorSound();
                    }
                }

                // Only the tapped row is marked enabled, so the adapter reveals that row alone as
                // right or wrong and leaves the correct answer hidden after a wrong pick.
                List<RoomConfig> previous = answerLists.get(currentRound);
                previous.get(position).enabled = true;
                PoemRoomActivity.this.adapter.setNewData(previous);

                // The round index moves on at once, but the next question appears only after 1.2
                // seconds, so the revealed result stays visible until then.
                currentRound ++;
                binding.titleView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showNextQuestion(PoemRoomActivity.this);
                    }
                }, 1200L);
            }
        });

        // The loading view stays visible until onDataReady hides it after the detail arrives.
        binding.loadingView.setVisibility(View.VISIBLE);
        viewModel.loadPoemDetail(stageId, levelId);
    }

    @Override
    public void onSwipeBack() {
        // With no quiz set loaded, back leaves at once and stops the timer. Otherwise the exit
        // confirmation dialog is shown instead.
        if (roundData == null) {
            AudioLog.logDebug(TAG, "interruptBack mRound = null");
            super.onBackPressed();
            stopTimer();
        }else{
            // The dialog is created once and reused, and its ContinueDialogListener refers back to
            // this activity.
            if (thirdDialog == null) {
                thirdDialog = new NoteExchangeDialog(this, 2);
                thirdDialog.listener = new ContinueDialogListener(this);
            }
            thirdDialog.show();

            NoteExchangeDialog.traceExitPage(getString(R.string.star_poem));
        }
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void finish() {
        // Every exit passes through here, including Activity's default back handling, so the
        // caller always receives one of these two codes, chosen by answerScore.isWithinLimit().
        int result = answerScore.isWithinLimit() ? 113 : 112;
        setResult(result);
        super.finish();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Turns off the swipe gesture once the activity is created, although isSwipeBackEnabled
        // returns true.
        setSwipeBackEnable(false);
    }

    @Override
    public void onDataReady() {
        binding.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onUiReady() {
        // Starts the speech SDK only once the UI is ready.
        VeltaRelHelper.getInstance().initSdk(this);
    }

    @Override
    public void initObservers() {
        super.initObservers();
        // Without an intent, the ids stay 0 and the names stay null, and the title views get null
        // text.
        Intent intent = getIntent();
        if (intent != null) {
            levelId = intent.getLongExtra(EXTRA_LEVEL_ID, 0L);
            stageId = intent.getLongExtra(EXTRA_STAGE_ID, 0L);
            levelName = intent.getStringExtra(EXTRA_LEVEL_NAME);
            stageName = intent.getStringExtra(EXTRA_STAGE_NAME);
        }

        binding.titleView.setText(levelName);
        binding.stageTitleView.setText(stageName);
        binding.stageTitleView.setVisibility(View.GONE);

        // RetryStateObserver is handed the loading view, and the hooks below supply the error
        // view, retry, network loss and error handling.
        viewModel.detailLiveData2.observe(this, new RetryStateObserver<Resource<PoemQuizSet>>(binding.loadingView) {
            @Override
            public void onSuccess(Resource<PoemQuizSet> data) {
                PoemQuizSet round = data.data;
                if (round != null) {
                    // 扣减音符数量
                    CommonUtils.sendNoteNumberReduce((int) round.getUsed_integral());
                    // applyRoundData must run before showNextQuestion, because showNextQuestion
                    // reads roundData and answerLists.
                    applyRoundData(PoemRoomActivity.this, data.data);
                    showNextQuestion(PoemRoomActivity.this);
                    onDataReady();

                    PoemRoomActivity activity = PoemRoomActivity.this;
                    int limit = (int) data.data.getLimit_time();
                    // A limit of 0 from the server becomes 60; for example, limit_time 0 starts a
                    // 60-second countdown.
                    if (limit == 0) {
                        limit = 60;
                    }

                    // 启动倒计时
                    TimerView timerView = activity.binding.timerView;
                    RoomTimerListener timerListener = new RoomTimerListener(activity);
                    // Any countdown left from an earlier load is stopped and its text cleared
                    // before a new task replaces it, so two timers never run together.
                    CountDownTask oldTask = timerView.countDownTask;
                    if (oldTask != null) {
                        oldTask.stopCountDown();
                        timerView.setText(null);
                    }
                    timerView.listener = timerListener;
                    timerView.countDownTask = new CountDownTask(limit);
                    timerView.setTextColor(timerView.textColor);
                    timerView.progressPaint.setColor(timerView.progressColor);
                    timerView.trackPaint.setColor(timerView.trackColor);
                    timerView.countDownTask.listener = new CountDownListener(timerView);
                    CountDownTask task = timerView.countDownTask;
                    // paused serves as the started flag here. A new task is scheduled once, and a
                    // task already marked cancelled throws instead of being started.
                    if (!task.paused) {
                        if (task.cancelled) {
                            throw new RuntimeException("the timer has finished");
                        }
                        task.paused = true;
                        // The first tick comes one second after scheduling and then one every
                        // second. The tick listener is also called right away with the remaining
                        // count, so the view shows the start value without waiting.
                        task.timer.schedule(task, 1000L, 1000L);
                        CountDownTask.TickListener tickListener = task.listener;
                        if (tickListener != null) {
                            int seconds = task.remaining;
                            ((CountDownListener) tickListener).onCountdownTick(seconds);
                        }
                    }
                    // The label shows the full limit until the first tick updates it.
                    activity.binding.timerView.setText(String.format(activity.getString(R.string.poem_room_count_down), limit));
                }
            }

            @Override
            public View getStateView() {
                return CommonUtils.inflateView(binding.networkErrorView);
            }

            @Override
            public void onNetworkUnavailable() {
                // When the network is down, the disconnect screen opens and this room closes.
                NetDisconnectActivity.start(PoemRoomActivity.this);
                PoemRoomActivity.this.finish();
            }

            @Override
            public void onRetry() {
                // Retry repeats the same detail request with the current stage and level ids.
                viewModel.loadPoemDetail(stageId, levelId);
            }

            @Override
            public void onError(Resource<PoemQuizSet> error) {
                super.onError(error);
                // On this specific error code the no-note toast appears and the room closes 1.5
                // seconds later, after super.onError has handled the shared error state.
                if ("40001".equals(error.message)) {
                    ToastUtils.showToast(getString(R.string.poem_tips_no_note), 0);
                    binding.titleView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PoemRoomActivity.this.finish();
                        }
                    }, 1500L);
                }
            }
        });

        viewModel.relatedLiveData.observe(this, new Observer<Resource<?>>() {
            @Override
            public void onChanged(Resource<?> resource) {
                // Hides the loading view whatever the outcome.
                onDataReady();
                if (resource != null) {
                    PoemMedalReward data = (PoemMedalReward) resource.data;
                    if (data != null) {
                        // On victory, the result and timeout dialogs are closed before the award
                        // is shown.
                        if (data.isVictory()) {

                            if (roundResultDialog != null) {
                                roundResultDialog.dismiss();
                            }

                            if (gameFailDialog != null) {
                                gameFailDialog.dismiss();
                            }

                            int reward = (int)data.getIntegral();

                            if (!isActivityGone()) {
                                String text;
                                // For example, an integral of 5 fills the award text with 5, while
                                // 0 or less shows the already-received text and adds no notes.
                                if (reward > 0) {
                                    text = String.format(getString(R.string.award_note_dialog_tips), reward);
                                } else {
                                    text = getString(R.string.award_note_already_received2);
                                }
                                // If the calculating dialog opened by finishRound is still
                                // showing, its text is replaced instead of opening a second
                                // dialog.
                                if (awardCalcDialog != null && awardCalcDialog.isShowing()) {
                                    awardCalcDialog.setTipText(text);
                                } else {
                                    SkeletonConfig.Builder configBuilder = new SkeletonConfig.Builder(1, text);
                                    awardCalcDialog = new AwardDialog(PoemRoomActivity.this, configBuilder.build());
                                    if (!isActivityGone()) {
                                        awardCalcDialog.show();
                                    }
                                }
                            }

                            if (reward > 0) {
                                // 成功回答：增加音符
                                CommonUtils.sendNoteNumberPlus(reward);
                            }

                            // The medal step runs 3 seconds later, leaving the award text on
                            // screen first.
                            binding.titleView.postDelayed(new ShowMedalRunnable(PoemRoomActivity.this, data), 3 * 1000L);
                        } else {
                            // When there is no victory, the dialogs are closed after 1.5 seconds
                            // through DismissDialogsRunnable.
                            binding.titleView.postDelayed(new DismissDialogsRunnable(PoemRoomActivity.this), 1500L);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onAfterInit() {
        CommonUtils.logInfo(TAG, "不同意扣音符进入下一轮");
        // Declining leaves the room through finish, so the caller still gets a result code.
        finish();
    }

    @Override
    public void openRoom(){
        CommonUtils.logInfo(TAG, "同意扣音符或者免费答题");
        // Starts a new round from the first question. The reload goes through onSuccess, where
        // applyRoundData rebuilds answerLists and answerScore.
        currentRound = 0;
        binding.loadingView.setVisibility(View.VISIBLE);
        viewModel.loadPoemDetail(stageId, levelId);
    }

    /** The countdown reached 0: the round ends as lost. */
    public static void handleTimeUp(PoemRoomActivity activity, boolean gameOver) {
        activity.finishRound(gameOver);
    }

    public final void stopTimer() {
        // The countdown is held by TimerView, so stopping it there ends the ticks.
        binding.timerView.stopCountDown();
    }

    @Override
    public void playStart() {
        AudioLog.logDebug(TAG, "playStart");
        // If speech starts while this screen is not visible, it is stopped at once.
        if (!visible) {
            AudioLog.logDebug(TAG, "playStart !isVisible");
            VeltaRelHelper.getInstance().stopLocalTts();
        }
    }

    @Override
    public void playEnd() {
        CommonUtils.logInfo(TAG, "playEnd");
    }

    /**
     * Builds one RoomConfig list per question. For example, with options [A, B, C] and
     * true_option_index 1, the rows for A and C are false and the row for B is true in the third
     * constructor argument, which the click handler reads as the correct flag.
     */
    public static void applyRoundData(PoemRoomActivity activity, PoemQuizSet data) {
        if (data == null) {
            CommonUtils.logError(TAG, "服务端返回数据异常");
            return;
        }

        activity.roundData = data;
        activity.roundUuid = data.getUuid();

        // The existing outer list is cleared and reused when a round is loaded again.
        if (activity.answerLists == null) {
            activity.answerLists = new ArrayList<>(data.getQuestion_list().size());
        }else{
            activity.answerLists.clear();
        }

        for(PoemQuizSet.PoemQuestion quest : data.getQuestion_list()){

            final List<String> options = quest.getOptions();
            List<RoomConfig> answers = new ArrayList<>(options.size());

            // 正确答案
            int trueAnswer = (int) quest.getTrue_option_index();
            for(int i=0;i<options.size();i++){
                RoomConfig config = new RoomConfig(options.get(i), false, i == trueAnswer);
                answers.add(config);
            }

            activity.answerLists.add(answers);
        }
        // The score is reset for each loaded set and sized by the number of questions.
        activity.answerScore = new CountState(activity.answerLists.size());
    }

    /**
     * Shows the question at currentRound, or ends the round once every question has been answered.
     * For example, with 5 questions, currentRound 4 shows round 5 of 5; after that answer
     * currentRound becomes 5, which equals the size and calls finishRound(false).
     */
    public static void showNextQuestion(PoemRoomActivity activity) {
        // Stops speech left over from the previous question before the text changes.
        VeltaRelHelper.getInstance().stopLocalTts();
        final PoemQuizSet data = activity.roundData;
        // With no data or an empty list, this returns without finishing the round, so the timer
        // keeps running.
        if (data == null || data.getQuestion_list().size() == 0) {
            CommonUtils.logInfo(TAG, "服务端数据有问题");
            return;
        }

        // 当前题目
        if (activity.currentRound == data.getQuestion_list().size()) {
            CommonUtils.logInfo(TAG, "回答完毕了");
            activity.finishRound(false);
            return;
        }

        activity.currentQuestion = data.getQuestion_list().get(activity.currentRound).getQuestion();
        // The label is 1-based, so currentRound 0 shows as 1.
        activity.binding.roundView.setText(String.format(activity.getString(R.string.poem_room_round), String.valueOf(activity.currentRound+1), String.valueOf(data.getQuestion_list().size())));
        activity.binding.questionView.setText(activity.currentQuestion);

        activity.adapter.setNewData(activity.answerLists.get(activity.currentRound));
        // Taps are accepted again only once the new options are on screen.
        activity.answerEnabled = true;
    }

    /**
     * Ends the round. gameOver true comes from the timeout and shows the timeout dialog, then
     * closes the room. false comes after the last answer and shows a result or waiting dialog,
     * then submits the counts.
     */
    public final void finishRound(boolean gameOver){
        // The countdown is stopped first so it cannot end the round a second time.
        stopTimer();

        CommonUtils.logInfo(TAG, "finish round");

        if (gameOver) {

            // The timeout dialog is created once; any showing copy is dismissed before it is shown
            // again, and the result dialog is closed so only one dialog is visible.
            if (gameFailDialog == null) {
                gameFailDialog = new TimeoutFailDialog(this);
            }

            if (gameFailDialog.isShowing()) {
                gameFailDialog.dismiss();
            }

            if (roundResultDialog != null && roundResultDialog.isShowing()) {
                roundResultDialog.dismiss();
            }

            // No dialog is shown once the activity is going away, but the delayed finish below
            // still runs.
            if (isActivityGone()) {
                CommonUtils.logInfo(TAG, "showGameFailDialog Finishing");
            } else {
                gameFailDialog.show();
            }

            // After 3 seconds the timeout dialog closes and the room finishes, which sets the
            // result code.
            binding.titleView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (gameFailDialog != null) {
                        gameFailDialog.dismiss();
                    }
                    PoemRoomActivity.this.finish();
                }
            }, 3 * 1000L);
        } else {

            // When isWithinLimit holds, a LearnFailDialog is built from the wrong count (current)
            // and the correct count (elapsed) and replaces any earlier one. Otherwise the
            // award-calculating dialog is shown while the server works out the result.
            if (answerScore.isWithinLimit()) {
                if (roundResultDialog != null && roundResultDialog.isShowing()) {
                    roundResultDialog.dismiss();
                }
                roundResultDialog = new LearnFailDialog(this, answerScore.current, answerScore.elapsed);

                if (roundResultDialog.isShowing()) {
                    roundResultDialog.dismiss();
                }

                if (gameFailDialog != null && gameFailDialog.isShowing()) {
                    gameFailDialog.dismiss();
                }

                if (isActivityGone()) {
                    CommonUtils.logInfo(TAG, "showGameFailDialog Finishing");
                } else {
                    roundResultDialog.show();
                }
            } else {
                // 计算中
                if (!isActivityGone()) {
                    if (awardCalcDialog != null && awardCalcDialog.isShowing()) {
                        awardCalcDialog.dismiss();
                    } else {
                        SkeletonConfig.Builder configBuilder = new SkeletonConfig.Builder(1, getString(R.string.award_note_dialog_calc_tips));
                        awardCalcDialog = new AwardDialog(this, configBuilder.build());
                        if (!isActivityGone()) {
                            awardCalcDialog.show();
                        }
                    }
                }
            }

            // 提交本轮答题结果
            PoemDetailViewModel model = viewModel;
            // Sends the wrong count, level, stage, correct count, quiz set id and user id.
            // DetailMapper and the two consumers handle the reply on the view model, and the
            // subscription is added to the view model's disposables.
            Disposable disposable = RxHelper.applySchedulers(ApiFactory.createService(PoetryApi.class)
                    .endPoetryRound("YOUR_APP_KEY", answerScore.current, levelId, stageId,
                            answerScore.elapsed, roundUuid, UserManager.getInstance().getUidAsLong())
                    .map(new DetailMapper(model)))
                    .subscribe(new DetailSuccessConsumer(model), new DetailErrorConsumer(model));
            model.disposables.add(disposable);
        }
    }

    @Override
    public void onContinueConfirmed() {
        // Leaves through the default back handling, which calls finish, then stops the timer.
        super.onBackPressed();
        stopTimer();
    }

    @Override
    public void onBackPressed() {
        // Both back paths go through onSwipeBack, so the confirmation rule applies to each.
        onSwipeBack();
    }

    @Override
    public void onDestroy() {
        // The shared local media player is released and set to null so it is not reused after this
        // screen is gone.
        MediaPlayer mediaPlayer = LocalMediaPlayer.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            LocalMediaPlayer.mediaPlayer = null;
        }
        VeltaRelHelper.getInstance().stopLocalTts();
        VeltaRelHelper.getInstance().removeTtsListener2(this);

        // Releases the voice helper set up in onFirstStart.
        voiceHelper.release(this);

        // Closes every dialog still held, so none stays attached to a destroyed window.
        if (roundResultDialog != null) {
            roundResultDialog.dismiss();
        }

        if (gameFailDialog != null) {
            gameFailDialog.dismiss();
        }

        if (exitDialog != null) {
            exitDialog.dismiss();
        }

        if (awardCalcDialog != null) {
            awardCalcDialog.dismiss();
        }

        super.onDestroy();
        // The timer is stopped after super.onDestroy, and the view binding is still used for that.
        stopTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is cleared and speech stopped while paused; onResume sets the flag again.
        AudioHelper.isStartOS = false;
        VeltaRelHelper.getInstance().stopLocalTts();
    }

    @Override
    public void onResume() {
        super.onResume();
        AudioHelper.isStartOS = true;
    }
}
