/*
 * Click handler for the player's VIP pop-up item that records an analytics event and then takes
 * one of three routes. A config item that asks for a QR code always wins and opens the QR screen
 * with its event value and text, whatever the login state. Otherwise a logged-in user goes to the
 * open-VIP screen and a logged-out user goes to login. Both of those carry an order-track tagged
 * with the player_pop origin and the current album's ids.
 */
package app.ui.play;

import android.view.View;

import com.miroria.wearkid.core.http.api.entity.Configure;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackAlbum;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.play.fragment.play.PlayFragment;
import com.miroria.wearkid.ui.qrcode.QrCodeActivity;
import com.miroria.wearkid.ui.vip.openvip.BaseOpenVipActivity;

import app.analytics.page.PageTracker;
import app.context.ThrottledClickListener;
import app.playback.UserManager;
import app.util.CommonUtils;

import common.StringUtils;

public class VipOpenClickListener extends ThrottledClickListener {

    public final PlayFragment fragment;
    public final Configure.DataDTO.DataPlayVipDTO dto;

    public VipOpenClickListener(PlayFragment fragment, Configure.DataDTO.DataPlayVipDTO dto) {
        this.fragment = fragment;
        this.dto = dto;
    }

    @Override
    public void onThrottledClick(View v) {
        StringUtils.putAndUpload(CommonUtils.newEventBuilder(58861), "itemVal", this.dto.name);
        if (this.dto.showQRCode()) {
            Configure.DataDTO.DataPlayVipDTO dataPlayVipDTO = this.dto;
            // The third argument is an empty string, and the last tags the QR screen with the
            // pop-up origin.
            QrCodeActivity.startWithTrack(fragment.getActivity(), dataPlayVipDTO.member_event_value, dataPlayVipDTO.member_qr_text, "", "player_pop");
        } else if (UserManager.getInstance().isLoggedIn()) {
            // The false flag and the order-track are handed to the open-VIP screen as given; the
            // album id is converted to a string for the track.
            BaseOpenVipActivity.startWithTrack(fragment.getActivity(), false, OrderTrackAlbum.obtain("player_pop", String.valueOf(fragment.albumInfo.getAlbum_id()), fragment.albumInfo.getSource_id()));
        } else {
            // The page tracker is joined only on the logged-out path, before login is launched.
            PageTracker.getInstance().joinPage("player", "player_pop");
            LoginActivity.launch(fragment.getActivity(), OrderTrackAlbum.obtain("player_pop", String.valueOf(fragment.albumInfo.getAlbum_id()), fragment.albumInfo.getSource_id()));
        }
    }
}
