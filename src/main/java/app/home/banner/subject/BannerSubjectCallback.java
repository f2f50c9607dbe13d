/*
 * Turns a loaded subject into the list shown by BannerSubjectActivity, and into playback when an
 * item is tapped. Non-null results go to the base observer, then set the list title from the
 * subject name when the launch intent carries none. For subjects of type 1 the albums fill the
 * adapter. A tap builds a fresh AlbumInfo on the activity and checks the content limit. It then
 * requests a token and a batch lookup, whose loading, result and error are posted to the view
 * model's albumLiveData. Retry reloads the same subject id.
 */
package app.home.banner.subject;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.banner.subject.BannerSubjectActivity;
import com.miroria.wearkid.ui.home.banner.subject.adapter.BannerSubjectAdapter;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.ui.recycler.EmptyStateBinder;
import app.ui.recycler.LoadMoreOptions;
import app.ui.state.RetryStateObserver;
import app.history.data.AlbumListResponse;
import app.playback.ContentLimitBusiness;
import app.playback.UserManager;
import app.context.JsonUtils;
import app.context.ToastUtils;

public class BannerSubjectCallback
        extends RetryStateObserver<Resource<AlbumListResponse.AlbumEntityResult.AlbumEntity2>> {

    public final BannerSubjectActivity activity;
    /**
     * The subject id given at construction; onRetry reloads it.
     */
    public final String subjectId;

    public BannerSubjectCallback(BannerSubjectActivity activity, RecyclerView listView,
                                 BaseQuickAdapter adapter, View retryView, String id) {
        super(listView, adapter, retryView);
        this.activity = activity;
        subjectId = id;
    }

    @Override
    public void onNetworkUnavailable() {
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public View getStateView() {
        return BannerSubjectActivity.getListView(activity);
    }

    @Override
    public void onRetry() {
        ((BannerSubjectViewModel) BannerSubjectActivity.getViewModel(activity)).loadSubject(subjectId);
    }

    @Override
    public void onSuccess(Resource<AlbumListResponse.AlbumEntityResult.AlbumEntity2> resource) {
        // Null data returns before super.onSuccess, so the base observer never sees that result.
        if (resource.data == null) {
            return;
        }
        super.onSuccess(resource);

        Intent intent = activity.getIntent();
        BannerSubjectActivity.getTitleExtraKey();
        // The title extra is read under the literal key subject_title; a missing or empty value
        // lets the response name become the title.
        String subjectTitle = intent.getStringExtra("subject_title");
        if (TextUtils.isEmpty(subjectTitle)) {
            BaseCommRecycleListActivity listActivity = activity;
            LoadMoreOptions listConfig = listActivity.listConfig;
            if (listConfig != null) {
                // The builder starts from the current config, so only the name changes; with no
                // config the title is left alone.
                LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(listConfig);
                builder.name = resource.data.getName();
                listActivity.listConfig = builder.build();
                activity.updateTitle();
            }
        }

        // Only type 1 subjects get list data and tap handling; other types change at most the
        // title.
        if (resource.data.getType() == 1) {
            if (resource.data.getStyleId() == 1) {
                // Style 1 swaps in a new adapter: it is stored in the inherited adapter field and
                // in a rebuilt list binding, and the list is set up again.
                BannerSubjectAdapter subjectAdapter = new BannerSubjectAdapter(R.layout.item_banner_subject);
                adapter = subjectAdapter;
                BaseCommRecycleListActivity listActivity = activity;
                EmptyStateBinder.Builder bindingBuilder = new EmptyStateBinder.Builder(listActivity.listBinding);
                bindingBuilder.adapter = subjectAdapter;
                EmptyStateBinder listBinding = bindingBuilder.build();
                LoadMoreOptions.Builder configBuilder = new LoadMoreOptions.Builder(activity.listConfig);
                configBuilder.loadingLayoutRes = 2;
                LoadMoreOptions listConfig = configBuilder.build();
                // Both the binding and the config must be assigned before setupList.
                listActivity.listBinding = listBinding;
                listActivity.listConfig = listConfig;
                listActivity.setupList();
            }
            // For styles other than 1 the adapter already held by the list binding receives the
            // albums; for style 1 it is the one just built.
            activity.listBinding.adapter.setNewData(resource.data.getAlbums());
            activity.listBinding.adapter.setOnItemClickListener(
                    new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view,
                                        int i) {
                    AlbumListResponse.AlbumEntityResult.AlbumEntity2.AlbumItem item =
                            (AlbumListResponse.AlbumEntityResult.AlbumEntity2.AlbumItem)adapter.getItem(i);
                    // A null item from the adapter ends the tap with no effect.
                    if (item == null) {
                        return;
                    }

                    long itemAlbumId = JsonUtils.parseLong(item.getOriginId());
                    // A limited album shows a toast and stops before any state is changed.
                    if (ContentLimitBusiness.instance.isAlbumLimited(itemAlbumId)) {
                        ToastUtils.showShortRes(R.string.content_already_limited);
                        return;
                    }

                    // Each tap replaces the activity's album; AlbumListCallback later completes
                    // this same object with the source id and limit-free flag.
                    activity.albumInfo = new AlbumInfo();
                    activity.albumInfo.setAlbum_uid(item.getArtistId());
                    activity.albumInfo.setTitle(item.getName());
                    activity.albumInfo.setAlbum_id(JsonUtils.parseLong(item.getOriginId()));
                    activity.albumInfo.setCover_path(item.getImgUrl());
                    if (!TextUtils.isEmpty(activity.albumPageInfo)) {
                        activity.albumInfo.setPageSourceInfo(activity.albumPageInfo);
                    }

                    // Pay types 0 to 3 are copied unchanged; any other value leaves the pay type
                    // the new AlbumInfo starts with.
                    switch (item.getPayType()) {
                        case 0:
                            activity.albumInfo.setPay_type(0);
                            break;
                        case 2:
                            activity.albumInfo.setPay_type(2);
                            break;
                        case 1:
                            activity.albumInfo.setPay_type(1);
                            break;
                        case 3:
                            activity.albumInfo.setPay_type(3);
                            break;
                        default:
                            break;
                    }

                    BannerSubjectViewModel viewModel = (BannerSubjectViewModel) activity.viewModel;
                    // The id is the parsed long turned back into text, and it becomes
                    // AlbumSearchMapper's keyword.
                    String albumId = String.valueOf(activity.albumInfo.getAlbum_id());
                    // LoadingConsumer posts a loading value on subscribe, then ListSuccessConsumer
                    // or ErrorConsumer posts the outcome to albumLiveData.
                    io.reactivex.disposables.Disposable disposable = d.b.a.a.a_2.m(UserManager.getInstance().requestToken()
                            .flatMap(new AlbumSearchMapper(viewModel, albumId))
                            .doOnSubscribe(new LoadingConsumer(viewModel)))
                            .subscribe(new ListSuccessConsumer(viewModel), new ErrorConsumer(viewModel));
                    // The subscription is kept in the view model's disposables alongside the
                    // subject request.
                    viewModel.disposables.add(disposable);
                }
            });
        }
    }
}
