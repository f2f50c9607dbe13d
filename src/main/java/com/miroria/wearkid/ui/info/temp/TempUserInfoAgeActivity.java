/*
 * Lets the user pick an age group after the gender screen, then saves gender and age group on the
 * local user and opens the home screen. onCreate reads the gender extra, observes the view model's
 * age list and asks it to load. A loading status hides the list and shows a spinner. Success sorts
 * and shows the list. An error falls back to a built-in JSON list and shows a retry view only if
 * that list fails to parse. updateAgeList and getRetryView share the binding and the lazily
 * inflated error stub.
 */
package com.miroria.wearkid.ui.info.temp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.R;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.BaseHomeActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import d.a.a.a.CommonUtils;
import app.common.base.support.util.AppUtils;
import app.databinding.BaseViewModel;
import app.playback.UserManager;
import d.h.b.c.c.d.o.AgeGroupInfo;
import app.databinding2.TempUserInfoAgeBinding;
import d.h.b.h.f.a.TempUserInfoViewModel;
import d.h.b.h.w.SpaceItemDecoration;
import app.context.ToastUtils;

import java.util.Collections;
import java.util.List;

public class TempUserInfoAgeActivity extends BaseMVVMActivity {

  /**
   * Sex value passed from the gender screen under key_gender; it stays 0 when the extra is
   * missing.
   */
  public int gender = 0;

  /**
   * Set on the first item tap and not reset in this class, so later taps are ignored and the home
   * screen is opened once per activity instance.
   */
  public boolean itemClicked = false;

  public static void startWithGender(Context context, int gender) {
    Bundle bundle = new Bundle();
    bundle.putInt("key_gender", gender);
    Intent intent = new Intent(context, TempUserInfoAgeActivity.class);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_temp_user_info_age;
  }

  @Override public BaseViewModel createViewModel() {
    return new ViewModelProvider(this).get(TempUserInfoViewModel.class);
  }

  /**
   * Sets up a vertical list with 8 dp of spacing between rows, converted to pixels for the current
   * screen.
   */
  @Override public void initViews() {
    ((TempUserInfoAgeBinding) binding).recyclerView.setLayoutManager(
        new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    ((TempUserInfoAgeBinding) binding).recyclerView.setAdapter(ageAdapter);
    ((TempUserInfoAgeBinding) binding).recyclerView.addItemDecoration(
        new SpaceItemDecoration(AppUtils.dpToPx(8f)));

    ageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (itemClicked) {
          return;
        }
        itemClicked = true;
        // The home screen is opened even when the item is null; in that case the stored user info
        // is left unchanged.
        AgeGroupInfo info = (AgeGroupInfo) baseQuickAdapter.getItem(position);
        if (info != null) {
          // Store the chosen gender and age group on the local user.
          UserInfo userInfo = UserManager.getInstance().getUserInfo();
          userInfo.sex = gender;
          userInfo.ageGroupId = info.getAgeGroupId();
          UserManager.getInstance().saveUserInfo(userInfo);
        }
        BaseHomeActivity.start(TempUserInfoAgeActivity.this);
      }
    });
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    setTheme(R.style.Theme_WearKid);
    super.onCreate(savedInstanceState);
    AppUtils.logInfo("TempUserInfoAgeActivity", "onCreate");
    // Falls back to the field's current value, 0, when the extra is absent.
    gender = getIntent().getIntExtra("key_gender", gender);

    ((TempUserInfoViewModel) viewModel).ageLiveData.observe(this,
        new Observer<Resource<List<AgeGroupInfo>>>() {
      @Override public void onChanged(Resource<List<AgeGroupInfo>> listResource) {
        if (listResource != null) {
          // An empty success list is ignored and leaves the current list in place;
          // Collections.sort relies on AgeGroupInfo's own natural ordering.
          if (listResource.status == Resource.Status.SUCCESS
              && !AppUtils.isEmpty(listResource.data)) {
            Collections.sort(listResource.data);
            updateAgeList(TempUserInfoAgeActivity.this, listResource.data);
          }
          if (listResource.status == Resource.Status.ERROR) {
            AppUtils.logError("TempUserInfoAgeActivity", "api get age error");
            // The built-in list is parsed on every error, and the retry view is shown only if
            // parsing returns null.
            List<AgeGroupInfo> localDefaultList = AppUtils.parseJsonList(AgeGroupInfo.class,
                "[{\"name\":\"\u5c0f\u5b66\",\"age_group_id\":14,\"display_name\":\"\u5c0f\u5b66 6~12\u5c81\"},{\"name\":\"\u5e7c\u513f\",\"age_group_id\":13,\"display_name\":\"\u5e7c\u513f 4~6\u5c81\"},{\"name\":\"\u5a74\u5e7c\",\"age_group_id\":12,\"display_name\":\"\u5a74\u5e7c 0~4\u5c81\"}]");
            if (localDefaultList == null) {
              getRetryView().setVisibility(View.VISIBLE);
              ((TempUserInfoAgeBinding) binding).recyclerView.setVisibility(View.INVISIBLE);
              // Offline, the disconnect screen replaces this one; online, a failure toast is shown
              // and tapping the retry view reloads the age groups.
              if (!AppUtils.isNetworkConnected(TempUserInfoAgeActivity.this)) {
                NetDisconnectActivity.start(TempUserInfoAgeActivity.this);
                finish();
              } else {
                ToastUtils.showShortRes(R.string.app_msg_failed);
                ((TempUserInfoAgeBinding) binding).recyclerView.setVisibility(View.INVISIBLE);
                getRetryView().setVisibility(View.VISIBLE);
                getRetryView().setOnClickListener(retryListener);
              }
            } else {
              AppUtils.logError("TempUserInfoAgeActivity", "load local age");
              updateAgeList(TempUserInfoAgeActivity.this, localDefaultList);
            }
          }

          // Every status other than loading hides the spinner; the list becomes visible again only
          // through updateAgeList.
          if (listResource.status == Resource.Status.LOADING) {
            ((TempUserInfoAgeBinding) binding).recyclerView.setVisibility(View.INVISIBLE);
            ((TempUserInfoAgeBinding) binding).loadingView.setVisibility(View.VISIBLE);
          } else {
            ((TempUserInfoAgeBinding) binding).loadingView.setVisibility(View.GONE);
          }
        }
      }
    });

    // The load request below produces the LOADING, SUCCESS or ERROR statuses handled by the
    // observer above.
    AppUtils.logInfo("TempUserInfoViewModel",
        CommonUtils.concat("createTempUser: ", UserManager.getInstance().getUid()));
    ((TempUserInfoViewModel) viewModel).loadAgeGroups();
  }

  /**
   * Replaces the adapter data, shows the list and hides the retry view. It checks isInflated first
   * so that a normal update does not inflate the error stub just to hide it.
   */
  public static void updateAgeList(TempUserInfoAgeActivity activity, List<AgeGroupInfo> info) {
    activity.ageAdapter.setNewData(info);
    ((TempUserInfoAgeBinding) activity.binding).recyclerView.setVisibility(View.VISIBLE);
    if (((TempUserInfoAgeBinding) activity.binding).errorStub.isInflated()) {
      activity.getRetryView().setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Inflates the error stub on first use and returns the inflated root afterwards, so callers
   * always get a usable view.
   */
  public final View getRetryView() {
    if (!((TempUserInfoAgeBinding) binding).errorStub.isInflated()) {
      return ((TempUserInfoAgeBinding) binding).errorStub.getViewStub().inflate();
    }
    return ((TempUserInfoAgeBinding) binding).errorStub.getRoot();
  }

  /**
   * Created with the activity; initViews attaches it to the list and updateAgeList fills it.
   */
  public AgeInfoGroupAdapter ageAdapter = new AgeInfoGroupAdapter();

  /**
   * Attached to the retry view only in the online error branch; it reruns the same load, and its
   * statuses return through the observer.
   */
  public View.OnClickListener retryListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      ((TempUserInfoViewModel) viewModel).loadAgeGroups();
    }
  };
}
