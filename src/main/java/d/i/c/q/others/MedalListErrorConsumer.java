/*
 * Logs a failed medal request and posts an error with an empty message to medalLiveData, which
 * OthersMedalObserver ignores without changing the medal views.
 */
package d.i.c.q.others;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.databinding.ErrorLoggingViewModel;

import io.reactivex.functions.Consumer;

public class MedalListErrorConsumer implements Consumer<Throwable> {
  public final OthersHomePageViewModel viewModel;

  public MedalListErrorConsumer(OthersHomePageViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void accept(Throwable throwable) {
    ErrorLoggingViewModel.logError(throwable);
    viewModel.medalLiveData.postValue(Resource.error(""));
  }
}
