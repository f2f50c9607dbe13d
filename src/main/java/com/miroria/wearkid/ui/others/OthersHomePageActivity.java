/*
 * Profile page for another user, built from a JSON user record passed in the launching intent.
 * onCreate registers observers for VIP info, like results and medals, and wires the like button.
 * When the record parses, it starts two requests, one for the user's base info and one for their
 * achievement medals. Each request is mapped and consumed by classes that are handed the view
 * model, and each subscription is kept in the view model's disposables. onFirstStart fills the
 * avatar, level, name and like state from the same record. getUserInfo parses the extra lazily and
 * caches the result, and the static getters expose the binding and like button to outside helpers.
 */
package com.miroria.wearkid.ui.others;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.android.tools.r8.GeneratedOutlineSupport;
import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.R;
import com.miroria.wearkid.utils.trace.TraceConst;

import app.databinding.BaseViewModel;
import app.http.ApiFactory;
import app.remote.service.UserApi;
import app.history.data.MedalGroup;
import app.history.data.UserProfile;
import app.image.ImageLoader;
import app.databinding2.BaseListPanelBinding;
import d.i.c.q.others.MedalListErrorConsumer;
import d.i.c.q.others.MedalListMapper;
import d.i.c.q.others.MedalListSuccessConsumer;
import d.i.c.q.others.OthersFollowClickListener;
import d.i.c.q.others.OthersHomePageViewModel;
import d.i.c.q.others.OthersInfoErrorConsumer;
import d.i.c.q.others.OthersInfoMapper;
import d.i.c.q.others.OthersInfoSuccessConsumer;
import d.i.c.q.others.OthersLikeObserver;
import d.i.c.q.others.OthersMedalObserver;
import d.i.c.q.others.OthersVipObserver;
import app.playback.UserManager;
import app.context.JsonUtils;
import app.util.trace.TraceParams;

import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
import java.util.List;

/**
 *   他人个人中心
 */

public class OthersHomePageActivity extends BaseMVVMActivity {

    /**
     * Intent extra keys; the position extra is -1 when the page is opened through
     * startWithUserData.
     */
    private static final String KEY_OTHERS_USER_DATA = "key_others_user_data";
    private static final String KEY_OTHERS_POSITION = "key_others_position";

    public UserProfile userInfo;
    public long userId;
    public List<MedalGroup> medalGroups;
    /**
     * The like count from the VIP info. OthersLikeObserver shows it plus one after a like.
     */
    public long likeCount;

    /**
     * Opens the page without a list position, storing -1 in its place.
     */
    public static void startWithUserData(Context context, String userData) {
        Intent intent = new Intent(context, OthersHomePageActivity.class);
        intent.putExtra(KEY_OTHERS_USER_DATA, userData);
        intent.putExtra(KEY_OTHERS_POSITION, -1);
        context.startActivity(intent);
    }


    /**
     * 开启他人主页
     * @param context context
     * @param userData 用户数据
     * @param position 条目位置
     */
    public static void startWithPosition(Context context, String userData, int position) {
        Intent intent = new Intent(context, OthersHomePageActivity.class);
        intent.putExtra(KEY_OTHERS_USER_DATA, userData);
        intent.putExtra(KEY_OTHERS_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    public List<TraceParams> getTraceItems(){
        return TraceConst.PageMateId.PAGE_RANK_OTHER_HOME.toTracePageList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_others_home_page;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(OthersHomePageViewModel.class);
    }

    @Override
    public void onFirstStart() {
        // Without a parsed record nothing is filled in. The avatar and name are only set when
        // non-empty. The level line is always formatted with the rank_userinfo_level pattern
        // through MessageFormat.
        UserProfile userInfo = getUserInfo();
        if (userInfo != null) {
            // The placeholder image is chosen from the sex of the signed-in user held by
            // UserManager, not from the viewed profile.
            if (!TextUtils.isEmpty(userInfo.getUserIcon())) {
                ((ImageLoader) ImageLoader.getInstance()).loadImage(this, userInfo.getUserIcon(), ImageLoader.getPlaceholderRes(UserManager.getInstance().getUserInfo().sex),
                        ((BaseListPanelBinding) binding).userInfoView.getUserIconWidget());
            }
            ((BaseListPanelBinding) binding).levelText.setText(MessageFormat.format(getString(R.string.rank_userinfo_level), userInfo.getUserLevel()));
            if (!TextUtils.isEmpty(userInfo.getUsername())) {
                ((BaseListPanelBinding) binding).usernameText.setText(userInfo.getUsername());
            }
            // The starting like state comes from the passed-in record, before any like result
            // arrives.
            updateLikeButton(userInfo.isLikeStatus());
        }
    }

    /**
     * Parses the KEY_OTHERS_USER_DATA extra on the first call and caches it. It returns null when
     * the extra is missing or empty, and then tries again on the next call.
     */
    public final UserProfile getUserInfo(){
        if (userInfo==null){
            final String userInfoJson = getIntent().getStringExtra(KEY_OTHERS_USER_DATA);
            if (!TextUtils.isEmpty(userInfoJson)) {
                userInfo = JsonUtils.fromJson(UserProfile.class, userInfoJson);
            }
        }
        return userInfo;
    }

    /**
     * Switches both the label and the background: true shows the cancel-like text and drawable,
     * false shows the add-like ones.
     */
    public final void updateLikeButton(boolean bLike) {
        ((BaseListPanelBinding) binding).likeButton.setText(bLike ? R.string.rank_like_cancel : R.string.rank_like_add);
        ((BaseListPanelBinding) binding).likeButton.setBackground(ContextCompat.getDrawable(this, bLike ? R.drawable.rank_like_cancel : R.drawable.rank_like_add));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // viewModel and binding are cast and used right after this call, so they must be ready
        // once super.onCreate returns.
        super.onCreate(savedInstanceState);
        // vip信息
        ((OthersHomePageViewModel) viewModel).vipInfoLiveData.observe(this, new OthersVipObserver(this));
        // The base-info request is only made for a parsed record. Without one, neither request
        // runs and the page keeps its first-start values.
        UserProfile userInfo = getUserInfo();
        if (userInfo != null) {
            OthersHomePageViewModel othersViewModel = (OthersHomePageViewModel) viewModel;
            long othersUserId = userInfo.getUserId();
            Disposable disposable = GeneratedOutlineSupport.m(ApiFactory.createService(UserApi.class).getBaseInfo(othersUserId).map(new OthersInfoMapper(othersViewModel)))
                    .subscribe(new OthersInfoSuccessConsumer(othersViewModel), new OthersInfoErrorConsumer(othersViewModel));
            // The subscription is stored among the view model's disposables rather than held by
            // the activity.
            othersViewModel.disposables.add(disposable);
        }
        // 关注
        ((OthersHomePageViewModel) viewModel).resultLiveData.observe(this, new OthersLikeObserver(this));
        ((BaseListPanelBinding) binding).likeButton.setOnClickListener(new OthersFollowClickListener(this));
        // 勋章
        ((OthersHomePageViewModel) viewModel).medalLiveData.observe(this, new OthersMedalObserver(this));
        // The second lookup reuses the record cached by the first one when it parsed, so the medal
        // request targets the same user id.
        UserProfile medalUserInfo = getUserInfo();
        if (medalUserInfo != null) {
            OthersHomePageViewModel othersViewModel = (OthersHomePageViewModel) viewModel;
            long othersUserId = medalUserInfo.getUserId();
            Disposable disposable = GeneratedOutlineSupport.m(ApiFactory.createService(UserApi.class).getAchievementMedalList(othersUserId).map(new MedalListMapper(othersViewModel)))
                    .subscribe(new MedalListSuccessConsumer(othersViewModel), new MedalListErrorConsumer(othersViewModel));
            othersViewModel.disposables.add(disposable);
        }
    }

    /**
     * These three getters all return the same binding, so code that holds only the activity can
     * reach its views.
     */
    public static ViewDataBinding getBindingForLike(OthersHomePageActivity activity) {
        return activity.binding;
    }

    public static ViewDataBinding getBindingForCount(OthersHomePageActivity activity) {
        return activity.binding;
    }

    public static ViewDataBinding getBindingForGender(OthersHomePageActivity activity) {
        return activity.binding;
    }

    /**
     * Static bridge that lets helpers holding only the activity refresh the like button's text and
     * background.
     */
    public static void setLikeStatus(OthersHomePageActivity activity,boolean bLike ){
        activity.updateLikeButton(bLike);
    }
}
