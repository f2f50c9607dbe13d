/*
 * Success step of the grade request. It wraps the grade info in a success Resource and posts it to
 * the view model's userGrade, so it can run off the main thread.
 */
package zaltevo.ui;

import app.history.data.GradeInfo;

import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.functions.Consumer;

public class ZalteVoSuccessConsumer implements Consumer<GradeInfo> {

    public final ZalteVoViewModel viewModel;

    public ZalteVoSuccessConsumer(ZalteVoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(GradeInfo data) {
        viewModel.userGrade.postValue(Resource.success(data));
    }
}
