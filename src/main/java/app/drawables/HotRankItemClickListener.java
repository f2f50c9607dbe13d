/*
 * Handles a click on one row of a hot-ranking list: it resets the voice search activity, reads the
 * clicked ContentItem from the adapter's data and opens a screen chosen by the item's link_type,
 * then fills a trace event builder with the item's type and title. Any link_type other than 2 or 4
 * opens nothing.
 */
package app.drawables;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.ui.voice_search.VoiceSearchActivity;
import app.context.ThrottledChildClickListener;
import app.ranking.content.ContentPage;
import app.util.CommonUtils;
import app.util.trace.TraceEvent.TraceEventBuilder;
import support.helper.StringUtils;

public class HotRankItemClickListener extends ThrottledChildClickListener {

    public final VoiceSearchActivity activity;

    public HotRankItemClickListener(VoiceSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledChildClick(BaseQuickAdapter adapter, View view, int position) {
        VoiceSearchActivity.resetFromActivity(activity);
        // position indexes adapter.getData() directly, and the cast assumes every entry in that
        // list is a ContentPage.ContentItem.
        ContentPage.ContentItem item
                = (ContentPage.ContentItem) adapter.getData().get(position);
        // link type 2 opens an album, 4 opens a subject
        switch (item.link_type) {
            case 2: {
                Intent intent = new Intent();
                intent.putExtra("key_album_id", item.link_value);
                intent.putExtra("key_album_page_info", "search_rank");
                // Naming the target class inside the activity's own package makes this an explicit
                // intent, so no intent filter is consulted to pick the screen.
                intent.setComponent(new ComponentName(activity.getPackageName(),
                        "com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity"));
                activity.startActivity(intent);
                break;
            }
            case 4: {
                Intent intent = new Intent();
                intent.putExtra("subject_id", item.link_value);
                intent.putExtra("subject_title", item.title);
                intent.putExtra("key_album_page_info", "search_rank");
                intent.setComponent(new ComponentName(activity.getPackageName(),
                        "com.miroria.wearkid.ui.home.banner.subject.BannerSubjectActivity"));
                activity.startActivity(intent);
                break;
            }
        }
        TraceEventBuilder eventBuilder
                = CommonUtils.newEventBuilder(58847);
        // Every link_type except 2 is labelled subject, including types that opened nothing above.
        eventBuilder.addParam("itemType",
                item.link_type == 2 ? "album"
                        : "subject");
        StringUtils.appendTraceParam(eventBuilder, "itemVal", item.title);

    }
}
