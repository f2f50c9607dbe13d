/*
 * Handles the play-control button on the result screen. Without a network it opens the disconnect
 * screen. With a current playable it reopens the play screen for the album in the player extra.
 * Otherwise it restores the last play list, selects the last played track and opens the play
 * screen, or shows a toast when no list exists.
 */
package app.drawables;

import android.content.Context;
import android.view.View;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.voice_search.VoiceSearchResultActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import java.util.List;

import app.playback.PlayerBusiness;
import app.context.ToastUtils;
import app.util.CommonUtils;

/**
 * 播控
 */
public class VoiceSearchPlayClickListener implements View.OnClickListener {
    public final VoiceSearchResultActivity activity;

    public VoiceSearchPlayClickListener(VoiceSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        if (!CommonUtils.isNetworkAvailable(context)) {
            NetDisconnectActivity.start(context);
            return;
        }

        if (activity.audioPlayer.getCurrentPlayable() != null) {
            PlayerExtra extra = activity.audioPlayer.getPlayExtra();
            // When the extra is missing nothing is opened, even though a playable exists.
            if (extra != null) {
                AlbumInfo album = (AlbumInfo) extra.data;
                VoiceSearchResultActivity.startPlayActivity(activity, album, false);
            }
        } else {
            List<Playable> playList = PlayerBusiness.getPlayList();
            if (!CommonUtils.isCollectionEmpty(playList)) {
                String trackId = PlayerBusiness.getLastPlayId();
                AlbumInfo album  = PlayerBusiness.getLastPlayAlbum();
                PlayerExtra extra = new PlayerExtra(album, "", (byte) 1);

                // The list goes to the player first, so the index chosen below refers to this
                // list.
                activity.audioPlayer.playWithExtra(playList, extra);

                // The index stays 0 when the last played id is not found. For ids a, b, c with
                // last id c the index is 2; an unknown id starts from the first track.
                int playIndex = 0;
                for (int i = 0; i < playList.size(); i++) {
                    if (playList.get(i).getId().equals(trackId)) {
                        playIndex = i;
                        break;
                    }
                }
                activity.audioPlayer.selectIndex(playIndex, false);

                // 跳转播控界面
                album = (AlbumInfo) extra.data;
                VoiceSearchResultActivity.startPlayActivity(activity, album, false);
            } else {
                ToastUtils.showShortRes(StringRes.tip_no_play);
            }
        }
    }
}
