/*
 * Shows the help and service screen: a common-question list from HomeApi.getQuestionList, plus
 * entry points for the QR code, feedback and feedback records. The request is built in onCreate
 * and passed through CommonHelper.applySchedulers. Its outcome goes to consumers built with the
 * view model, and its subscription is kept in the view model's compositeDisposable. resultLiveData
 * is observed by HelpListObserver. hasRecords decides where onActivityResult sends the user.
 */
package com.miroria.wearkid.ui.helpservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.core.http.api.entity.helpservice.HelpService;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.utils.trace.TraceConst;

import app.media.session.AppLogger;
import app.shared.helper.util.CommonHelper;
import app.playback.UserManager;
import app.context.ToastUtils;
import app.util.trace.TraceParams;
import app.http.ApiFactory;
import app.remote.service.HomeApi;
import app.analytics.page.PageTracker;
import app.databinding2.BaseScrollBinding;
import app.feedback.FeedbackClickListener;
import app.feedback.FeedbackQrClickListener;
import app.feedback.FeedbackRecordClickListener;
import app.feedback.HelpItemClickListener;
import app.feedback.HelpListObserver;
import app.feedback.HelpServiceErrorConsumer;
import app.feedback.HelpServiceSuccessConsumer;
import app.feedback.HelpServiceViewModel2;
import app.feedback.IgnoreResultConsumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助与服务
 */
public class HelpAndServiceActivity extends BaseMVVMActivity<BaseScrollBinding, HelpServiceViewModel2> {

    public CommonQuestionListAdapter questionAdapter;
    /**
     * Read in onActivityResult but never assigned in this class.
     */
    public boolean hasRecords;
    /**
     * Starts empty and is never reassigned here.
     */
    public List<HelpService.Data> helpItems = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, HelpAndServiceActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return 2131492918;
    }

    @Override
    public List<TraceParams> getTraceItems() {
        return TraceConst.PageMateId.PAGE_FEEDBACK.toTracePageList();
    }

    @Override
    public HelpServiceViewModel2 createViewModel() {
        return new ViewModelProvider(this).get(HelpServiceViewModel2.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The observer is registered before the request is built.
        viewModel.resultLiveData.observe(this, new HelpListObserver(this));
        HelpServiceViewModel2 model = viewModel;
        int type;
        // The second argument to getQuestionList is 2 when AppLogger already reports debug mode.
        // Otherwise it is 0, and initDebugMode is called first.
        if (AppLogger.isDebugMode()) {
            type = 2;
        } else {
            AppLogger.initDebugMode();
            type = 0;
        }
        // The subscription is handed to IgnoreResultConsumer on subscribe; success and error go to
        // their own consumers built with the same view model.
        io.reactivex.disposables.Disposable disposable = CommonHelper.applySchedulers(ApiFactory.createService(HomeApi.class).getQuestionList(1, type)
                .doOnSubscribe(new IgnoreResultConsumer(model)))
                .subscribe(new HelpServiceSuccessConsumer(model), new HelpServiceErrorConsumer(model));
        // The disposable is held by the view model's compositeDisposable, not by this activity.
        model.compositeDisposable.add(disposable);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        questionAdapter = new CommonQuestionListAdapter();
        binding.recyclerView.setAdapter(questionAdapter);
        // Row clicks go through HelpItemClickListener built with this activity.
        questionAdapter.setOnItemClickListener(new HelpItemClickListener(this));

        // Title, first and second views each get their own listener class, all built with this
        // activity.
        binding.titleView.setOnClickListener(new FeedbackQrClickListener(this));

        binding.firstView.setOnClickListener(new FeedbackClickListener(this));

        binding.secondView.setOnClickListener(new FeedbackRecordClickListener(this));
    }

    /**
     * Returns true when no input methods are enabled, i.e. the list size is 0.
     */
    public final boolean hasNoInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        List<InputMethodInfo> infoList = imm.getEnabledInputMethodList();
        return infoList.size() <= 0;
    }

    /**
     * 跳转到登录
     */
    public boolean requireLogin(String from) {
        // Returns true after showing a toast, recording a page join under "personal_center" with
        // the caller's tag, and starting login. Returns false when already signed in so the caller
        // can continue.
        if (!UserManager.getInstance().isLoggedIn()) {
            ToastUtils.showShortRes(2131755376);

            PageTracker.getInstance().joinPage("personal_center", from);
            LoginActivity.start(this);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10088 with result 10089 is handled. With records, the record list opens.
        // Without records, a device with no enabled input method gets the QR-code screen with flag
        // 1; otherwise the typing form opens.
        if (requestCode == 10088 && resultCode == 10089) {
            //反馈记录
            if (hasRecords) {
                FeedBackRecordActivity.start(this);
            } else {
                if (hasNoInputMethod()) {
                    FeedBackQrCodeActivity.startWithFlag(this, 1);
                } else {
                    FeedBackQuestionActivity.start(this);
                }
            }
        }
    }
}
