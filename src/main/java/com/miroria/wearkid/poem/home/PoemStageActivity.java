/*
 * Shows the poem stage list. onFirstStart sets up the RecyclerView with PoemStageAdapter, passes
 * item child clicks to PoemStageItemClickListener and list states to PoemStageStateCallback, then
 * asks PoemStageViewModel to load. onResume loads the list again when the user returns from login
 * or from any other screen, tracked by two flags. The static helpers give the outside classes the
 * binding, the view model and the login flow.
 */
package com.miroria.wearkid.poem.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import app.ui.recycler.GridSpacingItemDecoration;
import app.util.CommonUtils;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;
import com.miroria.wearkid.poem.R;
import poem.binding.PoemStageBindingBase;
import app.databinding.BaseViewModel;
import app.poem.home.PoemStageItemClickListener;
import app.poem.home.PoemStageStateCallback;
import app.poem.home.PoemStageViewModel;
import app.context.ToastUtils;
import com.miroria.wearkid.utils.trace.TraceConst;
import app.util.trace.TraceParams;

import java.util.List;

public class PoemStageActivity extends BaseMVVMActivity<PoemStageBindingBase, PoemStageViewModel> {

    /**
     * Created with the activity, so it exists before onFirstStart binds it to the list.
     */
    public final PoemStageAdapter adapter = new PoemStageAdapter();
    /**
     * Set by onNotLoggedIn and cleared once onResume reloads; onCreate and onDestroy also reset
     * it.
     */
    public boolean loginLaunched = false;

    /**
     * Set in onRestart, which runs before onResume, so coming back to this screen from another
     * activity triggers one reload.
     */
    public boolean restarted = false;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PoemStageActivity.class));
    }

    @Override
    public List<TraceParams> getTraceItems() {
        return TraceConst.PageMateId.PAGE_POEM_STAGE.toTracePageList();
    }

    @Override
    public PoemStageViewModel createViewModel() {
        return new ViewModelProvider(this).get(PoemStageViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_poem_stage;
    }

    @Override
    public void onFirstStart() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // 设置间距
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(
                CommonUtils.dpToPx(30.0F), CommonUtils.dpToPx(30.0F), CommonUtils.dpToPx(30.0F), RecyclerView.VERTICAL));

        // Change animations are turned off so an updated stage row is redrawn in place instead of
        // cross-fading.
        RecyclerView.ItemAnimator animator = binding.recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setOnItemChildClickListener(new PoemStageItemClickListener(this));

        viewModel.listLiveData.observe(this, new PoemStageStateCallback(this, binding.recyclerView, adapter, binding.loadingView));
        viewModel.loadPoemList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return from login both flags may be set, because onRestart also ran. This branch
        // clears both, so the list loads only once.
        if (loginLaunched) {
            loginLaunched = false;
            restarted = false;
            viewModel.loadPoemList();
        } else if (restarted) {
            restarted = false;
            viewModel.loadPoemList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginLaunched = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loginLaunched = false;
        restarted = false;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        restarted = true;
    }

    /**
     * Static accessors let helper classes in another package reach this activity's binding and
     * view model.
     */
    public static ViewDataBinding getBinding(PoemStageActivity activity) {
        return activity.binding;
    }

    public static BaseViewModel getViewModel(PoemStageActivity activity) {
        return activity.viewModel;
    }

    /**
     * Opens the login screen by class name, with the tracking extras and a request code, and sets
     * loginLaunched so onResume reloads the list when the user comes back.
     */
    public static void onNotLoggedIn(PoemStageActivity activity) {
        ToastUtils.showShortRes(R.string.tip_please_login);
        Intent openLogin = new Intent();
        openLogin.putExtra("key_order_track_extra", new OrderTrackPageLocation("poetry"));
        openLogin.putExtra("start_activity_name", PoemStageActivity.class.getSimpleName());
        openLogin.setClassName(activity, "com.miroria.wearkid.ui.login.LoginActivity");
        activity.startActivityForResult(openLogin, 10088);
        activity.loginLaunched = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
