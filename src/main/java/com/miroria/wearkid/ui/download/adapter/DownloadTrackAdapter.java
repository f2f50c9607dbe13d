package com.miroria.wearkid.ui.download.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.app.download.model.DownloadTrack;
import com.miroria.wearkid.R;

/**
 * Rows of downloaded tracks (displayMode 1, the playing row marked) or of the download queue
 * (displayMode 2, with progress and a button by state). In edit mode every row shows the delete
 * mark.
 */
public class DownloadTrackAdapter extends BaseQuickAdapter<DownloadTrack, BaseViewHolder> {

    public int displayMode = 1;
    public boolean editMode;
    public int selectedPosition = -1;

    public DownloadTrackAdapter() {
        super(R.layout.item_download_track);
    }

    @Override
    public void convert(BaseViewHolder helper, DownloadTrack item) {
        helper.setText(R.id.tv_title, item.getTrackTitle());
        helper.getView(R.id.tv_title).setSelected(displayMode == 1 && getData().indexOf(item) == selectedPosition);
        helper.setGone(R.id.tv_progress, displayMode == 2 && item.getDownloadState() == 0);
        helper.setText(R.id.tv_progress, item.getDownloadProgress() + "%");
        helper.setGone(R.id.state_button, editMode || displayMode == 2);
        helper.setImageResource(R.id.state_button, editMode ? R.drawable.icon_download_delete : getStateIcon(item));
        helper.addOnClickListener(R.id.state_button);
    }

    /**
     * Paused and failed downloads show the button that starts them again.
     */
    public final int getStateIcon(DownloadTrack track) {
        switch (track.getDownloadState()) {
            case 0:
                return R.drawable.icon_download_1;
            case 3:
                return R.drawable.icon_downloading_play;
            case 4:
                return R.drawable.icon_download_retry;
            default:
                return R.drawable.icon_download_wait;
        }
    }

    public void removeTrack(DownloadTrack track) {
        int index = getData().indexOf(track);
        if (index != -1) {
            remove(index);
        }
    }

    public void toggleEditMode() {
        editMode = !editMode;
        notifyDataSetChanged();
    }
}
