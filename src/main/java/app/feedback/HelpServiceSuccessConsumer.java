/*
 * RxJava success callback that posts the response's data list as a success Resource to the view
 * model's resultLiveData; postValue lets it run on any thread.
 */
package app.feedback;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.helpservice.HelpService;

public class HelpServiceSuccessConsumer implements io.reactivex.functions.Consumer<HelpService> {
    public final HelpServiceViewModel2 viewModel;

    public HelpServiceSuccessConsumer(HelpServiceViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(HelpService helpService) throws Exception {
        viewModel.resultLiveData.postValue(Resource.success(helpService.getData()));
    }
}
