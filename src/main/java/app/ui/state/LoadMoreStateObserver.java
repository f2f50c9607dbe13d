/*
 * Handles request results for a paged list whose adapter supports loading more. It shows the list
 * on success and reports a failed page to the adapter on error.
 */
package app.ui.state;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.context.ToastUtils;
import app.core.module.ui.StringRes;

/**
 * 加载更多显示状态
 */
public abstract class LoadMoreStateObserver<T extends Resource> extends BaseResourceObserver<T>{
    /**
     * Any other tipMode value suppresses the toast in onError.
     */
    public static final int TIP_MODE_ONLY_BAD_SERVER=1;
    //错误提示的模式,
    // ONLY_BAD_SERVER:只提示server出错了，没有网络的情况不走这里
    public int tipMode;
    public LoadMoreStateObserver(RecyclerView recyclerView, BaseQuickAdapter adapter, View stateView, int tipMode) {
        super(recyclerView, adapter, stateView);
        this.tipMode=tipMode;
    }

    @Override
    public void onError(T data) {
        // The list, adapter, stateView and getStateView() must all be non-null; if any is null,
        // onError does nothing, not even loadMoreFail.
        if(getStateView()==null||recyclerView==null||stateView==null||adapter==null)
            return;
        // If getStateView() is already visible, the views are left alone and only loadMoreFail
        // runs. Otherwise the list is shown, stateView is hidden and, in TIP_MODE_ONLY_BAD_SERVER,
        // a toast appears.
        if(getStateView().getVisibility()!= View.VISIBLE){
            recyclerView.setVisibility(View.VISIBLE);
            stateView.setVisibility(View.INVISIBLE);
            if(tipMode==TIP_MODE_ONLY_BAD_SERVER)
                ToastUtils.showShortRes(StringRes.tip_server_over);
        }
        adapter.loadMoreFail();
    }

    @Override
    public void onSuccess(T data) {
        // Unlike onError, this needs neither the adapter nor getStateView().
        if(recyclerView==null||stateView==null)
            return;
        recyclerView.setVisibility(View.VISIBLE);
        stateView.setVisibility(View.INVISIBLE);
    }

}
