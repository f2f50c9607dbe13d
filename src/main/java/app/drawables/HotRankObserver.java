/*
 * Reacts to each Resource posted for the hot-ranking content: only a SUCCESS whose data is a
 * ContentPage with a non-empty content_list shows the ranking list and its title, sets the title
 * text and gives the list to the adapter. Loading, error, null data or an empty list change
 * nothing, so the views keep whatever state they had before.
 */
package app.drawables;

import android.view.View;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.voice_search.VoiceSearchActivity;
import com.miroria.wearkid.ui.voice_search.adapter.HotSearchRankAdapter;
import app.ranking.content.ContentPage;
import app.util.CommonUtils;

public class HotRankObserver implements androidx.lifecycle.Observer {

    public final VoiceSearchActivity activity;

    public final HotSearchRankAdapter adapter;

    public HotRankObserver(VoiceSearchActivity activity, HotSearchRankAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onChanged(Object value) {
        Resource resource = (Resource) value;
        if (resource.status == Resource.Status.SUCCESS && resource.data != null &&
                !CommonUtils.isCollectionEmpty(((ContentPage) resource.data).content_list)) {
            VoiceSearchActivity.getTipsBinding(activity).hotRankList.setVisibility(View.VISIBLE);
            activity.binding.hotRankTitle.setVisibility(View.VISIBLE);
            activity.binding.hotRankTitle.setText(((ContentPage) resource.data).title);
            adapter.setNewData(((ContentPage) resource.data).content_list);
        }
    }
}
