/*
 * Click handler that records the shared player pop-up analytics event, keyed by the config item's
 * name, and then opens the VIP dialog for the player's current album.
 */
package app.ui.play;

import android.view.View;

import com.miroria.wearkid.core.http.api.entity.Configure;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackAlbum;
import com.miroria.wearkid.ui.play.fragment.play.PlayFragment;

import app.context.ThrottledClickListener;
import app.dialog2.DialogUtils;
import app.util.CommonUtils;

import common.StringUtils;

public class BuyVipClickListener extends ThrottledClickListener {

    public final PlayFragment fragment;
    public final Configure.DataDTO.DataPlayVipDTO dto;

    public BuyVipClickListener(PlayFragment fragment, Configure.DataDTO.DataPlayVipDTO dto) {
        this.fragment = fragment;
        this.dto = dto;
    }

    @Override
    public void onThrottledClick(View v) {
        StringUtils.putAndUpload(CommonUtils.newEventBuilder(58861), "itemVal", dto.name);
        // The order-track object tags the purchase with the player_pop origin, the album id as a
        // string and its source id. The config item is passed on unchanged.
        DialogUtils.showVipDialog(fragment.getActivity(), OrderTrackAlbum.obtain("player_pop", String.valueOf(fragment.albumInfo.getAlbum_id()), fragment.albumInfo.getSource_id()),
                this.dto);
    }
}
