/*
 * Reacts to the result of an exchange request posted to exchangeResultLiveData. On success it
 * closes open dialogs, deducts the note cost from the handler's cached balance, refreshes integral
 * data, starts playback and shows a success toast. On error it shows the server message or a
 * default failure text. Loading updates are ignored.
 */
package app.integral.exchange;

import android.text.TextUtils;
import android.widget.Toast;

import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.play.albumlist.AlbumListActivity;

import app.context.ContextUtils;
import app.context.ToastUtils;
import app.dialog2.DialogUtils;
import app.player.core.PlayerManager;
import app.util.CommonUtils;

public class ExchangeResultObserver implements androidx.lifecycle.Observer<Resource<Integer>> {

    public final NoteExchangeHandler handler;

    public ExchangeResultObserver(NoteExchangeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onChanged(Resource<Integer> exchangeRatioResource) {
        if (exchangeRatioResource == null) {
            return;
        }

        if (exchangeRatioResource.status == Resource.Status.SUCCESS) {
            DialogUtils.dismissAll();

            // Skipped while the balance is still zero or the ratio is unknown; e.g. a balance of
            // 15 with a cost of 20 gives -5, which is clamped to 0.
            if (handler.noteSize != 0L && handler.exchangeRatio != null) {
                handler.noteSize -= CommonUtils
                        .getPortFromAddress(handler.exchangeRatio.getIntegralToTrack());
                if (handler.noteSize < 0) {
                    handler.noteSize = 0;
                }
                // 兑换后，发送剩余音符数
                CommonUtils.sendTotalNoteNumber((int) handler.noteSize);
            }
            handler.viewModel.fetchIntegral();

            // 兑换成功，自动播放
            if (handler.activity instanceof AlbumListActivity
                    && ContextUtils.isActivityAlive(handler.activity)) {
                ((AlbumListActivity) handler.activity).updatePlayStatus(true);
            }
            ToastUtils.showShortRes(R.string.text_exchange_success);
            PlayerManager.createInstance(ContextUtils.appContext).play();
        } else if (exchangeRatioResource.status == Resource.Status.ERROR) {
            // A request made without a login posts an empty message, which lands here as the
            // default failure text.
            String msg = TextUtils.isEmpty(exchangeRatioResource.message)
                    ? handler.activity.getString(R.string.text_exchange_failed)
                    : exchangeRatioResource.message;
            ToastUtils.showToast(msg, Toast.LENGTH_SHORT);
        }
    }
}
