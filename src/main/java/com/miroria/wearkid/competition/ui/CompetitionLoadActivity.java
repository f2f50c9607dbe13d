/*
 * Loads the current user's competition data and opens the entrance screen with it. initViews first
 * registers an observer on the view model's resourceLiveData, then requests getUserRoompkData for
 * the logged-in uid. The response is mapped by UserIdMapper, and ResourceObserver and
 * ErrorObserver pass the outcome to the view model, which publishes it to that observer. The
 * subscription is added to the view model's compositeDisposable.
 */
package com.miroria.wearkid.competition.ui;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.taldaro.CompetitionUser;
import com.miroria.wearkid.utils.trace.TraceConst;

import app.context.ToastUtils;
import app.util.trace.TraceParams;
import app.core.viewmodel.CompetitionLoadViewModel;
import app.core.viewmodel.ErrorObserver;
import app.core.viewmodel.ResourceObserver;
import app.core.viewmodel.UserIdMapper;
import app.databinding.BaseViewModel;
import app.http.ApiFactory;
import app.playback.UserManager;
import app.remote.service.StandaloneAnswerApi;
import app.rx.RxUtils;
import app.taldaro.room.LayoutRes;
import app.taldaro.room.StringRes;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 加载竞赛用户信息，成功后进入入口页
 */
public class CompetitionLoadActivity extends BaseMVVMActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, CompetitionLoadActivity.class));
    }

    @Override
    public List<TraceParams> getTraceItems() {
        return TraceConst.PageMateId.PAGE_COMPETITION_LOAD.toTracePageList();
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(CompetitionLoadViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_competition_load;
    }

    @Override
    public void initViews() {
        ((CompetitionLoadViewModel) viewModel).resourceLiveData.observe(this, new Observer<Resource<CompetitionUser>>() {
            @Override
            public void onChanged(Resource<CompetitionUser> competitionUserResource) {
                // A null resource or ERROR status shows a toast and finishes; any other status
                // with null data changes nothing and leaves this screen open.
                if(competitionUserResource != null && competitionUserResource.status != Resource.Status.ERROR){
                    if(competitionUserResource.data != null){
                        CompetitionEntranceActivity.start(CompetitionLoadActivity.this, competitionUserResource.data);
                        finish();
                    }
                }else {
                    ToastUtils.showLongRes(StringRes.tip_load_more_error);
                    finish();
                }
            }
        });
        CompetitionLoadViewModel loadViewModel = (CompetitionLoadViewModel) viewModel;
        // The uid comes from the logged-in user held by UserManager; no user info here would end
        // in a NullPointerException.
        String uid = UserManager.getInstance().getUserInfo().uid;
        Disposable disposable = RxUtils.applySchedulers(ApiFactory.createService(StandaloneAnswerApi.class).getUserRoompkData(uid).map(new UserIdMapper(loadViewModel)))
                .subscribe(new ResourceObserver(loadViewModel), new ErrorObserver(loadViewModel));
        // Adding the subscription to the view model's compositeDisposable ties its lifetime to the
        // view model rather than to this activity.
        loadViewModel.compositeDisposable.add(disposable);
    }
}
