/*
 * Entrance screen for the quick-calculate challenge. On create it restores the chosen level from
 * default preferences, observes rankResult to fill the victory headline and level subtitle, and
 * observes levelResult to open CalcRoomActivity once a round starts; requestRoundData then fetches
 * the user's challenge data. The start button chooses between a VIP start, a free start, a
 * first-free-of-the-day dialog and the open-VIP page. The cover image opens the level list, and
 * the pick comes back through onActivityResult and is saved to preferences.
 */
package com.miroria.wearkid.ui.learn.calcuate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.miroria.wearkid.R;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.learn.CalcLevel;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;
import com.miroria.wearkid.ui.learn.BaseEntranceActivity;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.vip.openvip.BaseOpenVipActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;
import com.miroria.wearkid.utils.trace.TraceConst;

import app.databinding.BaseViewModel;
import app.dialog.NoteExchangeDialog;
import app.ui.recycler.EmptyStateBinder;
import app.ui.recycler.LoadMoreOptions;
import app.http.ApiFactory;
import app.remote.service.QuickCalculateApi;
import app.ranking.model.FreePlayInfo;
import app.model.ranking.RankedChallenge;
import app.databinding2.FragmentLoadingBinding;
import app.ui.state.RetryStateObserver;
import app.context.SpUtils;
import app.context.ThrottledClickListener;
import app.context.ToastUtils;
import app.util.trace.TraceParams;
import learn.ui.LearnEntranceDialogListener;
import app.learn.calc.viewmodel.CalcViewModel;
import app.learn.calc.viewmodel.LevelApiErrorConsumer;
import app.learn.calc.viewmodel.LevelSuccessConsumer;
import app.learn.calc.viewmodel.RankErrorConsumer;
import app.learn.calc.viewmodel.RankSuccessConsumer;
import app.playback.UserManager;
import app.util.CommonUtils;
import common.lib.util.StringUtils;
import app.media.session.AppLogger;

import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
import java.util.List;

public class CalcEntranceActivity extends BaseEntranceActivity {

    /**
     * Latest challenge data. It stays null until rankResult succeeds, and the start button refuses
     * to act while it is null.
     */
    public RankedChallenge roundData;
    /**
     * -1 means no level has been chosen yet; bindRoundData then adopts the server's adapted level.
     */
    public int levelId = -1;
    public String levelName;

    public static void start(Context context) {
        Intent starter = new Intent(context, CalcEntranceActivity.class);
        context.startActivity(starter);
    }

    @Override
    public List<TraceParams> getTraceItems() {
        return TraceConst.PageMateId.PAGE_CALC_ENTRANCE.toTracePageList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 222 reloads whatever the request code was; the other reload case needs both codes
        // to match.
        if ((requestCode == 10088 && resultCode == 10089)
                || resultCode == 222) {
            requestRoundData();
        } else if (requestCode == 10388
                && resultCode == 10389 && data != null) {
            // 10388 is the request code CalcLevelListActivity.startForResult uses, so this branch
            // takes the picked level from that screen and saves its id and name under the same
            // keys onCreate reads.
            CalcLevel level = (CalcLevel) data.getSerializableExtra("CalcLevel");
            ((FragmentLoadingBinding) binding).subtitleText.setText(level.name);

            this.levelId = level.id;
            this.levelName = level.name;

            SpUtils.getDefault().prefs.edit().putInt("level_id", levelId).apply();
            StringUtils.putString(SpUtils.getDefault().prefs, "CalcRoundData", levelName);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the last chosen level. -1 and an empty name mean nothing was saved, which
        // bindRoundData detects.
        levelId = SpUtils.getDefault().prefs.getInt("level_id", -1);
        levelName = SpUtils.getDefault().prefs.getString("CalcRoundData", "");

        ((CalcViewModel) viewModel).rankResult.observe(this, new RetryStateObserver<Resource<RankedChallenge>>(
                ((FragmentLoadingBinding) binding).loadingView) {
            @Override
            public View getStateView() {
                return CommonUtils.inflateView(((FragmentLoadingBinding) binding).stubHolder);
            }

            @Override
            public void onSuccess(Resource<RankedChallenge> resource) {
                super.onSuccess(resource);
                // Binding happens after the base observer's own handling, and only for a SUCCESS
                // resource that carries data.
                if (resource.status == Resource.Status.SUCCESS && resource.data != null) {
                    bindRoundData(resource.data);
                }
            }

            @Override
            public void onError(Resource<RankedChallenge> resource) {
                super.onError(resource);
                hideLoading();
            }

            @Override
            public void onRetry() {
                requestRoundData();
            }

            @Override
            public void onNetworkUnavailable() {
                NetDisconnectActivity.start(CalcEntranceActivity.this);
                CalcEntranceActivity.this.finish();
            }
        });

        ((CalcViewModel) viewModel).levelResult.observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                Resource<LearnRoundData> resource = (Resource<LearnRoundData>) obj;
                // A null resource shows the generic error toast but leaves the loading view as it
                // is, because hideLoading is not reached.
                if (resource == null) {
                    ToastUtils.showShortRes(R.string.error_page_content_description);
                    return;
                }
                hideLoading();
                if (resource.status == Resource.Status.SUCCESS) {
                    // On success the used integral is reported, the calculation room opens with
                    // the current levelId, and a flag is set in the enter_calc_room preferences.
                    // bindRoundData reads that flag to stop showing the first-time title.
                    CommonUtils.sendNoteNumberReduce(resource.data.getUsedIntegral());
                    CalcRoomActivity.start(CalcEntranceActivity.this, resource.data, levelId);
                    SpUtils.getInstance("enter_calc_room").prefs.edit()
                            .putBoolean("enter_calc_room", true).apply();
                } else if (resource.status == Resource.Status.ERROR) {
                    // A server message takes precedence over the generic error text.
                    if (!TextUtils.isEmpty(resource.message)) {
                        ToastUtils.showToast(resource.message, Toast.LENGTH_SHORT);
                    } else {
                        ToastUtils.showShortRes(R.string.error_page_content_description);
                    }
                }
            }
        });

        requestRoundData();
    }

    @Override
    public void onDestroy() {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (chanceDialog != null) {
            chanceDialog.dismiss();
        }
        super.onDestroy();
    }

    public final void requestRoundData() {
        // Logged-out users get no request and the loading view is hidden, so roundData stays null
        // and the start button sends them to login first.
        if (UserManager.getInstance().isLoggedIn()) {
            ((FragmentLoadingBinding) binding).loadingView.setVisibility(View.VISIBLE);
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            CalcViewModel calcViewModel = (CalcViewModel) viewModel;
            // Results go to RankSuccessConsumer and RankErrorConsumer, built on the same view
            // model whose rankResult is observed in onCreate.
            Disposable disposable = StringUtils.schedule(ApiFactory.createService(QuickCalculateApi.class)
                    .getUserData(userInfo.uid, userInfo.age))
                    .subscribe(new RankSuccessConsumer(calcViewModel), new RankErrorConsumer(calcViewModel));
            calcViewModel.disposables.add(disposable);
        } else {
            ((FragmentLoadingBinding) binding).loadingView.setVisibility(View.INVISIBLE);
        }
    }

    private void bindRoundData(RankedChallenge data) {
        boolean hasEnterCalcRoom = SpUtils.getInstance("enter_calc_room")
                .prefs.getBoolean("enter_calc_room", false);
        roundData = data;
        // The server's adapted level is used only when no level was saved or picked, meaning id -1
        // and an empty name. For example, a first launch reads -1 and "" in onCreate, so the
        // adapted level is taken and saved; after a pick both values are set and the server's
        // level is ignored.
        if (levelId == -1 && TextUtils.isEmpty(levelName)) {
            levelId = data.getAdaptLevel().id;
            levelName = data.getAdaptLevel().name;

            SpUtils.getDefault().prefs.edit().putInt("level_id", levelId).apply();
            StringUtils.putString(SpUtils.getDefault().prefs, "CalcRoundData", levelName);
        }
        ((FragmentLoadingBinding) binding).subtitleText.setText(levelName);
        // Returning users, marked by the room flag or any victory, see the victory count at 30dp.
        // A user with zero victories who never entered a room sees the first-time title at 24dp.
        if (hasEnterCalcRoom || data.getVictory_count() > 0) {
            ((FragmentLoadingBinding) binding).titleText
                    .setText(MessageFormat.format("\u80dc\u5229\uff1a{0}\u6b21", data.getVictory_count()));
            ((FragmentLoadingBinding) binding).titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.dpToPx(30.0F));
        } else {
            //第一次用户
            ((FragmentLoadingBinding) binding).titleText.setText(getString(R.string.first_time_title_text));
            ((FragmentLoadingBinding) binding).titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.dpToPx(24.0F));
        }
    }

    private void hideLoading() {
        ((FragmentLoadingBinding) binding).loadingView.setVisibility(View.INVISIBLE);
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(CalcEntranceActivity.this).get(CalcViewModel.class);
    }

    @Override
    public void onFirstStart() {
        setupList();

        ((FragmentLoadingBinding) binding).startButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The event is sent before the login check, so taps by logged-out users are
                // counted too.
                CommonUtils.sendEvent(55743);
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.launch(CalcEntranceActivity.this, OrderTrackPageLocation.getOrderTrack("calculate"));
                    return;
                }
                // roundData is null while the first load is running or after it failed; the tap
                // then only shows a toast.
                if (roundData == null) {
                    ToastUtils.showToast("\u6570\u636e\u52a0\u8f7d\u4e2d\uff0c\u8bf7\u7a0d\u540e...", Toast.LENGTH_SHORT);
                    return;
                }

                UserManager userManager = UserManager.getInstance();
                if (userManager.isLoggedIn() && userManager.isVip()) {
                    AppLogger.info(pageName, "vip \u7528\u6237\uff0c\u65e0\u6b21\u6570\u9650\u5236\u542f\u52a8\u7b54\u9898");
                    startAnswering();
                    return;
                }

                // The order of checks decides the outcome. A needPrice of 0 starts at once. Next,
                // having the whole day's free chances left, with a nonzero total, shows the
                // dialog. Any other remaining free chance starts directly, and otherwise the
                // open-VIP page opens. For example, free 3 of total 3 with price 5 shows the
                // dialog, free 1 of 3 starts at once, and free 0 opens the VIP page.
                FreePlayInfo freePlayInfo = roundData;
                int freeNum = freePlayInfo.free_play_chance;
                int needPrice = freePlayInfo.need_integral;
                int totalFreeNum = freePlayInfo.today_total_free_play_chance;
                CommonUtils.logInfo(pageName, "free num", freeNum);
                if (needPrice == 0) {
                    CommonUtils.logInfo(pageName, "\u4e0d\u6263\u97f3\u7b26\uff0c\u514d\u8d39");
                    startAnswering();
                } else if (freeNum == totalFreeNum && totalFreeNum != 0) {
                    CommonUtils.logInfo(pageName, "\u4eca\u65e5\u7b2c\u4e00\u6b21\u514d\u8d39\u7b54\u9898");
                    // Any previous chance dialog is dismissed first, so chanceDialog holds only
                    // the newest one.
                    if (chanceDialog != null) {
                        chanceDialog.dismiss();
                    }
                    chanceDialog = NoteExchangeDialog.createFullDialog(
                            CalcEntranceActivity.this, freeNum, 3);
                    chanceDialog.listener = new LearnEntranceDialogListener(CalcEntranceActivity.this);
                    // The dialog is built but not shown when the activity is going away.
                    if (isActivityGone()) {
                        AppLogger.warn(pageName, "activity isFinishing");
                    } else {
                        chanceDialog.show();
                    }
                } else if (freeNum > 0) {
                    CommonUtils.logInfo(pageName, "\u514d\u8d39\u7b54\u9898\uff0c\u4e0d\u5f39\u63d0\u793a\u6846");
                    startAnswering();
                } else {
                    CommonUtils.logInfo(pageName, "\u6263\u97f3\u7b26\u7b54\u9898\u63d0\u793a\u6846");
                    BaseOpenVipActivity.startWithTrack(CalcEntranceActivity.this, false,
                            OrderTrackPageLocation.getOrderTrack("calculate"));
                }
            }
        });

        ((FragmentLoadingBinding) binding).coverImage.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                CommonUtils.sendEvent(55744);

                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.launch(CalcEntranceActivity.this, OrderTrackPageLocation.getOrderTrack("calculate"));
                    return;
                }
                // With no known level there is nothing to preselect, so the tap is ignored until a
                // saved level or the server data sets levelId.
                if (levelId == -1) {
                    return;
                }
                // The current level goes to the list so its row can be marked; the pick returns to
                // onActivityResult under request code 10388.
                CalcLevel level = new CalcLevel(levelId, levelName);
                CalcLevelListActivity.startForResult(CalcEntranceActivity.this, level);
            }
        });

        if (!TextUtils.isEmpty(levelName)) {
            ((FragmentLoadingBinding) binding).subtitleText.setText(levelName);
        }
    }

    /**
     * This screen has no paged list, so it supplies neither list options nor a list binding.
     */
    @Override
    public LoadMoreOptions createListConfig() {
        return null;
    }

    @Override
    public EmptyStateBinder createListBinding() {
        return null;
    }

    @Override
    public void startAnswering() {
        CalcViewModel calcViewModel = (CalcViewModel) viewModel;
        // Starts a round at the current levelId for this user. LevelSuccessConsumer and
        // LevelApiErrorConsumer are built on the same view model whose levelResult observer opens
        // the room.
        Disposable disposable = StringUtils.schedule(ApiFactory.createService(QuickCalculateApi.class)
                .startRound(levelId, UserManager.getInstance().getUid()))
                .subscribe(new LevelSuccessConsumer(calcViewModel), new LevelApiErrorConsumer(calcViewModel));
        calcViewModel.disposables.add(disposable);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calc_entrance;
    }

}
