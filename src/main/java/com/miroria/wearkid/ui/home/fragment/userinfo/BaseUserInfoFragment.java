/*
 * Drives the personal-center screen, which shows a login QR code while no user is logged in and
 * the user's profile, counts and entry buttons once one is. onRootViewReady wires the view-model
 * observers, a forever observer on the merged login LiveData, a local receiver for successful VIP
 * payment and all click listeners, then sets group visibility from the login state. Visibility
 * changes, onPause and onResume start or stop the view model through the qrCodeShowing and
 * loginJumpPending flags, and a shared Handler holds a delayed QR reset after returning from the
 * login page. Loading goes through Rx chains whose Disposables are added to the view model's
 * disposables. onDestroyView undoes the registrations that are not tied to the view lifecycle.
 */
package com.miroria.wearkid.ui.home.fragment.userinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import d.e.a.b.d0.d_2;

import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;
import com.miroria.wearkid.ui.home.BaseHomeActivity;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;
import com.miroria.wearkid.utils.trace.TraceConst;

import app.analytics.page.PageTracker;
import app.context.JsonUtils;
import app.context.ToastUtils;
import app.databinding.BaseViewModel;
import app.dialog2.DialogUtils;
import app.home.userinfo.events.BoughtClickListener;
import app.home.userinfo.events.CounterObserver;
import app.home.userinfo.events.DownloadClickListener;
import app.home.userinfo.events.FragmentHolder;
import app.home.userinfo.events.IgnoreErrorConsumer;
import app.home.userinfo.events.LoadErrorConsumer;
import app.home.userinfo.events.LoadSuccessConsumer;
import app.home.userinfo.events.HistoryClickListener;
import app.home.userinfo.events.IntegralObserver;
import app.home.userinfo.events.LoginStateObserver;
import app.home.userinfo.events.LogoutClickListener;
import app.home.userinfo.events.MedalClickListener;
import app.home.userinfo.events.MusicClickListener;
import app.home.userinfo.events.NoteNumberObserver;
import app.home.userinfo.events.NoteNumberUpdateObserver;
import app.home.userinfo.events.NoteRecordClickListener;
import app.home.userinfo.events.RankClickListener;
import app.home.userinfo.events.ResponseDataMapper;
import app.home.userinfo.events.RuleClickListener;
import app.home.userinfo.events.SettingClickListener;
import app.home.userinfo.events.StringToEntityMapper;
import app.home.userinfo.events.SubscribeClickListener;
import app.home.userinfo.events.TouchAreaExpander;
import app.home.userinfo.events.UserInfoCallback;
import app.home.userinfo.events.UserInfoObserver;
import app.home.userinfo.events.UserInfoSyncConsumer;
import app.home.userinfo.events.UserInfoViewModel;
import app.home.userinfo.events.UserIntegralMapper;
import app.home.userinfo.events.VipClickListener;
import app.home.userinfo.events.VipStateObserver;
import app.http.ApiFactory;
import app.media.session.AppLogger;
import app.payqrcode.PayQRCodeView;
import app.payqrcode.PayVoiceItem;
import app.playback.UserManager;
import app.remote.service.IntegralApi;
import app.remote.service.UserApi;
import app.signin.SignInHelper;
import app.signin.SignInViewModel;
import app.util.CommonUtils;
import app.util.trace.TraceParams;
import app.viewmodel.integral.IntegralUpdateObserver;
import app.viewmodel.integral.IntegralViewModel;
import app.viewmodel.integral.IntegralViewModelHolder;

import io.reactivex.disposables.Disposable;

import support.outline.OutlineSupport;

import java.text.MessageFormat;
import java.util.List;

public abstract class BaseUserInfoFragment extends SupportLoginFragment<UserInfoViewModel> {

    public boolean isVipChecked;
    public boolean hasLoaded = false;
    /**
     * Registered with observeForever in onRootViewReady, so it is not bound to any lifecycle; both
     * the observer and its LiveData are kept so onDestroyView can remove this exact observer from
     * this exact source.
     */
    public Observer<Resource<Boolean>> vipStatusObserver;
    public LiveData<Resource<Boolean>> vipStatusLiveData;
    /**
     * Handler() binds to the Looper of the thread that constructs the fragment; it carries the 500
     * ms QR reset from onResume, and its callbacks are dropped when the page is hidden while
     * logged out and in onDestroyView.
     */
    public Handler handler = new Handler();
    /**
     * True once a QR bitmap has been shown with the visible hint set, and false again after
     * resetQrCodeState; onPause and onResume only stop or restart the view model while it is true
     * and no user is logged in.
     */
    public boolean qrCodeShowing;
    /**
     * Set by checkLoginAndNavigate when the login page is launched; onResume clears it and, if no
     * login is seen, schedules a QR reset.
     */
    public boolean loginJumpPending;
    /**
     * Holds the SignInHelper created in onCreate; its view model supplies sign-in data in
     * loadUserData, and onRootViewReady gives it a FragmentHolder target and a UserInfoCallback.
     */
    public SignInHelper qrCodeController;
    /**
     * Holds the IntegralViewModelHolder created in onCreate; its view model's resource LiveData is
     * observed in onRootViewReady.
     */
    public IntegralViewModelHolder pageTracker;

    /**
     * Reloads user info when a local broadcast with action action_pay_vip_success arrives;
     * registered in onRootViewReady and unregistered in onDestroyView.
     */
    public BroadcastReceiver payVipReceiver = new BroadcastReceiver() {

        @Override public void onReceive(Context context, Intent intent) {
            // TextUtils.equals tolerates a null action, which simply fails the match.
            if (TextUtils.equals("action_pay_vip_success", intent.getAction())) {
                CommonUtils.logInfo(tag, "receive broadcast, open or renew vip");
                viewModel.loadUserInfo();
            }
        }

    };

    @Override public int getLayoutId() {
        return R.layout.fragment_user_info;
    }

    /* Lifecycle */

    @Override public void onCreate(Bundle bundle) {
        // Both helpers must exist before the view is ready, because onRootViewReady reads their
        // view models and assigns their target and callback.
        super.onCreate(bundle);
        qrCodeController = new SignInHelper(this);
        pageTracker = new IntegralViewModelHolder(this);
    }

    /**
     * The super call attaches the QR result observer first; bindUserInfoView then puts logged-out
     * defaults in place before any observer can fill the views with real data.
     */
    @Override public void onRootViewReady(View inflatedView) {
        super.onRootViewReady(inflatedView);
        bindUserInfoView();

        qrCodeController.observeData();
        // The holder's view model is cast to IntegralViewModel, and its resource updates go to an
        // IntegralUpdateObserver bound to the holder, scoped to the view lifecycle.
        IntegralViewModelHolder holder = pageTracker;
        ((IntegralViewModel) holder.viewModel).resource.observe(getViewLifecycleOwner(),
                new IntegralUpdateObserver(holder));

        qrCodeController.signInTarget = new FragmentHolder(this);
        qrCodeController.callback = new UserInfoCallback(this);
        // observeForever keeps this observer active whatever the lifecycle state, which is why
        // onDestroyView removes it explicitly.
        vipStatusObserver = new LoginStateObserver(this);
        vipStatusLiveData = UserManager.mergeLoginLiveData;
        vipStatusLiveData.observeForever(vipStatusObserver);

        // These observers use the view lifecycle owner, so they detach by themselves when the view
        // is destroyed, unlike the login observer above.
        UserManager.getInstance().observeUserInfo().observe(getViewLifecycleOwner(), new UserInfoObserver(this));
        viewModel.userInfoData.observe(getViewLifecycleOwner(), new IntegralObserver(this));
        viewModel.countData.observe(getViewLifecycleOwner(), new CounterObserver(this));
        viewModel.detailData.observe(getViewLifecycleOwner(), new VipStateObserver(this));
        if (getContext() != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("action_pay_vip_success");
            // Registration depends on getContext() being non-null; onDestroyView unregisters under the same check.
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(payVipReceiver, intentFilter);

        }
        viewModel.noteNumberData.observe(getViewLifecycleOwner(), new NoteNumberObserver(this));
        // sizedText, drawableLabel, badgeImage and subtitleText are null-checked and skipped when
        // absent from the binding; the other views are used unconditionally.
        if (binding.sizedText != null) {
            binding.sizedText.setOnClickListener(new NoteRecordClickListener(this));
        }
        binding.coverImage.setOnClickListener(new VipClickListener(this));
        if (binding.drawableLabel != null) {
            binding.drawableLabel.setOnClickListener(new MusicClickListener(this));
        }

        binding.spacerF.setOnClickListener(new MedalClickListener(this));

        binding.spacerH.setOnClickListener(new RankClickListener(this));
        binding.spacerA.setOnClickListener(new BoughtClickListener(this));
        binding.spacerB.setOnClickListener(new SubscribeClickListener(this));
        binding.spacerD.setOnClickListener(new HistoryClickListener(this));
        binding.spacerC.setOnClickListener(new DownloadClickListener(this));
        binding.spacerE.setOnClickListener(new RuleClickListener(this));
        binding.actionButton.setOnClickListener(new LogoutClickListener(this, 3000));
        binding.spacerG.setOnClickListener(new SettingClickListener(this));
        // Visibility is set from the current login state only after every listener is attached.
        updateLoginViews();
    }

    /**
     * Only a logged-in user triggers loading here; the logged-out case is handled in
     * setUserVisibleHint.
     */
    @Override public void onFragmentVisible() {
        CommonUtils.logInfo(tag, "onVisible");
        if (!UserManager.getInstance().isLoggedIn()) {
            return;
        }
        loadUserData();
    }

    /**
     * Runs two Rx chains, token then entity through StringToEntityMapper and base info for the
     * current uid, then the view model's loadUserInfo and the sign-in view model's loadSignInData.
     * Each chain goes through OutlineSupport.applySchedulers, is given an error consumer so
     * failures reach the view model rather than RxJava's default handler, and has its Disposable
     * added to the view model's disposables.
     */
    public final void loadUserData() {
        UserInfoViewModel userInfoViewModel = viewModel;
        Disposable userInfoDisposable = OutlineSupport.applySchedulers(
                UserManager.getInstance().requestToken().flatMap(new StringToEntityMapper(userInfoViewModel)))
                .subscribe(new UserInfoSyncConsumer(userInfoViewModel), new IgnoreErrorConsumer(userInfoViewModel));
        userInfoViewModel.disposables.add(userInfoDisposable);
        UserInfoViewModel userDataViewModel = viewModel;
        Disposable userDataDisposable = OutlineSupport.applySchedulers(ApiFactory.createService(UserApi.class)
                .getBaseInfo(JsonUtils.parseLong(UserManager.getInstance().getUserInfo().uid))
                .map(new ResponseDataMapper(userDataViewModel)))
                .subscribe(new LoadSuccessConsumer(userDataViewModel), new LoadErrorConsumer(userDataViewModel));
        userDataViewModel.disposables.add(userDataDisposable);
        viewModel.loadUserInfo();
        ((SignInViewModel) qrCodeController.viewModel).loadSignInData();
    }

    /**
     * ViewModelProvider scoped to this fragment returns the same UserInfoViewModel for as long as
     * the fragment's store lives, including across configuration changes.
     */
    @Override public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(UserInfoViewModel.class);
    }

    /**
     * When logged out, becoming visible restarts the QR flow and page tracking, while becoming
     * hidden clears tracking, stops the view model, hides loading, drops pending handler work and
     * restores the placeholder; in both login states the root takes focus when shown, and
     * note-number polling follows visibility.
     */
    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!UserManager.getInstance().isLoggedIn()) {
            if (isVisibleToUser) {
                resetQrCodeState();
                PageTracker.getInstance().joinPage("personal_center", "my_homepage");
            } else {
                PageTracker.getInstance().clear();
                // Null-checked because this can run before the view model has been created.
                if (viewModel != null) {
                    viewModel.stop();
                }
                hideLoadingView();
                // Drops the pending 500 ms QR reset posted by onResume along with anything else
                // queued on this handler.
                handler.removeCallbacksAndMessages(null);
                showDefaultAvatar();
            }
        }
        if (isVisibleToUser) {
            if (binding != null) {
                binding.rootLayout.setFocusable(true);
                binding.rootLayout.setFocusableInTouchMode(true);
                binding.rootLayout.requestFocus();
            }
        }
        // Visible polls the note number through the throttle; hidden passes the pending request's
        // Disposable on.
        refreshNoteNumber(isVisibleToUser);
    }

    /**
     * Clears qrCodeShowing first, so pause and resume leave the view model alone until a new
     * bitmap arrives. Without an activity or view model it stops there; otherwise it shows loading
     * and the placeholder, starts the view model, and only when visible tracks the page and
     * requests a login QR with location login.
     */
    public final void resetQrCodeState() {
        qrCodeShowing = false;
        if (getActivity() == null) {
            return;
        }
        if (viewModel == null) {
            return;
        }
        if (binding != null) {
            binding.loadingView.setVisibility(View.VISIBLE);
        }
        showDefaultAvatar();
        viewModel.start();
        // A new login QR code is only requested when the visible hint is set; otherwise only the placeholder and
        // loading view are shown.
        if (!getUserVisibleHint()) {
            return;
        }
        PageTracker.getInstance().joinPage("personal_center", "my_homepage");
        viewModel.loginWithOrderTrack(new OrderTrackPageLocation("login"));
    }

    /**
     * coverView shows the qr_login drawable as the placeholder until a QR bitmap arrives.
     */
    public final void showDefaultAvatar() {
        if (binding != null && getContext() != null) {
            binding.coverView
                    .setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.qr_login));
        }
    }

    /**
     * Stops the view model only while a QR code is on screen and nobody is logged in, then hands
     * the note request to refreshNoteNumber(false).
     */
    @Override public void onPause() {
        super.onPause();
        if (qrCodeShowing) {
            if (!UserManager.getInstance().isLoggedIn()) {
                viewModel.stop();
            }
        }
        refreshNoteNumber(false);
    }

    /**
     * isLoggedIn is only read from UserManager when qrCodeShowing is true; otherwise it stays
     * false. Example: QR shown and still logged out restarts the view model and returns without
     * refreshing notes; QR not shown with loginJumpPending true posts the reset after 500 ms; QR
     * shown and logged in just clears the flag and refreshes notes.
     */
    @Override public void onResume() {
        super.onResume();
        boolean isLoggedIn = false;
        if (qrCodeShowing) {
            AppLogger.logDebug(tag, "is showing QRCode");
            isLoggedIn = UserManager.getInstance().isLoggedIn();
            if (!isLoggedIn) {
                viewModel.start();
                return;
            }
        }
        if (loginJumpPending && !isLoggedIn) {
            // Cleared before posting so the runnable can tell whether a new login jump began
            // within the 500 ms, in which case it skips the reset.
            loginJumpPending = false;
            handler.postDelayed(new Runnable() {

                @Override public void run() {
                    if (!loginJumpPending) {
                        resetQrCodeState();
                    }
                }

            }, 500);
        } else {
            loginJumpPending = false;
        }
        refreshNoteNumber(true);
    }

    /**
     * Throttled by createTime and updateIntervalMs: if the interval were 60000 and createTime 20 s
     * old, 20000 < 60000 logs and skips; at 61 s createTime is stamped and, when logged in, the
     * previous Disposable is passed to d_2.j before a new integral request starts. Hidden always
     * passes the current Disposable to d_2.j.
     */
    public final void refreshNoteNumber(boolean visible) {
        UserInfoViewModel userInfoViewModel = viewModel;
        if (userInfoViewModel == null) {
            return;
        }
        if (visible) {
            // Requests are throttled by the view model's update interval
            if (System.currentTimeMillis() - userInfoViewModel.createTime
                    < userInfoViewModel.updateIntervalMs) {
                CommonUtils.logInfo("UserInfoViewModel", "update note number interval not arrive");
            } else {
                // Stamped before the login check, so a logged-out call still restarts the
                // interval.
                userInfoViewModel.createTime = System.currentTimeMillis();
                if (UserManager.getInstance().isLoggedIn()) {
                    d_2.j(userInfoViewModel.disposable);
                    // The new Disposable replaces the view model's single disposable slot and is
                    // also added to its disposables collection.
                    Disposable noteDisposable = userInfoViewModel.disposable =
                            OutlineSupport.applySchedulers(ApiFactory.createService(IntegralApi.class)
                                    .getUserIntegral(UserManager.getInstance().getUserInfo().uid)
                                    .map(new UserIntegralMapper(userInfoViewModel)))
                                    .subscribe(new NoteNumberUpdateObserver(userInfoViewModel),
                                            new IgnoreErrorConsumer(userInfoViewModel));
                    userInfoViewModel.disposables.add(noteDisposable);
                }
            }
        } else {
            d_2.j(userInfoViewModel.disposable);
        }
    }

    /**
     * Undoes what onRootViewReady registered outside the view lifecycle, the local receiver and
     * the forever login observer; observers tied to the view lifecycle owner need no removal here.
     */
    @Override public void onDestroyView() {
        DialogUtils.dismissAll();
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(payVipReceiver);
        }
        if (vipStatusLiveData != null) {
            vipStatusLiveData.removeObserver(vipStatusObserver);
        }
        // Done before super.onDestroyView() so the delayed QR reset cannot run after teardown.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Resets the profile area to defaults: default avatar without VIP mark, placeholder name,
     * count 0 and badge hidden. It also widens the subtitle's touch area and sets up the version
     * label.
     */
    public final void bindUserInfoView() {
        binding.userIcon.getUserIconWidget().setImageResource(R.drawable.ic_default_avatar);
        binding.userIcon.showVipMark(false);
        binding.captionText.setText(getSafeString(R.string.cap_user_name));
        if (binding.badgeImage != null) {
            binding.badgeImage.setVisibility(View.GONE);
        }
        if (binding.sizedText != null) {
            binding.sizedText.setText(String.valueOf(0));
        }
        if (binding.subtitleText != null) {
            // Pixel sizes for 10, 20 and 40 dp are handed to TouchAreaExpander in the order 20,
            // 40, 10, then 0; posting it to the parent defers it rather than running it during
            // binding.
            int lgHadValue = CommonUtils.dpToPx(10.0F);
            int smHadValue = CommonUtils.dpToPx(20.0F);
            int mdHadValue = CommonUtils.dpToPx(40.0F);
            View textView = binding.subtitleText;
            View parent = (View) textView.getParent();
            parent.post(
                    new TouchAreaExpander(this, textView, smHadValue, mdHadValue, lgHadValue, 0,
                            parent));
            binding.subtitleText.setOnClickListener(new MusicClickListener(this));
        }
        if (getContext() != null) {
            // The format argument is the app channel, an underscore and the brand suffix:
            // "ddbSamplebrand" without its first "ddb" and lowercased is "samplebrand", so a
            // channel "x" gives "x_samplebrand".
            binding.durationText.setText(MessageFormat.format(getSafeString(R.string.tip_version_code)
                    , AppLogger.getAppChannel(getContext()) + "_" + "ddbSamplebrand".replaceFirst("ddb",
                            "").toLowerCase()));
        }
        // Tapping the version label asks the host to check for updates, only when the host is a
        // BaseHomeActivity.
        binding.durationText.setOnClickListener(view -> {
            if (getActivity() instanceof BaseHomeActivity) {
                ((BaseHomeActivity) getActivity()).checkUpdate(true);
            }
        });
    }

    /**
     * INVISIBLE rather than GONE, so the loading view keeps its layout space.
     */
    public final void hideLoadingView() {
        if (binding != null) {
            binding.loadingView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The login state picks one set: the four logged-in views VISIBLE with the QR login layout
     * GONE, or the reverse; a logged-in user also has the loading view hidden.
     */
    public final void updateLoginViews() {
        boolean isLoggedIn = UserManager.getInstance().isLoggedIn();
        binding.loggedInGroup.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        binding.coverImage.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        binding.loggedInSection.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        binding.actionButton.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        binding.qrLoginLayout.setVisibility(isLoggedIn ? View.GONE : View.VISIBLE);
        if (isLoggedIn) {
            hideLoadingView();
        }
    }

    /**
     * The loading view is hidden even when the bitmap is not shown.
     */
    @Override public void showQrCode(Resource<Bitmap> qrCodeResource) {
        hideLoadingView();
        // qrCodeShowing is set only when the bitmap is actually shown, and only when the visible hint is set.
        if (getUserVisibleHint()) {
            qrCodeShowing = true;
            binding.coverView.setImageBitmap(qrCodeResource.data);
        }
    }

    /**
     * This page displays neither a countdown nor a voice status, so both callbacks do nothing.
     */
    @Override public void showCountdown(int countdownInSecond) {
    }

    @Override public void showStatus(PayQRCodeView.VoiceStatus status) {
    }

    @Override public int getInflateTag() {
        return 2;
    }

    @Override public List<TraceParams> getTraceItems() {
        return TraceConst.PageMateId.PAGE_HOME_USER.toTracePageList();
    }

    /**
     * playing is always true and loading is true exactly when logged out; SupportLoginFragment
     * stores the result as qrCodeConfig each time the page becomes visible.
     */
    @Override public PayVoiceItem getVoiceItem() {
        boolean isLoggedOut = !UserManager.getInstance().isLoggedIn();
        PayVoiceItem item = new PayVoiceItem(11, 0, 0, null);
        item.playing = true;
        item.loading = isLoggedOut;
        return item;
    }

    /**
     * Returns true when there is no activity or the network is unavailable
     * (in which case the disconnect page is opened); returns false when connected.
     */
    public boolean checkNetworkConnected() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            boolean isDisconnect;
            if (getActivity() != null && !CommonUtils.isNetworkAvailable(getActivity())) {
                NetDisconnectActivity.start(getActivity());
                isDisconnect = true;
            } else {
                isDisconnect = false;
            }
            if (!isDisconnect) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true only after launching the login page: it sets loginJumpPending for onResume,
     * stops the view model, toasts, tracks eventType when non-empty, and opens LoginActivity.
     * Returns false when already logged in or without an activity, doing nothing else.
     */
    public boolean checkLoginAndNavigate(String eventType) {
        if (UserManager.getInstance().isLoggedIn()) {
            return false;
        }
        if (getActivity() == null) {
            return false;
        }
        loginJumpPending = true;
        viewModel.stop();
        ToastUtils.showShortRes(R.string.unlogin_tips);
        if (!TextUtils.isEmpty(eventType)) {
            PageTracker.getInstance().joinPage("personal_center", eventType);
        }
        LoginActivity.launch(getActivity(), new OrderTrackPageLocation("login"));
        return true;
    }
}
