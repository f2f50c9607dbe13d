/*
 * Shows a competitor's card (name, level, win count, avatar and an optional title image) from the
 * user passed in the launching intent, and opens the competition socket when the start button is
 * tapped. The click handler points the shared WebSocketManager instance at the socket endpoint,
 * with the manager itself as listener, and marks its state as connecting (10) so that repeat taps
 * are refused. The outcome arrives through the onOpen and onError overrides: on open the user is
 * passed to the match screen and this screen finishes; on error the loading overlay is hidden and
 * a retry toast is shown.
 */
package com.miroria.wearkid.competition.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.miroria.wearkid.core.http.api.entity.taldaro.CompetitionUser;
import com.miroria.wearkid.utils.trace.TraceConst;

import app.context.ThrottledClickListener;
import app.context.ToastUtils;
import app.util.trace.TraceParams;
import app.databinding.BaseViewModel;
import app.databinding.ErrorLoggingViewModel;
import app.image.ImageLoader;
import app.taldaro.room.LayoutRes;
import app.taldaro.room.StringRes;
import app.taldaro.room.binding.CompetitionMatchBinding;
import app.util.CommonUtils;
import app.client.core.socket.WebSocketManager;

import okhttp3.Request;

import java.text.MessageFormat;
import java.util.List;

public class CompetitionEntranceActivity extends BaseCompetitionActivity {

    /**
     * Read from the intent in initViews and handed on to the match screen in onOpen.
     */
    public CompetitionUser competitionUser;

    public static void start(Activity activity, CompetitionUser competitionUser){
        Intent intent = new Intent(activity,CompetitionEntranceActivity.class);
        // The extra key must match the one initViews reads back with getSerializableExtra.
        intent.putExtra("competition_user",competitionUser);
        activity.startActivity(intent);
    }

    @Override
    public List<TraceParams> getTraceItems() {
        return TraceConst.PageMateId.PAGE_COMPETITION_ENTRANCE.toTracePageList();
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(ErrorLoggingViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_competition_entrance;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        // A missing intent or user finishes the screen before super.initViews runs, so none of the
        // binding code below runs with a null user.
        if(intent == null){
            finish();
            return;
        }
        competitionUser = (CompetitionUser) intent.getSerializableExtra("competition_user");
        if(competitionUser == null){
            finish();
            return;
        }
        super.initViews();
        ((CompetitionMatchBinding) binding).nameText.setText(competitionUser.getNick_name());
        ((CompetitionMatchBinding) binding).levelText.setText(MessageFormat.format(getString(StringRes.competition_userdetail_level), competitionUser.getLevel()));
        ((CompetitionMatchBinding) binding).successText.setText(MessageFormat.format( getString(StringRes.competition_match_victory_count),competitionUser.getVictory_count()));
        ((ImageLoader) ImageLoader.getInstance()).loadImage(this, competitionUser.getLogo_pic(), ImageLoader.getPlaceholderRes(competitionUser.getSex()), ((CompetitionMatchBinding) binding).headImage);
        // The title image is loaded only when a path is present, with -1 passed instead of a
        // placeholder.
        if(!TextUtils.isEmpty(competitionUser.getAchievement_title_img_path())){
            ((ImageLoader) ImageLoader.getInstance()).loadImage(this, competitionUser.getAchievement_title_img_path(), -1, ((CompetitionMatchBinding) binding).titleImage);
        }
        ((CompetitionMatchBinding) binding).startText.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                CommonUtils.logInfo(tag,"建立连接");
                // 10 表示正在连接
                if(WebSocketManager.Holder.instance.connectState == 10){
                    // While the state is 10 a tap only shows a toast and returns, so a second
                    // socket is never opened on top of a pending one.
                    ToastUtils.showToast("连接中，请稍后...", 0);
                    CommonUtils.logInfo(tag,"连接中，不可点击");
                    return;
                }
                CommonUtils.sendEvent(55752);
                ((CompetitionMatchBinding) binding).loadingContainer.setVisibility(View.VISIBLE);
                WebSocketManager manager = WebSocketManager.Holder.instance;
                Request.Builder builder = new Request.Builder();
                builder.url(app.http.ApiFactory.hostUrl("wss://socket.example/smart-wear-roompk/ws"));
                Request request = builder.build();
                CommonUtils.logInfo("WebSocketHandler", "connect");
                // OkHttp's newWebSocket starts connecting asynchronously and returns at once;
                // passing the manager as the listener routes the socket events to it.
                manager.webSocket = manager.client.newWebSocket(request, manager);
                // The state is set to connecting right after the request is issued, and
                // reconnectCount is reset to 0 for this fresh connection.
                manager.connectState = 10;
                manager.reconnectCount = 0;
            }

            @Override
            public boolean needsNetworkCheck() {
                // Returning true opts this click into the listener's network check.
                return true;
            }
        });
    }

    @Override
    public void onOpen() {
        CommonUtils.logInfo(tag,"连接成功");
        // Finishing after starting the match screen takes this entrance page out of the back
        // stack.
        CompetitionMatchActivity.start(this,competitionUser);
        finish();
    }

    @Override
    public void onError(Throwable throwable) {
        CommonUtils.logInfo(tag,"连接 error");
        ((CompetitionMatchBinding) binding).loadingContainer.setVisibility(View.GONE);
        ((CompetitionMatchBinding) binding).loadingView.setVisibility(View.GONE);
        ToastUtils.showShortRes(StringRes.click_retry);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        exitConfirmEnabled = false;
        keepScreenOn = true;
        immersiveMode = true;
        screenOnMinutes = 1;
    }
}
