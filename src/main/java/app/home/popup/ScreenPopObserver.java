package app.home.popup;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.BaseHomeActivity;

import app.history.data.ScreenPop;

import e.a.y.a_2;

/**
 * 开屏弹框相关的逻辑
 */
public class ScreenPopObserver implements b.q.p<Resource<ScreenPop>> {

    public final BaseHomeActivity activity;

    public ScreenPopObserver(BaseHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Only a SUCCESS resource with a non-null result starts the check; other statuses and empty
     * data are ignored.
     */
    @Override
    public void a(Resource<ScreenPop> resource) {
        if (resource.status == Resource.Status.SUCCESS && resource.data != null
                && resource.data.getResult() != null) {
            HomeViewModel viewModel = (HomeViewModel) BaseHomeActivity.getViewModel(activity);
            ScreenPop screenPop = resource.data;
            // 在子线程判断是否需要弹出，结果回到主线程
            e.a.g_2<Boolean> observable = e.a.g_2.b(new ScreenPopSource(viewModel, screenPop))
                    .c(e.a.s.a.a_2.a()).f(a_2.c);
            e.a.w.b.b_2.a(observable, "source is null");
            e.a.t.b_2 disposable = observable.d(new PopShownConsumer(viewModel, screenPop),
                    e.a.w.b.a_2.d_4, e.a.w.b.a_2.b, e.a.w.b.a_2.c);
            // The subscription is held in the view model's disposables rather than by the
            // activity.
            viewModel.disposables.c(disposable);
        }
    }
}
