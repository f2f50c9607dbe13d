/*
 * Shows app dialogs on a live Activity and keeps each shown dialog in a static SparseArray keyed
 * by its hashCode, so that one dialog or all of them can be dismissed later. Every show method
 * returns null for a finishing or destroyed Activity. Otherwise it calls show and then
 * trackDialog, which registers the dialog and installs a dismiss listener that drops it from the
 * registry. The VIP dialog's buttons open the QR code, login, VIP purchase or bought-album pages,
 * chosen by the VIP configuration, the login state and the current playable.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.util.SparseArray;

import app.analytics.page.PageTracker;
import app.context.JsonUtils;
import app.dialog.BaseDialog;
import app.dialog.FeedbackResultDialog;
import app.history.data.MedalGroup;
import app.medal.ui.MedalDetailDialog;
import app.playback.UserManager;
import app.player.core.PlayerManager;
import app.util.CommonUtils;
import com.jaltalor.platform.player.audio.entity.Album;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.core.http.api.entity.Configure;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrack;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackAlbum;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackNone;
import com.miroria.wearkid.core.exception.NoLoginException;
import com.miroria.wearkid.ui.bought.BaseBoughtActivity;
import com.miroria.wearkid.ui.bought.BoughtAlbumActivity;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.qrcode.QrCodeActivity;
import com.miroria.wearkid.ui.vip.openvip.BaseOpenVipActivity;

import java.util.List;

public class DialogUtils {
    /**
     * Shared static registry of shown dialogs, keyed by Dialog.hashCode, so two dialogs with equal
     * hash codes would share one entry.
     */
    public static SparseArray<Dialog> dialogs = new SparseArray<>();

    public static void dismissAll() {
        for (int i = 0; i < dialogs.size(); i++) {
            Dialog dialog = dialogs.valueAt(i);
            // A dialog is dismissed only when its context wraps an Activity that is neither
            // finishing nor destroyed. Any other entry is only dropped by the clear below.
            if (dialog != null && dialog.getContext() instanceof ContextWrapper && (((ContextWrapper) dialog.getContext()).getBaseContext()) instanceof Activity) {
                Activity activity = (Activity) ((ContextWrapper) dialog.getContext()).getBaseContext();
                if (activity != null) {
                    CommonUtils.logInfo("DialogUtils", "activity isFinishing =", activity.isFinishing(), ", isDestroyed =", activity.isDestroyed());
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        dialog.dismiss();
                    }
                }
            }
        }
        // Cleared unconditionally, so dialogs skipped above stay on screen but are no longer
        // tracked.
        dialogs.clear();
        CommonUtils.logInfo("DialogUtils", "clear all dialog, current dialog size = " + dialogs.size());
    }

    /**
     * Dismisses the dialog only if it is in the registry; a null or untracked dialog is ignored.
     * This remove and the one in the dismiss listener target the same key, and removing a key that
     * is already gone does nothing.
     */
    public static void dismissDialog(Dialog dialog) {
        if (dialog == null) return;
        int dialogHashCode = dialog.hashCode();
        Dialog contain = dialogs.get(dialogHashCode);
        if (contain != null) {
            contain.dismiss();
            dialogs.remove(dialogHashCode);
            CommonUtils.logInfo("DialogUtils", "current dialog size = " + dialogs.size());
        }
    }

    /**
     * Also true for null, so callers can pass an Activity that may be missing.
     */
    public static boolean isActivityInvalid(Activity activity) {
        return null == activity || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Returns null without showing anything when the Activity is unusable. Otherwise it shows and
     * registers a DualAlbumBoughtDialog whose listener captures activity, track and vipDto.
     */
    public static DualAlbumBoughtDialog showVipDialog(final Activity activity, final OrderTrack track, final Configure.DataDTO.DataPlayVipDTO vipDto) {
        if (isActivityInvalid(activity)) return null;
        DualAlbumBoughtDialog dialog = new DualAlbumBoughtDialog(activity);
        dialog.listener = new BaseDialog.ButtonListener() {
            @Override
            public void onPositiveClick(Dialog dialog) {
                dismissDialog(dialog);
                // When the VIP configuration asks for a QR code, the QR page opens and neither the
                // login state nor the purchase flow is checked.
                if (vipDto != null && vipDto.showQRCode()) {
                    QrCodeActivity.start(activity, vipDto.member_event_value, vipDto.member_qr_text, "");
                } else {
                    // A logged-out user is sent to login instead, with the given track or, when
                    // that is null, one built from the currently playing item.
                    if (!UserManager.getInstance().isLoggedIn()) {
                        PageTracker.getInstance().joinPage("player", "player_pop");
                        LoginActivity.launch(activity, track == null ? getOrderTrack(PlayerManager.getSharedInstance().getCurrentPlayable()) : track);
                        return;
                    }
                    if (track != null) {
                        BaseOpenVipActivity.startWithTrack(activity, false, track);
                    } else {
                        Playable currentPlayable = PlayerManager.getSharedInstance().getCurrentPlayable();
                        BaseOpenVipActivity.startWithTrack(activity, false, getOrderTrack(currentPlayable));
                    }
                }
            }

            @Override
            public void onNegativeClick(Dialog dialog) {
                dismissDialog(dialog);
                // The bought-album page needs the current playable's album; with no playable or no
                // album, this button only dismisses the dialog.
                Playable playable = PlayerManager.getSharedInstance().getCurrentPlayable();
                if (playable != null && playable.getAlbum() != null) {
                    Album album = playable.getAlbum();
                    if (track instanceof OrderTrackAlbum) {
                        BaseBoughtActivity.pageLocation = ((OrderTrackAlbum) track).getPageLocation();
                    }
                    // With a VIP configuration, the fixed type code 209720 is passed instead of
                    // the playable's type. The page location comes from the track only when it is
                    // an OrderTrackAlbum, and is empty otherwise.
                    BoughtAlbumActivity.startWithLocation(activity, JsonUtils.parseLong(album.getId()), album.getSourceId(), vipDto != null ? 209720 : playable.getType(), track instanceof OrderTrackAlbum ? ((OrderTrackAlbum) track).getPageLocation() : "");
                }
            }
        };
        dialog.show();
        trackDialog(dialog);
        return dialog;
    }

    /**
     * The order source of a VIP or purchase page opened from the player: the playable's album, or
     * no source when there is no album.
     */
    public static OrderTrack getOrderTrack(Playable playable) {
        if (playable == null || playable.getAlbum() == null) {
            return new OrderTrackNone();
        }
        Album album = playable.getAlbum();
        return OrderTrackAlbum.obtain("player_pop", album.getId(), album.getSourceId());
    }

    public static OrderTrack getCurrentOrderTrack() {
        return getOrderTrack(PlayerManager.getSharedInstance().getCurrentPlayable());
    }

    /**
     * Answers a play error that the user can act on: login for the no-login code, the VIP or buy
     * dialog for the VIP and not-bought statuses of PlayInterceptor. Returns false when nothing was
     * shown.
     */
    public static boolean handlePlayError(Activity activity, int errorCode) {
        if (isActivityInvalid(activity)) return false;
        // Built once from the current playable and used by both branches.
        OrderTrack track = getCurrentOrderTrack();
        if (errorCode == NoLoginException.NO_LOGIN_ERROR_CODE) {
            LoginActivity.launch(activity, track);
            return true;
        }
        if (errorCode == 2 || errorCode == 5 || errorCode == 17) {
            // vipDto is null here, so the dialog's positive button never opens the QR page and
            // always goes to login or VIP purchase.
            return showVipDialog(activity, track, null) != null;
        }
        return false;
    }

    /**
     * Shows a FeedbackResultDialog built from params and registers it; returns null when the
     * Activity is unusable.
     */
    public static FeedbackResultDialog showPopup(Activity activity, FeedbackResultDialog.FeedbackResultParams params) {
        if (isActivityInvalid(activity)) return null;
        FeedbackResultDialog resultDialog = new FeedbackResultDialog(activity, params);
        resultDialog.show();
        trackDialog(resultDialog);
        return resultDialog;
    }

    /**
     * Hands the medal list to the dialog before show, then registers it; returns null when the
     * Activity is unusable.
     */
    public static MedalDetailDialog showSelectDialog(Activity activity, List<MedalGroup.Medal> medals) {
        if (isActivityInvalid(activity)) return null;
        MedalDetailDialog dialog = new MedalDetailDialog(activity);
        dialog.medals = medals;
        dialog.show();
        trackDialog(dialog);
        return dialog;
    }

    public static void trackDialog(final Dialog dialog) {
        // Keyed by hashCode, matching the lookups in dismissDialog and in the listener below.
        dialogs.put(dialog.hashCode(), dialog);
        // setOnDismissListener replaces any dismiss listener set earlier, so a caller's own
        // listener set before this call is lost.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogi) {
                if (dialogi != null) {
                    // Removes the entry however the dialog was closed, including dismiss calls
                    // made outside this class.
                    dialogs.remove(dialogi.hashCode());
                }
                CommonUtils.logInfo("DialogUtils", "current dialog size = " + dialogs.size());
            }
        });
    }
}
