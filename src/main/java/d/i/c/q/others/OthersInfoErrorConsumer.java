package d.i.c.q.others;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;

import e.a.v.e_2;

/**
 * Logs the failure, then sends vipInfoLiveData an error with an empty message. OthersVipObserver
 * ignores it.
 */
public class OthersInfoErrorConsumer implements e_2<Throwable> {
  public final OthersHomePageViewModel viewModel;

  public OthersInfoErrorConsumer(OthersHomePageViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void accept(Throwable throwable) {
    ErrorLoggingViewModel.logError(throwable);
    viewModel.vipInfoLiveData.i(Resource.error(""));
  }
}
