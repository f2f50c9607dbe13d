/*
 * Posts a loaded medal group list to the view model's medalLiveData as a success, and
 * OthersMedalObserver builds the medal grid from it.
 */
package d.i.c.q.others;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.data.MedalGroup;

import java.util.List;

import io.reactivex.functions.Consumer;

public class MedalListSuccessConsumer implements Consumer<List<MedalGroup>> {
  public final OthersHomePageViewModel viewModel;

  public MedalListSuccessConsumer(OthersHomePageViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void accept(List<MedalGroup> medals) {
    this.viewModel.medalLiveData.postValue(
      Resource.success(medals));
  }
}
