/*
 * Binds album track rows. Each TrackItem gets its index, a title that may start with a pay badge
 * icon, and a download indicator read from the shared DownloadManager for the current user. The
 * indicator is either a status icon or a circular progress view, chosen from the stored download
 * state. Rows whose stored record has no download URL also have that record removed while being
 * bound. refreshTrack() lets a download update redraw just the row of the affected track.
 */
package com.miroria.wearkid.ui.play.albumlist.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.app.download.model.DownloadTrack;
import com.miroria.wearkid.R;
import com.miroria.wearkid.ui.widget.CircleProgressView;

import app.tools.generated.outline.StringUtils;
import app.download.DownloadController;
import app.download.DownloadManager;
import app.playback.UserManager;
import app.context.ContextUtils;
import app.main.client.ui.play.albumpage.model.TrackItem;
import app.wear.kid.ui.span.IconSpan;

import java.util.List;

public class AlbumListAdapter extends BaseQuickAdapter {

    /**
     * Obtained from DownloadManager.getInstance(); convert() casts it back to DownloadManager to
     * call findTrack().
     */
    public final DownloadController downloadController = DownloadManager.getInstance();

    public AlbumListAdapter() {
        super(R.layout.item_album_list);
    }

    public void refreshTrack(DownloadTrack track) {
        List<TrackItem> list = this.getData();
        long id = track.getTrackId();
        TrackItem item = new TrackItem();
        item.track = new app.history.data.TrackItem(id);
        // The probe item holds only the track id. The match goes through List.indexOf and
        // therefore through TrackItem.equals. A track that is not in the list is ignored.
        int index = list.indexOf(item);
        if (index != -1) {
            notifyItemChanged(index);
        }
    }

    public final int getStatusIcon(DownloadTrack track) {
        if (track == null) {
            return R.drawable.icon_download_0;
        }
        // States 1, 2 and 4 map to icons 1, 2 and 3. A null track, state 0 and any other state,
        // including 3 and -1, get icon 0.
        int state = track.getDownloadState();
        int icon;
        switch (state) {
            case 1:
                icon = R.drawable.icon_download_1;
                break;
            case 2:
                icon = R.drawable.icon_download_2;
                break;
            case 4:
                icon = R.drawable.icon_download_3;
                break;
            case 0:
            default:
                icon = R.drawable.icon_download_0;
        }
        return icon;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        TrackItem trackItem = (TrackItem) item;
        // Registers ll_download as a child click target so that the adapter's child click listener
        // receives taps on it.
        helper.addOnClickListener(R.id.ll_download)
                .setText(R.id.tv_id, String.valueOf(trackItem.track.getIndex()));

        TextView tvTitle = helper.getView(R.id.tv_title);
        // Downloaded rows use the highlight color; the others use 0xb3ffffff, which is white at
        // about 70% opacity.
        helper.setTextColor(R.id.tv_title, trackItem.downloaded ?
                ContextCompat.getColor(tvTitle.getContext(), R.color.item_album_list_highlight)
                : 0xb3ffffff);
        // Selected rows, and rows whose is_paid is not 1, show the bare title with no badge.
        if (trackItem.selected || trackItem.track.getIs_paid() != 1) {
            tvTitle.setText(trackItem.track.getTitle());
        } else {
            IconSpan d = null;
            // Badge order: the free tag comes first. Otherwise user-limit-free wins over pay type,
            // then pay type 1 or 3, then pay type 2. Any other pay type leaves d null, and the
            // bare title is shown.
            if (trackItem.track.getIs_free() == 1) {
                d = new IconSpan(ContextUtils.appContext, R.drawable.icon_leaderboard_free_tag);
            } else {
                int payType = trackItem.track.getPayType();
                if (trackItem.track.isUserLimitFree()) {
                    d = new IconSpan(ContextUtils.appContext, R.drawable.icon_playing_super_svip);
                } else if (payType == 1 || payType == 3) {
                    d = new IconSpan(ContextUtils.appContext, R.drawable.icon_playing_svip);
                } else if (trackItem.track.getPayType() == 2) {
                    d = new IconSpan(ContextUtils.appContext, R.drawable.icon_playing_vip);
                }
            }

            if (d != null) {
                // The title gets two leading spaces. The span over index 0 to 1 draws the icon in
                // place of the first space, and the second keeps a gap before the title.
                String s = StringUtils.newBuilder("  ")
                        .append(trackItem.track.getTitle())
                        .toString();
                SpannableString ss = new SpannableString(s);
                ss.setSpan(d, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                tvTitle.setText(ss);
            } else {
                tvTitle.setText(trackItem.track.getTitle());
            }
        }

        ImageView ivMore = helper.getView(R.id.iv_more);
        // Unchecked rows of pay type 2 show neither the status icon nor the progress circle.
        if (!trackItem.checked && trackItem.track.getPayType() == 2) {
            ivMore.setVisibility(View.GONE);
            helper.getView(R.id.circle_progress).setVisibility(View.GONE);
        } else {
            DownloadController downloadController = this.downloadController;
            long trackId = trackItem.track.getTrack_id();
            String userId = UserManager.getInstance().getUid();
            // The record is looked up by track id and the current user's uid, so only this user's
            // download records are matched.
            DownloadTrack track = ((DownloadManager) downloadController).findTrack(trackId, userId);

            CircleProgressView circleProgress = helper.getView(R.id.circle_progress);
            if (track == null) {
                ivMore.setVisibility(View.VISIBLE);
                circleProgress.setVisibility(View.GONE);
                ivMore.setImageResource(getStatusIcon(track));
            } else if (TextUtils.isEmpty(track.getDownloadUrl())) {
                ivMore.setVisibility(View.VISIBLE);
                circleProgress.setVisibility(View.GONE);
                ivMore.setImageResource(getStatusIcon(track));
                DownloadManager.getInstance().removeTrack(track);
            } else {
                int status = track.getDownloadState();
                // State 0 shows the progress circle with the stored progress, and states -1 to 4
                // show the status icon. Any other state changes nothing, so a recycled row keeps
                // the visibility it had for its previous item.
                switch (status) {
                    case 0:
                        ivMore.setVisibility(View.GONE);
                        circleProgress.setVisibility(View.VISIBLE);
                        circleProgress.setProgress(track.getDownloadProgress());
                        break;
                    case -1:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        ivMore.setVisibility(View.VISIBLE);
                        circleProgress.setVisibility(View.GONE);
                        ivMore.setImageResource(getStatusIcon(track));
                        break;
                    default:
                        // do nothing
                }
            }
        }
    }
}
