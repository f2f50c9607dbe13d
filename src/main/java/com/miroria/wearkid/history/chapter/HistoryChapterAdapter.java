/*
 * List adapter for AlbumTrackStatus rows. It adds no logic, only passing PlaySingleTrackAdapter a
 * row layout and a view id from that row.
 */
package com.miroria.wearkid.history.chapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.baseuicomponent.list.PlaySingleTrackAdapter;

import app.history.data.AlbumTrackStatus;
import app.res.drawable.HistoryLayoutIds;
import app.res.drawable.HistoryResourceIds;

public class HistoryChapterAdapter extends PlaySingleTrackAdapter<AlbumTrackStatus, BaseViewHolder> {

    public HistoryChapterAdapter() {
        super(HistoryLayoutIds.history_chapter_list_item,
                HistoryResourceIds.item_history_chapter_track_playing);
    }
}
