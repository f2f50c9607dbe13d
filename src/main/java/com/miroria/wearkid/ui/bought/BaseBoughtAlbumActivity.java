/*
 * Purchase screen that reports load failures and supplies its voice item. Without a network
 * connection it opens the disconnect screen; otherwise it toasts the message.
 */
package com.miroria.wearkid.ui.bought;

import com.miroria.wearkid.R;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.util.CommonUtils;
import app.payqrcode.PayVoiceItem;
import app.context.ToastUtils;

public class BaseBoughtAlbumActivity extends BaseBoughtActivity {

    @Override
    public void onLoadFail(String message) {
        if (!CommonUtils.isNetworkAvailable(this)) {
            NetDisconnectActivity.start(this);
        } else {
            ToastUtils.showToast(message, 0);
        }
    }

    /**
     * Builds a new item on each call, already flagged playing and loading and captioned with the
     * loading text; its 11000 equals BoughtAlbumActivity's request code.
     */
    @Override
    public PayVoiceItem getVoiceItem() {
        String message = getString(R.string.common_loading);
        PayVoiceItem item = new PayVoiceItem(13,11000,13400,message);
        item.playing = true;
        item.loading = true;
        return item;
    }
}
