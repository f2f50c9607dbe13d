/*
 * Opens the album track list from the play screen after checking network and playback state. It
 * sends exchange data from the player switcher along as JSON.
 */
package app.ui.play;

import android.app.Activity;
import android.view.View;

import app.context.JsonUtils;
import app.context.ThrottledClickListener;
import app.context.ToastUtils;
import app.integral.exchange.NoteExchangeHandler;
import app.util.CommonUtils;
import app.player.core.PlayerManager;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.umeng.analytics.MobclickAgent;
import com.miroria.wearkid.ui.download.DownloadTrackActivity;
import com.miroria.wearkid.ui.play.albumlist.AlbumListActivity;
import com.miroria.wearkid.ui.play.fragment.play.PlayFragment;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

public class AlbumListClickListener extends ThrottledClickListener {
    public final PlayFragment fragment;

    public AlbumListClickListener(PlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {
        PlayerExtra trackExtra = PlayerManager.createInstance(fragment.getContext()).getPlayExtra();
        CommonUtils.sendEvent(53016);
        // This offline case must come before the general network check. Otherwise an offline
        // session of type 10 would go to the disconnect screen instead of the downloaded tracks.
        if (null != trackExtra && !CommonUtils.isNetworkAvailable(fragment.getContext()) && trackExtra.type == 10) {//离线播放时
            DownloadTrackActivity.start(fragment.getContext(), fragment.albumInfo, false);
            return;
        }
        if (!CommonUtils.isNetworkAvailable(fragment.getContext())) {
            NetDisconnectActivity.start(fragment.getContext());
            return;
        }

        boolean isPlance = fragment.player.isPlaying();
        CommonUtils.logInfo(fragment.tag, "点击了专辑列表按钮 " + isPlance);
        // The list opens only while playing or seeking. With isSeeking false and nothing playing,
        // a toast is shown instead.
        if (!fragment.isSeeking && !isPlance) {
            ToastUtils.showShortRes(2131755378);
            return;
        }

        MobclickAgent.onEvent(fragment.getContext(), "album_list");
        // The JSON carries noteSize, exchangeRatio and canExchange as read at click time, so the
        // list screen gets a snapshot of these values.
        AlbumListActivity.start((Activity) fragment.getContext(),
                fragment.albumInfo,
                JsonUtils.toJson(new NoteExchangeHandler.ExchangeAudioData(
                        fragment.playerSwitcher.noteSize,
                        fragment.playerSwitcher.exchangeRatio,
                        fragment.playerSwitcher.canExchange)));
    }
}
