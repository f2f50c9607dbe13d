/*
 * Starts the popup decision for each successful config whose result is non-null. ScreenPopSource
 * runs on an io thread, reading and updating the stored pop history. Its Boolean comes back on the
 * main thread to PopShownConsumer, which posts the ScreenPop for display. Errors and empty results
 * are ignored here.
 */
package app.home.popup;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.BaseHomeActivity;

import app.history.data.ScreenPop;

import io.reactivex.schedulers.Schedulers;

/**
 * 开屏弹框相关的逻辑
 */
public class ScreenPopObserver implements androidx.lifecycle.Observer<Resource<ScreenPop>> {

    public final BaseHomeActivity activity;

    public ScreenPopObserver(BaseHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Resource<ScreenPop> resource) {
        if (resource.status == Resource.Status.SUCCESS && resource.data != null
                && resource.data.getResult() != null) {
            HomeViewModel viewModel = (HomeViewModel) BaseHomeActivity.getViewModel(activity);
            ScreenPop screenPop = resource.data;
            // 在子线程判断是否需要弹出，结果回到主线程
            io.reactivex.Observable<Boolean> observable = io.reactivex.Observable.create(new ScreenPopSource(viewModel, screenPop))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
            io.reactivex.internal.functions.ObjectHelper.requireNonNull(observable, "source is null");
            io.reactivex.disposables.Disposable disposable = observable.subscribe(new PopShownConsumer(viewModel, screenPop),
                    io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
            // The subscription joins the view model's disposables so it is tracked with the model
            // instead of being left untracked.
            viewModel.disposables.add(disposable);
        }
    }
}
