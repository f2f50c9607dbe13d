/*
 * Logs a failed user level request and posts an error with an empty message to vipInfoLiveData;
 * OthersVipObserver acts only on successes, so the page keeps its current views.
 */
package d.i.c.q.others;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;

import io.reactivex.functions.Consumer;

public class OthersInfoErrorConsumer implements Consumer<Throwable> {
  public final OthersHomePageViewModel viewModel;

  public OthersInfoErrorConsumer(OthersHomePageViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void accept(Throwable throwable) {
    ErrorLoggingViewModel.logError(throwable);
    viewModel.vipInfoLiveData.postValue(Resource.error(""));
  }
}
