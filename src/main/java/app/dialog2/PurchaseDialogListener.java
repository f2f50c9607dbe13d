/*
 * Handles the two buttons of a PlayerControlDialog. The positive button dismisses and unregisters
 * that dialog, then, by the state's status, opens the VIP purchase page for the playable or the
 * bought-album page for the state's playable; any other status only dismisses. The negative button
 * leaves the control dialog open and shows a NoteExchangeDetailDialog for the amount, whose
 * buttons reach the stored listener through ForwardingDialogListener.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;

import app.context.JsonUtils;
import app.dialog.BaseDialog;
import app.dialog.NoteExchangeDetailDialog;
import app.util.CommonUtils;
import com.jaltalor.platform.player.audio.entity.Album;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.ui.bought.BoughtAlbumActivity;
import com.miroria.wearkid.ui.vip.openvip.BaseOpenVipActivity;

public final class PurchaseDialogListener implements BaseDialog.ButtonListener {

    public final PlayerControlDialog dialog;
    public final PlayerControlDialog.PlayerState state;
    public final Activity activity;
    public final Playable playable;
    public final int code;
    public final int amount;
    public final BaseDialog.ButtonListener listener;

    public PurchaseDialogListener(PlayerControlDialog dialog, PlayerControlDialog.PlayerState state, Activity activity, Playable playable, int code, int amount, BaseDialog.ButtonListener listener) {
        this.dialog = dialog;
        this.state = state;
        this.activity = activity;
        this.playable = playable;
        this.code = code;
        this.amount = amount;
        this.listener = listener;
    }

    @Override
    public void onPositiveClick(Dialog dialog) {
        // Dismisses the stored control dialog, not the argument, and only if it was registered
        // through DialogUtils.
        DialogUtils.dismissDialog(this.dialog);
        switch (state.status) {
            case 2:
                CommonUtils.sendEventNow(0);
                // Status 2 takes its order track from the playable field, not from state.playable.
                BaseOpenVipActivity.startWithTrack(activity, false,
                        DialogUtils.getOrderTrack(playable));
                break;
            case 5:
                CommonUtils.sendEventNow(0);
                // Requires state.playable and its album to be non-null; the album id string is
                // parsed to a long.
                Album album = state.playable.getAlbum();
                BoughtAlbumActivity.start(activity, JsonUtils.parseLong(album.getId()),
                        album.getSourceId(), state.playable.getType());
                break;
        }
    }

    @Override
    public void onNegativeClick(Dialog dialog) {
        CommonUtils.sendEventNow(0);

        Activity currentActivity = activity;
        // The int amount is widened to long for the dialog's duration field.
        long amountValue = amount;
        BaseDialog.ButtonListener currentListener = listener;
        // Nothing is shown for a finishing or destroyed Activity, but the event above is still
        // sent.
        if (!DialogUtils.isActivityInvalid(currentActivity)) {
            NoteExchangeDetailDialog detailDialog = new NoteExchangeDetailDialog(currentActivity);
            detailDialog.duration = amountValue;
            detailDialog.listener = new ForwardingDialogListener(currentListener, detailDialog);
            detailDialog.show();
            DialogUtils.trackDialog(detailDialog);
        }
    }
}
