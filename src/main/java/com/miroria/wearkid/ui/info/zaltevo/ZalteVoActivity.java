/*
 * Shows two grids. gridLeft lists the age groups in ageGroups, and gridRight lists the children of
 * whichever group selection names. onCreate registers observers for the loaded groups, for the
 * selection shared through ZalteVoBusiness and for the view model's userGrade, and then starts
 * loading. refreshGradeViews redraws both grids from ageGroups and selection each time it runs.
 * Tapping titleView checks the selection, sends it to UserApi.setZalteVo, chains
 * ZalteVoUserFetcher and hands the outcome to the view model's success and error consumers.
 */
package com.miroria.wearkid.ui.info.zaltevo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.utils.trace.TraceConst;

import app.databinding.BaseViewModel;
import app.databinding2.GridBinding;
import app.http.ApiFactory;
import app.remote.service.UserApi;
import app.history.data.ZalteVoResponse;
import app.history.data.GradeInfo;
import app.context.ContextUtils;
import app.context.ThrottledClickListener;
import app.context.ToastUtils;
import app.util.trace.TraceEvent;
import app.util.trace.TraceParams;
import zaltevo.ui.ZalteVoErrorConsumer;
import zaltevo.ui.ZalteVoItemClickListener;
import zaltevo.ui.ZalteVoLoadCallback;
import zaltevo.ui.ZalteVoUserFetcher;
import zaltevo.ui.ZalteVoSetObserver;
import zaltevo.ui.ZalteVoSuccessConsumer;
import zaltevo.ui.ZalteVoUserObserver;
import zaltevo.ui.ZalteVoViewModel;
import app.playback.ZalteVoBusiness;
import app.playback.ZalteVoDataMapper;
import app.playback.ZalteVoErrorCallback;
import app.playback.ZalteVoUpdateCallback;
import app.playback.UserManager;
import app.util.CommonUtils;
import app.reactive.support.thread.RxHelper;

import java.util.List;

public class ZalteVoActivity extends BaseMVVMActivity<GridBinding, ZalteVoViewModel>  {

    /**
     * While this field or selection is null, refreshGradeViews hides titleView and confirm taps do
     * nothing.
     */
    public List<ZalteVoResponse.ZalteVoItem> ageGroups;
    /**
     * Working selection holding the age group id, the grade id and name, and a saved id (0 when
     * none). Grade taps change it in place before redrawing.
     */
    public GradeInfo selection;
    /**
     * onDestroy removes anything still queued on this handler.
     */
    public Handler handler = new Handler();
    /**
     * Kept in a field so onCreate can pass an already-held value straight to the same observer.
     */
    public Observer<GradeInfo> selectionLiveData;
    /**
     * 2 in portrait and 3 in landscape. It sets both grids' column counts and the cell width in
     * createGridParams.
     */
    public int columnCount = 2;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ZalteVoActivity.class));
    }

    /**
     * Static accessors that return the activity's binding and view model to code outside the
     * class.
     */
    public static GridBinding getBinding(ZalteVoActivity activity) {
        return activity.binding;
    }

    public static ZalteVoViewModel getViewModel(ZalteVoActivity activity) {
        return activity.viewModel;
    }

    @Override
    public List<TraceParams> getTraceItems() {
        return TraceConst.PageMateId.PAGE_SETTING_AGE.toTracePageList();
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(ZalteVoViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return 2131492894;
    }

    @Override
    public void onFirstStart() {

        if (ContextUtils.isLandscape()) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.labelView.getLayoutParams();
            params.gravity = Gravity.START;
            binding.labelView.setLayoutParams(params);
            columnCount = 3;
            binding.gridLeft.setColumnCount(columnCount);
            binding.gridRight.setColumnCount(columnCount);
        }
        binding.titleView.setOnClickListener(new ThrottledClickListener(300) {
            @Override
            public void onThrottledClick(View v) {
                // Nothing happens until both the age groups and a selection exist.
                if (selection != null && ageGroups != null) {
                    ZalteVoResponse.ZalteVoItem root = findAgeGroup(ageGroups, selection.getAgeGroup());
                    // A selection whose age group id is not in ageGroups counts as having no group
                    // chosen.
                    if (root == null) {
                        ToastUtils.showToast("请先选择学习阶段", 0);
                        return;
                    }
                    // A grade is required only when gridRight has cells, and a grade of 0 or less
                    // counts as unset. A group with no children leaves gridRight empty, so this
                    // check is skipped.
                    if (binding.gridRight.getChildCount() > 0 && selection.getGrade() <= 0) {
                        ToastUtils.showToast("请先选择年级", 0);
                        return;
                    }
                    ZalteVoViewModel model = viewModel;
                    GradeInfo info = selection;
                    // an id of 0 means no age grade has been saved for the user yet
                    boolean isNew = info.getId() == 0L;
                    // A zero id is sent as null, and any other id as its decimal string; for
                    // example, 42 becomes "42".
                    String id = isNew ? null : String.valueOf(info.getId());
                    // The subscription is added to the view model's disposables rather than kept
                    // by the activity. ZalteVoUserFetcher receives isNew and the sent info once
                    // setZalteVo emits.
                    model.disposables.add(RxHelper.applySchedulers(ApiFactory.createService(UserApi.class)
                            .setZalteVo(id, info.getAgeGroup(), info.getGrade(), UserManager.getInstance().getUid())
                            .flatMap(new ZalteVoUserFetcher(model, isNew, info)))
                            .subscribe(new ZalteVoSuccessConsumer(model), new ZalteVoErrorConsumer(model)));

                    // The event is sent as soon as the request is subscribed, before any result
                    // arrives.
                    CommonUtils.sendEvent(52974);
                }
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate because it reads binding.loadingView.
        viewModel.ageGrades.observe(this, new ZalteVoLoadCallback(this, null, null, binding.loadingView));
        selectionLiveData = new ZalteVoUserObserver(this);
        ZalteVoBusiness.INSTANCE.zalteVoLiveData.observe(this, selectionLiveData);
        viewModel.userGrade.observe(this, new ZalteVoSetObserver(this));

        // Loading starts only after every observer above is registered.
        viewModel.loadAgeGrades();
        // A selection already held by ZalteVoBusiness is handed straight to the observer.
        // Otherwise it is fetched, or set to null when there is no user id.
        GradeInfo gradeInfo = ZalteVoBusiness.INSTANCE.zalteVoLiveData.getValue();
        if (gradeInfo != null && selectionLiveData != null) {
            selectionLiveData.onChanged(gradeInfo);
        } else {
            ZalteVoBusiness business = ZalteVoBusiness.INSTANCE;
            String userId = UserManager.getInstance().getUid();
            if (TextUtils.isEmpty(userId)) {
                business.updateZalteVo(null);
            } else {
                // The getZalteVo response is mapped through ZalteVoDataMapper and delivered to
                // ZalteVoUpdateCallback, or on error to ZalteVoErrorCallback, both bound to the
                // shared business object.
                RxHelper.applySchedulers(ApiFactory.createService(UserApi.class).getZalteVo(userId).map(new ZalteVoDataMapper(business)))
                        .subscribe(new ZalteVoUpdateCallback(business), new ZalteVoErrorCallback(business));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token makes removeCallbacksAndMessages clear every pending callback and message
        // on the handler.
        handler.removeCallbacksAndMessages(null);

    }

    public final GridLayout.LayoutParams createGridParams() {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        // Cell width is gridLeft's width minus 16dp and columnCount × 12dp of side margins,
        // divided by columnCount. For example, a 600px grid with 2 columns, where dpToPx gives 32
        // and 48, yields (600 − 32 − 48) / 2 = 260px. Both grids use gridLeft's current width, so
        // gridLeft must already be laid out.
        params.width = (binding.gridLeft.getWidth() - CommonUtils.dpToPx(16.f) - CommonUtils.dpToPx(columnCount * 12)) / columnCount;
        params.height = CommonUtils.dpToPx(70.f);
        params.leftMargin = CommonUtils.dpToPx(6.f);
        params.rightMargin = CommonUtils.dpToPx(6.f);
        params.topMargin = CommonUtils.dpToPx(6.f);
        params.bottomMargin = CommonUtils.dpToPx(6.f);
        return params;
    }


    /**
     * Linear scan by id that returns the first match, or null when nothing matches or the list is
     * empty.
     */
    public final ZalteVoResponse.ZalteVoItem findAgeGroup(List<ZalteVoResponse.ZalteVoItem> ageGroups, long id) {
        for (ZalteVoResponse.ZalteVoItem item : ageGroups) {
            if (item.getId() == id) {
                return item;
            }
        }
        return null;
    }

    public final void updateSelection(GridLayout gridPanel, int id) {
        int count = gridPanel.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = gridPanel.getChildAt(i);
            if (child != null && child.getTag() != null) {
                // Each tagged child becomes selected only if its tag equals id, and untagged
                // children are left unchanged.
                child.setSelected(child.getTag().equals(id));
            }
        }
    }

    public final void populateGrades(List<ZalteVoResponse.ZalteVoItem> children) {
        // Null or empty children hide footerView and clear gridRight. Otherwise gridRight is
        // rebuilt from scratch, with one cell per child in list order.
        if (CommonUtils.isCollectionEmpty(children)) {
            binding.footerView.setVisibility(View.INVISIBLE);
            binding.gridRight.removeAllViews();
            return;
        }
        binding.footerView.setVisibility(View.VISIBLE);
        binding.gridRight.removeAllViews();
        for (int i = 0; i < children.size(); i++) {
            ZalteVoResponse.ZalteVoItem item = children.get(i);
            TextView tv = (TextView) getLayoutInflater().inflate(2131493039, null);
            GridLayout.LayoutParams params = createGridParams();
            binding.gridRight.addView(tv, params);
            tv.setOnClickListener(new ThrottledClickListener(300) {
                @Override
                public void onThrottledClick(View v) {
                    // The tap stores this grade's id and name in selection and then redraws
                    // everything, so the selected state comes from updateSelection rather than
                    // from the tapped view.
                    selection.setGrade(item.getId());
                    selection.setGradeName(item.getName());

                    refreshGradeViews(ZalteVoActivity.this);

                    // Tracking event whose itemVal parameter carries the tapped grade's name.
                    TraceEvent.TraceEventBuilder builder = CommonUtils.newEventBuilder(52973);
                    builder.addParam("itemVal", item.getName());
                    builder.build().send();
                }
            });
            tv.setTag(item.getId());
            tv.setText(item.getName());
        }
    }

    /**
     * gridLeft is built once, only while it has no children. Every call then re-marks the selected
     * group, rebuilds gridRight from that group's children and marks the selected grade.
     */
    public static void refreshGradeViews(ZalteVoActivity activity) {
        if (activity.ageGroups != null && activity.selection != null) {
            if (activity.binding.gridLeft.getChildCount() == 0) {
                List<ZalteVoResponse.ZalteVoItem> ageGroups = activity.ageGroups;

                activity.binding.gridLeft.removeAllViews();
                for (int i = 0; i < ageGroups.size(); i++) {
                    ZalteVoResponse.ZalteVoItem item = ageGroups.get(i);
                    TextView tv = (TextView) activity.getLayoutInflater().inflate(2131493039, null);
                    GridLayout.LayoutParams params = activity.createGridParams();
                    activity.binding.gridLeft.addView(tv, params);
                    tv.setOnClickListener( new ZalteVoItemClickListener(activity, 300, item));
                    tv.setTag(item.getId());
                    tv.setText(item.getName());
                }
            }
            activity.updateSelection(activity.binding.gridLeft, activity.selection.getAgeGroup());
            ZalteVoResponse.ZalteVoItem root = activity.findAgeGroup(activity.ageGroups, activity.selection.getAgeGroup());
            // A selection that names no known group, or a group with null children, empties
            // gridRight and hides footerView.
            if (root != null && root.getChildren() != null) {
                activity.populateGrades(root.getChildren());
                activity.updateSelection(activity.binding.gridRight, activity.selection.getGrade());
            } else {
                activity.populateGrades(null);
            }
            // titleView is visible only when both ageGroups and selection are set.
            activity.binding.titleView.setVisibility(View.VISIBLE);
        } else {
            activity.binding.titleView.setVisibility(View.INVISIBLE);
        }
    }
}
