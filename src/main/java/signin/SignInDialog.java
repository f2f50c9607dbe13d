/*
 * Sign-in calendar dialog. initViews builds a grid of reward days, and setSignInData turns the day
 * list and a progress index into AwardItems that are signed, not started or signable today. The
 * static signIn method sends the request through the view model reached via the dialog's callback.
 * Grid taps go through SignInItemClickListener, which calls back into signIn. A rightward swipe,
 * the close button or a tap on the outside area dismisses the dialog. currentIndex, set in
 * setSignInData, is the progress value later passed along with a sign-in.
 */
package signin;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.R;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.signin.SignInAdapter;
import com.miroria.wearkid.ui.widget.AutoSwitchVisibilityLayout;
import com.miroria.wearkid.utils.trace.TraceConst;

import app.dialog.TrackedDialog;
import app.context.ContextUtils;
import app.context.FeatureFlags;
import app.context.ScreenDensityUtil;
import app.context.ThrottledClickListener;
import app.context.TimeUtils;
import app.util.trace.TraceParams;
import app.http.ApiFactory;
import app.remote.service.SignInApi;
import app.history.data.SignInData;
import app.signin.CalendarSignInConsumer;
import app.signin.LoadingConsumer;
import app.signin.SignInDataMapper;
import app.signin.SignInDialogListener;
import app.signin.SignInErrorConsumer;
import app.signin.SignInViewModel;
import app.award.AwardItem;
import app.dialog2.GridSpacingItemDecoration;
import app.playback.UserManager;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SignInDialog extends TrackedDialog {

    public AutoSwitchVisibilityLayout autoSwitchLayout;
    public TextView emptyView;
    public View closeButton;
    public SignInAdapter adapter;

    /**
     * signIn casts this to SignInDialogListener to reach the view model. While it is null, signIn
     * sends no request.
     */
    public SignInCallback callback;

    public TextView signedCountView;
    public TextView countView;

    /**
     * Progress index from the last setSignInData call; items before it are shown as signed.
     */
    public int currentIndex;
    public View contentArea;

    public interface SignInCallback {
    }

    public SignInDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        autoSwitchLayout = findViewById(R.id.auto_switch_layout);
        closeButton = findViewById(R.id.close_button);
        // Loading stays visible until setSignInData receives a non-empty list.
        autoSwitchLayout.showLoading();
        countView = findViewById(R.id.sign_in_total_day);
        signedCountView = findViewById(R.id.sign_in_sign_day);
        emptyView = findViewById(R.id.text_view_empty_text);
        contentArea = findViewById(R.id.content_area);
        RecyclerView recyclerView = findViewById(R.id.list);
        adapter = new SignInAdapter();
        recyclerView.setAdapter(adapter);

        //设置网格式布局
        int spanCount = ContextUtils.isLandscape() ? 5 : 3;
        // Five columns in landscape and three in portrait. Item spacing is 10dp each way in
        // compact mode and 20dp otherwise.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        if (FeatureFlags.compactMode) {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(CommonUtils.dpToPx(10), CommonUtils.dpToPx(10)));
        } else {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(CommonUtils.dpToPx(20), CommonUtils.dpToPx(20)));
        }
        recyclerView.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(new SignInItemClickListener(this));
        View viewOutside = findViewById(R.id.layout_outside);
        // The outside area is optional in the layout. Without it, there is simply no outside-tap
        // dismissal.
        if (viewOutside != null) {
            viewOutside.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        closeButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                dismiss();
            }
        });
        // On fold screens the content area is fixed at 270dp tall. The cast requires its layout
        // params to be ConstraintLayout.LayoutParams.
        if (CommonUtils.isFoldScreen() && contentArea != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) contentArea.getLayoutParams();
            layoutParams.height = CommonUtils.dpToPx(270);
            contentArea.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getHeight() {
        // -1 equals ViewGroup.LayoutParams.MATCH_PARENT.
        return -1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_signin;
    }

    @Override
    public List<TraceParams> getTrackItems() {
        return TraceConst.PageMateId.PAGE_SIGN_DIALOG.toTracePageList();
    }

    public void setSignInData(long dates, int index, List<SignInData.SignInDay> signInData) {
        // An empty list only reveals the empty text and returns. The loading view, adapter and
        // currentIndex keep their previous state.
        if (CommonUtils.isCollectionEmpty(signInData)) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        autoSwitchLayout.showContent();
        currentIndex = index;
        if (adapter != null) {
            // The today slot wraps around the list. For example, with 7 days and index 7,
            // todayIndex is 0.
            int todayIndex = index % signInData.size();
            List<AwardItem> items = new ArrayList<>();
            for (int i = 0; i < signInData.size(); i++) {
                SignInData.SignInDay signInDay = signInData.get(i);
                AwardItem prizeItem = new AwardItem(signInDay);
                // Days before index are marked signed (state 1) and the rest not started (state
                // 2). With index 3 of 7, days 0-2 are signed and days 3-6 are not started.
                boolean isAvailableDay = i >= index;
                boolean isSigned = !isAvailableDay;
                prizeItem.available = isAvailableDay;
                prizeItem.signed = isSigned;
                //状态：0 当天可签到，1 已签到，2 未开始
                prizeItem.state = isAvailableDay ? 2 : 1;
                items.add(prizeItem);
                if (prizeItem.hasActivity()) {
                    signInDay.getActivity();
                }
            }
            // When dates lies before today, the today slot becomes signable (state 0) and its
            // available flag is cleared. In the index 3 of 7 example, day 3 switches from 2 to 0.
            if (TimeUtils.isBeforeToday(dates)) {
                AwardItem prizeItem = items.get(todayIndex);
                if (prizeItem != null) {
                    prizeItem.available = false;
                    prizeItem.state = 0;
                }
            }
            adapter.setNewData(items);
        }

        // Only compact mode shows the signed-days label and the total count, which is taken from
        // the list size.
        if (FeatureFlags.compactMode) {
            if (signedCountView != null) {
                signedCountView.setVisibility(View.VISIBLE);
            }
            if (countView != null) {
                countView.setText(String.valueOf(signInData.size()));
                countView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A rightward move of at least 100 pixels between down and up dismisses the dialog and
        // consumes the event. Shorter or leftward moves fall through to the default handling.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = (int) event.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (((int) event.getX() - touchStartX) >= 100) {
                    dismiss();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public static void signIn(SignInDialog dialog, SignInData.SignInDay item) {
        //非登录状态需要提示登录
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.start(dialog.getContext());
            return;
        }
        // Loading is shown before the callback check, so with no callback it stays until new data
        // arrives.
        dialog.autoSwitchLayout.showLoading();
        SignInCallback callback = dialog.callback;
        if (callback != null) {
            // currentIndex and the tapped day go to CalendarSignInConsumer together with the view
            // model, which handles the response. Errors go to SignInErrorConsumer.
            int index = dialog.currentIndex;
            SignInViewModel viewModel = (SignInViewModel) ((SignInDialogListener) callback).helper.viewModel;
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            // The request uses the logged-in user's uid, maps the response through
            // SignInDataMapper and runs LoadingConsumer on subscribe. The chain is passed through
            // d.b.a.a.a_2.m before subscribing.
            io.reactivex.disposables.Disposable disposable = d.b.a.a.a_2.m(ApiFactory.createService(SignInApi.class).signIn(userInfo.uid)
                    .map(new SignInDataMapper(viewModel)).doOnSubscribe(new LoadingConsumer(viewModel)))
                    .subscribe(new CalendarSignInConsumer(viewModel, item, index), new SignInErrorConsumer(viewModel));
            // Tracked by the view model's disposables, not by the dialog.
            viewModel.disposables.add(disposable);
            CommonUtils.sendEvent(0);
        }
    }
}
