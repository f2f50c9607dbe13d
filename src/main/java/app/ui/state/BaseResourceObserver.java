/*
 * Receives each Resource pushed to an androidx Observer and routes it to one of three abstract
 * callbacks chosen by status and network state. The list, adapter and view passed to the
 * constructor are stored for subclasses; this class itself never reads them.
 */
package app.ui.state;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.context.ContextUtils;
import app.util.CommonUtils;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;

/**
 * 监听request api请求结果
 */
public abstract class BaseResourceObserver<T extends Resource> implements Observer {
    public RecyclerView recyclerView;
    public BaseQuickAdapter adapter;
    public View stateView;

    public BaseResourceObserver(RecyclerView recyclerView, BaseQuickAdapter adapter, View stateView){
        this.recyclerView=recyclerView;
        this.adapter=adapter;
        this.stateView=stateView;
    }
    @Override
    public void onChanged(Object o) {
        // A value that is not a Resource throws ClassCastException here; a null value is ignored.
        Resource data = (Resource) o;
        if(data==null)
            return;
        // Any status other than ERROR and SUCCESS falls through with no callback.
        if(data.status==Resource.Status.ERROR){
            // 没有网络时单独处理，否则按请求出错处理
            if(!CommonUtils.isNetworkAvailable(ContextUtils.appContext)){

                onNetworkUnavailable();
            }
            else {
                onError((T) data);
            }
        }
        else if(data.status==Resource.Status.SUCCESS){
            onSuccess((T) data);
        }
    }
    public abstract void onNetworkUnavailable();
    public abstract void onError(T data);
    public abstract void onSuccess(T data);
    /**
     * Subclasses supply a second view through this method, separate from the stateView field, and
     * switch visibility between the two.
     */
    public abstract View getStateView();
}
