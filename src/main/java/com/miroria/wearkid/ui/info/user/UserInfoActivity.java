/*
 * Edits the user's sex and age group, using previous/next buttons that cycle options through two
 * text switchers, then saves. onCreate wires three observers. The user info observer loads the
 * cached or built-in age groups, starts a remote age group refresh and fills the switchers. The
 * result observer shows loading and closes with result code 1090 on success or reports errors. The
 * VIP observer refreshes the display and records an event. A logged-in user also triggers a remote
 * user info fetch. Saving stays local when the uid is empty and goes remote otherwise.
 */
package com.miroria.wearkid.ui.info.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.lifecycle.ViewModelProvider;

import com.umeng.analytics.MobclickAgent;
import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.R;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.debug.BaseDebugActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import d.a.a.a.CommonUtils;
import d.d.a.a.a.e.e.LogUtils;
import app.common.base.support.util.AppUtils;
import app.databinding.BaseViewModel;
import app.playback.UserManager;
import d.h.b.c.c.d.o.AgeGroupInfo;
import d.h.b.d.UserInfoBinding;
import d.h.b.h.f.b.GetUserInfoFunction;
import d.h.b.h.f.b.LoadAgeGroupsFunction;
import d.h.b.h.f.b.OnAgeGroupsError;
import d.h.b.h.f.b.OnAgeGroupsLoaded;
import d.h.b.h.f.b.OnSaveError;
import d.h.b.h.f.b.OnSaveStart;
import d.h.b.h.f.b.OnSaveSuccess;
import d.h.b.h.f.b.OnUserInfoError;
import d.h.b.h.f.b.OnUserInfoLoaded;
import d.h.b.h.f.b.SaveUserInfoFunction;
import d.h.b.h.f.b.UserInfoViewModel;
import app.context.SpUtils;
import app.context.ToastUtils;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;

/**
 * 用户信息编辑页面
 */
public class UserInfoActivity extends BaseMVVMActivity {

  /*性别*/
  public int selectedSex = 0;
  /*年龄段*/
  public int selectedAgeIndex = 0;
  /**
   * Option labels for the sex switcher, read from the sex_names array; selectedSex indexes into
   * it.
   */
  public String[] ageGroupNames;
  /**
   * Sorted age group options; selectedAgeIndex indexes into it, and the age buttons divide by its
   * size.
   */
  public List<AgeGroupInfo> ageGroups;
  /**
   * Holds the last non-null user info; the save button does nothing while it is null.
   */
  public UserInfo userInfo;
  /**
   * Read by onPause to decide whether to record the VIP end event; updated only from successful
   * VIP results.
   */
  public Boolean isVip = Boolean.FALSE;

  public static void start(Context context) {
    context.startActivity(new Intent(context, UserInfoActivity.class));
  }


  @Override public int getLayoutId() {
    return R.layout.activity_user_info;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    UserManager.getInstance().getUserInfoLiveData().observe(this, object -> {
      UserInfo info = (UserInfo) object;
      if (info != null) {
        // The labels are read again on every user info change, before applyUserInfo indexes into
        // them.
        ageGroupNames = ((UserInfoViewModel) viewModel).context.getResources()
            .getStringArray(R.array.sex_names);
        UserInfoViewModel infoViewModel = (UserInfoViewModel) viewModel;
        // Cached age groups, replaced by the built-in list when missing or incomplete.
        List<AgeGroupInfo> list = AppUtils.parseJsonList(AgeGroupInfo.class,
            SpUtils.getInstance("age_group_info").preferences.getString("age_group_json", ""));
        // A list with one entry or none counts as incomplete, so the cache is cleared and the
        // built-in JSON list is parsed instead; for example, a cached string holding one group
        // gives size 1 and is discarded.
        if (AppUtils.isEmpty(list) || list.size() <= 1) {
          SpUtils.getInstance("age_group_info").preferences.edit().clear().apply();
          list = AppUtils.parseJsonList(AgeGroupInfo.class,
              "[{\"name\":\"\u5c0f\u5b66\",\"age_group_id\":14,\"display_name\":\"\u5c0f\u5b66 6~12\u5c81\"},{\"name\":\"\u5e7c\u513f\",\"age_group_id\":13,\"display_name\":\"\u5e7c\u513f 4~6\u5c81\"},{\"name\":\"\u5a74\u5e7c\",\"age_group_id\":12,\"display_name\":\"\u5a74\u5e7c 0~4\u5c81\"}]");
        }
        // The remote age group refresh goes to the view model's handlers; this method carries on
        // with the local list without waiting for it.
        Disposable disposable = CommonUtils.applySchedulers(UserManager.getInstance()
            .accountObservable().flatMap(new LoadAgeGroupsFunction(infoViewModel)))
            .subscribe(new OnAgeGroupsLoaded(infoViewModel), new OnAgeGroupsError(infoViewModel));
        infoViewModel.compositeDisposable.add(disposable);
        // Sorted before applyUserInfo so the index found there matches the order the age buttons
        // cycle through.
        Collections.sort(list);
        ageGroups = list;
        // applyUserInfo takes the new info as a parameter, so it does not depend on the userInfo
        // field assigned after it.
        applyUserInfo(UserInfoActivity.this, info);
        userInfo = info;
      }
    });

    ((UserInfoViewModel) viewModel).resultLiveData.observe(this, object -> {
      Resource updateResult = (Resource) object;
      if (updateResult != null) {
        if (updateResult.status == Resource.Status.LOADING) {
          ((UserInfoBinding) binding).loadingView.setVisibility(View.VISIBLE);
        } else {
          ((UserInfoBinding) binding).loadingView.setVisibility(View.GONE);
        }
        // The screen closes only on success, returning result code 1090 to the caller; errors keep
        // it open.
        if (updateResult.status == Resource.Status.SUCCESS) {
          setResult(1090);
          finish();
        } else if (updateResult.status == Resource.Status.ERROR) {
          // Offline, the disconnect screen is opened; online, a short failure toast is shown.
          if (!AppUtils.isNetworkConnected(UserInfoActivity.this)) {
            NetDisconnectActivity.start(UserInfoActivity.this);
          } else {
            ToastUtils.showToast(getString(R.string.app_msg_failed), Toast.LENGTH_SHORT);
          }
        }
      }
    });

    UserManager.getInstance().getVipLiveData().observe(this, object -> {
      Resource vipResource = (Resource) object;
      if (vipResource != null && vipResource.status == Resource.Status.SUCCESS) {
        // The display is refreshed from the stored userInfo, which is null until the user info
        // observer has run; applyUserInfo then does nothing.
        isVip = (Boolean) vipResource.data;
        applyUserInfo(UserInfoActivity.this, userInfo);
        AppUtils.recordEventWithLabel(13958, "already_vip_profile_setting");
      }
    });

    UserInfoViewModel model = (UserInfoViewModel) viewModel;
    // Without a login only the local user info is shown; when logged in, the remote copy is
    // fetched and handled by the view model's callbacks.
    if (!UserManager.getInstance().isLogin()) {
      LogUtils.info("UserInfoViewModel",
          "unLogin \u4e0d\u9700\u8981\u66f4\u65b0\u672c\u5730\u6570\u636e");
    } else {
      Disposable disposable = CommonUtils.applySchedulers(UserManager.getInstance()
          .accountObservable().flatMap(new GetUserInfoFunction(model)))
          .subscribe(new OnUserInfoLoaded(model), new OnUserInfoError(model));
      model.compositeDisposable.add(disposable);
    }
  }

  @Override public BaseViewModel createViewModel() {
    return new ViewModelProvider(this).get(UserInfoViewModel.class);
  }

  /**
   * Both factories inflate the same item layout, giving each switcher the views it alternates
   * between.
   */
  @Override public void initViews() {
    ((UserInfoBinding) binding).sexSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
      @Override public View makeView() {
        return LayoutInflater.from(UserInfoActivity.this).inflate(
            R.layout.text_view_switch_item, ((UserInfoBinding) binding).sexSwitcher, false);
      }
    });
    ((UserInfoBinding) binding).ageSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
      @Override public View makeView() {
        return LayoutInflater.from(UserInfoActivity.this).inflate(
            R.layout.text_view_switch_item, ((UserInfoBinding) binding).sexSwitcher, false);
      }
    });

    ((UserInfoBinding) binding).prevSexButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Adding length minus one before the modulo steps back without going negative: with 2
        // names and selectedSex 0, (0 + 2 - 1) % 2 = 1 wraps to the last name.
        selectedSex = (selectedSex + ageGroupNames.length - 1) % ageGroupNames.length;
        switchText(UserInfoActivity.this, ((UserInfoBinding) binding).sexSwitcher,
            ageGroupNames[selectedSex], false);
      }
    });
    ((UserInfoBinding) binding).nextSexButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Wraps forward: with 2 names, index 1 becomes (1 + 1) % 2 = 0.
        selectedSex = (selectedSex + 1) % ageGroupNames.length;
        switchText(UserInfoActivity.this, ((UserInfoBinding) binding).sexSwitcher,
            ageGroupNames[selectedSex], true);
      }
    });
    ((UserInfoBinding) binding).prevAgeButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Same backward wrap over the age groups: with 3 groups and index 0, (0 + 3 - 1) % 3 = 2.
        selectedAgeIndex = (selectedAgeIndex + ageGroups.size() - 1) % ageGroups.size();
        switchText(UserInfoActivity.this, ((UserInfoBinding) binding).ageSwitcher,
            ageGroups.get(selectedAgeIndex).getDisplayName(), false);
      }
    });
    ((UserInfoBinding) binding).nextAgeButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        selectedAgeIndex = (selectedAgeIndex + 1) % ageGroups.size();
        switchText(UserInfoActivity.this, ((UserInfoBinding) binding).ageSwitcher,
            ageGroups.get(selectedAgeIndex).getDisplayName(), true);
      }
    });
    ((UserInfoBinding) binding).saveButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Records the save tap with both analytics services before any check on userInfo.
        MobclickAgent.onEvent(UserInfoActivity.this, "info_modify");
        AppUtils.recordEvent(13999);
        if (userInfo != null) {
          // The current selections are written into the shared userInfo object before either save
          // path runs.
          userInfo.sex = selectedSex;
          userInfo.ageGroupId = ageGroups.get(selectedAgeIndex).getAgeGroupId();
          UserInfoViewModel infoViewModel = (UserInfoViewModel) viewModel;
          // A user without uid is only saved locally.
          if (TextUtils.isEmpty(userInfo.uid)) {
            UserManager.getInstance().updateUserInfo(userInfo);
            // Posting success lets the result observer close the screen with result code 1090, the
            // same as after a remote save.
            infoViewModel.resultLiveData.postValue(Resource.success(Boolean.TRUE));
          } else {
            // OnSaveStart runs on subscribe, before the request, and the disposable is kept in the
            // view model's composite.
            Disposable disposable = CommonUtils.applySchedulers(UserManager.getInstance()
                .accountObservable().doOnSubscribe(new OnSaveStart(infoViewModel))
                .flatMap(new SaveUserInfoFunction(infoViewModel, userInfo)))
                .subscribe(new OnSaveSuccess(infoViewModel, userInfo), new OnSaveError(infoViewModel));
            infoViewModel.compositeDisposable.add(disposable);
          }
        }
      }
    });
    // Tapping the title more than eight times opens the debug screen.
    ((UserInfoBinding) binding).titleView.setOnClickListener(new View.OnClickListener() {
      public int clickCount = 0;
      @Override public void onClick(View v) {
        // The check runs before the increment, so nine taps bring the count to 9, the tenth tap
        // opens the screen and the count restarts at 0 then 1.
        if (clickCount > 8) {
          BaseDebugActivity.start(UserInfoActivity.this);
          clickCount = 0;
        }
        clickCount++;
      }
    });
  }

  /**
   * Copies the user's sex and matching age group into the selection fields and switchers. The age
   * index comes from a case-insensitive id match; when none matches, the previous index is kept.
   * Nothing is shown while ageGroups is empty, and selectedSex is used directly as an index into
   * ageGroupNames.
   */
  public static void applyUserInfo(UserInfoActivity activity, UserInfo info) {
    if (info != null) {
      activity.selectedSex = info.sex;

      if (!AppUtils.isEmpty(activity.ageGroups)) {
        for (int i = 0; i < activity.ageGroups.size(); i++) {
          AgeGroupInfo ageGroupInfo = activity.ageGroups.get(i);
          if (ageGroupInfo.getAgeGroupId() != null && ageGroupInfo.getAgeGroupId()
              .equalsIgnoreCase(info.ageGroupId)) {
            activity.selectedAgeIndex = i;
            break;
          }
        }

        // Text is set only when it differs, so a repeated call does not replace the current
        // switcher view.
        if (activity.shouldUpdateText(((UserInfoBinding) activity.binding).sexSwitcher,
            activity.ageGroupNames[activity.selectedSex])) {
          ((UserInfoBinding) activity.binding).sexSwitcher.setText(
              activity.ageGroupNames[activity.selectedSex]);
        }

        if (activity.shouldUpdateText(((UserInfoBinding) activity.binding).ageSwitcher,
            activity.ageGroups.get(activity.selectedAgeIndex).getDisplayName())) {
          ((UserInfoBinding) activity.binding).ageSwitcher.setText(
              activity.ageGroups.get(activity.selectedAgeIndex).getDisplayName());
        }
      }
    }
  }

  /**
   * Returns true when the switcher has no current view yet or when its text differs from content.
   */
  public final boolean shouldUpdateText(TextSwitcher switcherView, String content) {
    TextView currTextView = (TextView) switcherView.getCurrentView();
    if (currTextView == null) {
      return true;
    }
    return !content.equals(currTextView.getText().toString());
  }

  public static void switchText(UserInfoActivity activity, TextSwitcher switcherView,
      String content, boolean isNext) {

    // Animations are set before setText, so next slides the text in from the right and previous
    // from the left; unchanged text is left as is.
    if (isNext) {
      switcherView.setInAnimation(activity, R.anim.slide_in_right);
      switcherView.setOutAnimation(activity, R.anim.slide_out_left);
    } else {
      switcherView.setInAnimation(activity, R.anim.slide_in_left);
      switcherView.setOutAnimation(activity, R.anim.slide_out_right);
    }
    if (activity.shouldUpdateText(switcherView, content)) {
      switcherView.setText(content);
    }
  }

  @Override public void onPause() {
    super.onPause();
    // Ends the event that onResume starts for logged-in users.
    if (UserManager.getInstance().isLogin()) {
      AppUtils.recordEndEvent(13948);
    }
    // Ends the VIP event only after a successful VIP result has set the flag.
    if (isVip) {
      AppUtils.recordEndEvent(13959);
    }
  }

  @Override public void onResume() {
    super.onResume();
    if (UserManager.getInstance().isLogin()) {
      AppUtils.recordEventWithLabel(13947, "already_login_profile_setting");
    }
  }
}
