/*
 * On a failed request, shows a toast and replaces the content with the view from getStateView(),
 * which holds a retry button. A success or a press of that button switches back to stateView; the
 * button also calls onRetry.
 */
package app.ui.state;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.context.ToastUtils;
import app.taldaro.room.ResourceIds;
import app.core.module.ui.StringRes;

/**
 * 重试
 */

public abstract class RetryStateObserver<T extends Resource> extends BaseResourceObserver<T> {
    /**
     * With no list or adapter, only stateView and getStateView() are switched.
     */
    public RetryStateObserver(View stateView) {
        super(null, null, stateView);
    }

    public RetryStateObserver(RecyclerView recyclerView, BaseQuickAdapter adapter, View stateView) {
        super(recyclerView, adapter, stateView);
    }

    @Override
    public void onError(T data) {
        // The toast is shown before the null checks, so it appears even when no view can be
        // updated.
        ToastUtils.showShortRes(StringRes.tip_server_over);
        if(stateView==null||getStateView()==null)
            return;
        if(recyclerView!=null)
            recyclerView.setVisibility(View.INVISIBLE);
        stateView.setVisibility(View.INVISIBLE);
        getStateView().setVisibility(View.VISIBLE);
        // getStateView() must contain a view with id btn_error_retry, otherwise this call fails on
        // null. Setting the listener on every error replaces the previous one rather than adding
        // another.
        getStateView().findViewById(ResourceIds.btn_error_retry).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getStateView().setVisibility(View.INVISIBLE);
                        stateView.setVisibility(View.VISIBLE);
                        onRetry();
                    }
                }
        );
    }
    public abstract void onRetry();

    @Override
    public void onSuccess(T data) {
        // The list is optional here: it is shown only if one was passed in.
        if(stateView==null)
            return;
        if(recyclerView!=null)
            recyclerView.setVisibility(View.VISIBLE);
        stateView.setVisibility(View.INVISIBLE);
    }
}
