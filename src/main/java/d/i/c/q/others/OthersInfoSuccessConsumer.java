package d.i.c.q.others;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.data.UserLevelInfo;

import e.a.v.e_2;

/**
 * Success side of the VIP info request. The level info reaches vipInfoLiveData as
 * Resource.success.
 */
public class OthersInfoSuccessConsumer implements e_2<UserLevelInfo> {
  public final OthersHomePageViewModel viewModel;

  public OthersInfoSuccessConsumer(OthersHomePageViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void accept(UserLevelInfo userVip) {
    this.viewModel.vipInfoLiveData.i(
      Resource.success(userVip));
  }
}
