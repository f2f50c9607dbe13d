/*
 * Opens a list of albums for one banner subject and fills it from a view model. The static
 * launchers put the subject id, the title and an optional page-info string into the intent extras.
 * onCreate reads those extras back, attaches one callback to the view model's subject LiveData and
 * one to its album LiveData, and then asks the view model to load the subject. Both callbacks
 * share the list widgets built by createListBinding. The page-view trace and the list title come
 * from the same extras. If the intent has no extras, the screen shows a toast and closes.
 */
package com.miroria.wearkid.ui.home.banner.subject;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.MainActivity;
import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.home.banner.subject.adapter.BannerSubjectAdapter;
import com.miroria.wearkid.utils.trace.TraceConst;

import app.home.banner.subject.AlbumListCallback;
import app.home.banner.subject.BannerSubjectCallback;
import app.home.banner.subject.BannerSubjectViewModel;
import app.context.ToastUtils;
import app.util.trace.TraceParams;
import app.databinding.BaseViewModel;
import app.binding.RecommendListBinding;
import app.ui.recycler.EmptyStateBinder;
import app.ui.recycler.LoadMoreOptions;

import java.util.List;

public class BannerSubjectActivity extends BaseCommRecycleListActivity {

    /**
     * Not read or written by the code in this class.
     */
    public AlbumInfo albumInfo;

    /**
     * Copied from the "key_album_page_info" extra in onCreate. It stays null when the launcher did
     * not add that extra.
     */
    public String albumPageInfo;

    /**
     * Static accessor that returns the base class's error view.
     */
    public static View getListView(BannerSubjectActivity activity) {
        return activity.getErrorView();
    }

    /**
     * Static accessor for the view model that the base class keeps in its viewModel field after
     * createViewModel.
     */
    public static BaseViewModel getViewModel(BannerSubjectActivity activity) {
        return activity.viewModel;
    }

    /**
     * The launchers and createListConfig both use this key, so the title written by a launcher is
     * the one the list shows.
     */
    public static String getTitleExtraKey() {
        return "subject_title";
    }

    public static void launch(Context context, String subjectName, String subjectId) {
        Bundle bundle = new Bundle();
        bundle.putString("subject_id", subjectId);
        bundle.putString(getTitleExtraKey(), subjectName);

        Intent intent = new Intent(context, BannerSubjectActivity.class);
        intent.putExtras(bundle);

        // From MainActivity, both intents start together with the home intent first. That leaves
        // MainActivity beneath this screen in the back stack. Any other context starts only this
        // screen.
        if(context instanceof MainActivity){
            Intent homeIntent = new Intent(context,MainActivity.class);
            context.startActivities(new Intent[]{homeIntent, intent});
        }else{
            context.startActivity(intent);
        }
    }

    public static void launchWithPageInfo(Context context, String subjectName, String subjectId, String albumPageInfo){
        Bundle bundle = new Bundle();
        bundle.putString("subject_id", subjectId);
        bundle.putString(getTitleExtraKey(), subjectName);

        Intent intent = new Intent(context, BannerSubjectActivity.class);
        intent.putExtras(bundle);
        // The page-info extra is added only when it is non-empty, so onCreate reads null for both
        // null and "" input.
        if(!TextUtils.isEmpty(albumPageInfo)){
            intent.putExtra("key_album_page_info",albumPageInfo);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_recycle_list_layout;
    }

    @Override
    public List<TraceParams> getTraceItems() {
        // The subject id is used as the "pageVal" trace parameter. It is null if the screen was
        // launched without that extra.
        String id = getIntent().getStringExtra("subject_id");
        final TraceParams traceParams = TraceConst.PageMateId.PAGE_SUBJECT.toTracePage();
        traceParams.addParam("pageVal", id);
        return traceParams.toList();
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(BannerSubjectViewModel.class);
    }

    @Override
    public LoadMoreOptions createListConfig() {
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(1);
        // The list title is the subject name that a launcher passed in.
        builder.name = getIntent().getStringExtra(getTitleExtraKey());
        builder.loadFailLayoutRes = R.layout.layout_full_state;
        builder.emptyLayoutRes = R.layout.layout_error_state;
        return builder.build();
    }

    @Override
    public EmptyStateBinder createListBinding() {
        // This cast needs the base class's binding to be a RecommendListBinding. Any other type
        // throws a ClassCastException here.
        RecommendListBinding viewBinding = (RecommendListBinding) binding;
        BannerSubjectAdapter adapter = new BannerSubjectAdapter(R.layout.item_recommend_list);
        return new EmptyStateBinder.Builder(viewBinding.listTitle,
                viewBinding.commonListLayout.recyclerView, adapter,
                viewBinding.commonListLayout.loadingView, viewBinding.networkErrorStub)
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the Bundle is checked here. A bundle without "subject_id" still passes, and a null
        // id then reaches the callback and loadSubject.
        if (getIntent().getExtras() != null) {
            String subjectId = getIntent().getStringExtra("subject_id");
            albumPageInfo = getIntent().getStringExtra("key_album_page_info");
            ((BannerSubjectViewModel) viewModel).subjectLiveData
                    .observe(this, new BannerSubjectCallback(this,
                            listBinding.recyclerView,
                            listBinding.adapter,
                            listBinding.emptyView,
                            subjectId));
            ((BannerSubjectViewModel) viewModel).loadSubject(subjectId);
            ((BannerSubjectViewModel) viewModel).albumLiveData
                    .observe(this, new AlbumListCallback(this,
                            listBinding.recyclerView,
                            listBinding.adapter,
                            listBinding.emptyView));
        } else {
            // Toast shown when the intent carried no extras; the screen is then closed.
            ToastUtils.showShortRes(R.string.request_parame_error_and_try_later);
            finish();
        }
    }


}
