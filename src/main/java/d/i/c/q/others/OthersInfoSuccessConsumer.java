/*
 * Posts loaded user level info to vipInfoLiveData as a success, which OthersVipObserver uses for
 * the VIP style and like count.
 */
package d.i.c.q.others;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.data.UserLevelInfo;

import io.reactivex.functions.Consumer;

public class OthersInfoSuccessConsumer implements Consumer<UserLevelInfo> {
  public final OthersHomePageViewModel viewModel;

  public OthersInfoSuccessConsumer(OthersHomePageViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void accept(UserLevelInfo userVip) {
    this.viewModel.vipInfoLiveData.postValue(
      Resource.success(userVip));
  }
}
