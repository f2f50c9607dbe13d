/*
 * Keeps the note balance, exchange ratio and exchange allowance for one screen and uses them to
 * offer exchanging notes for the playing track. loadExchangeData fills these fields from the
 * passed ExchangeAudioData or asks the view model to fetch them. Fetched values and later balance
 * changes reach the fields through the observers and broadcast receiver registered in
 * observeLiveData, and each of these writes the handler's public fields directly.
 * showExchangeDialog reads the fields to decide whether to show the purchase or exchange dialog.
 * Its confirm button starts the exchange request, whose outcome ExchangeResultObserver handles.
 */
package app.integral.exchange;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.baseuicomponent.BaseActivity;
import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.common.StringUtils;
import app.context.ContextUtils;
import app.context.JsonUtils;
import app.context.ToastUtils;
import app.dialog.BaseDialog;
import app.dialog2.DialogUtils;
import app.dialog2.PlayerControlDialog;
import app.dialog2.PurchaseDialogListener;
import app.history.data.IntegralRules.ExchangeRatio;
import app.http.ApiFactory;
import app.playback.UserManager;
import app.player.core.PlayerManager;
import app.remote.service.ExchangeApi;
import app.util.CommonUtils;

/** 音符兑换的辅助类。 */
public class NoteExchangeHandler {

    /**
     * Owner of the dialogs and the lifecycle owner passed to every observe call.
     */
    public BaseActivity activity;
    public ExchangeViewModel viewModel;
    /**
     * Set from exchangeData or by ExchangeRatioObserver; getPortFromAddress of its
     * getIntegralToTrack value is the note cost of one track.
     */
    public ExchangeRatio exchangeRatio;
    /**
     * False until loadExchangeData copies it from exchangeData or ExchangeStatusObserver sets it;
     * while it is false, no exchange dialog is shown.
     */
    public boolean canExchange;
    /**
     * 音符余额
     */
    public long noteSize;

    /**
     * Only stores references; nothing is loaded or observed until loadExchangeData and
     * observeLiveData are called.
     */
    public NoteExchangeHandler(BaseActivity activity, ExchangeViewModel viewModel,
            ExchangeAudioData exchangeData) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.exchangeData = exchangeData;
        CommonUtils.logInfo("NoteExchangeHandler", "exchangeAudioData =", exchangeData);
    }

    /**
     * Returns true once all checks pass, whether or not the activity is still valid for showing
     * the dialog.
     */
    public boolean showExchangeDialog(int status) {
        if (!UserManager.getInstance().isLoggedIn()) {
            CommonUtils.logInfo("NoteExchangeHandler", "user no login");
            return false;
        }

        // Status 2000965 is refused first, then any status other than 2 or 5.
        if (status == 2000965) {
            CommonUtils.logInfo("NoteExchangeHandler",
                    "兑换生效，服务器返回音频路径为空或错误，无法播放");
            return false;
        }

        // 非VIP音频相关的错误，且音频尚未购买时，不显示兑换提示弹窗
        if (status != 2
                && status != 5) {
            CommonUtils.logInfo("NoteExchangeHandler",
                    "不是vip音频错误和未购买音频错误，不显示兑换对话框");
            return false;
        }

        // Runs before the allowance and balance checks, so open dialogs are closed even when no
        // exchange dialog follows.
        DialogUtils.dismissAll();

        if (!canExchange) {
            CommonUtils.logInfo("NoteExchangeHandler", "已达到兑换上限");
            return false;
        }

        // Needs a known, non-empty, non-zero cost, a balance of at least that cost and a visible
        // activity; e.g. a balance of 30 with a cost of 20 passes, while a balance of 10 does not.
        boolean shouldShow =
                noteSize != 0L && exchangeRatio != null
                        && !TextUtils.isEmpty(exchangeRatio.getIntegralToTrack()) && noteSize != 0L
                        && CommonUtils.getPortFromAddress(exchangeRatio.getIntegralToTrack()) != 0
                        && noteSize >= CommonUtils.getPortFromAddress(exchangeRatio.getIntegralToTrack())
                        && activity.visible;
        if (!shouldShow) {
            // The ratio is logged only when it exists, so a missing ratio cannot throw here.
            Object[] s = new Object[]{"activity =", activity,
                    ", isVisible =", activity.visible,
                    ", note size =", noteSize,
                    ", ratio =",
                    exchangeRatio == null ? null : exchangeRatio.getIntegralToTrack()};
            CommonUtils.logInfo("NoteExchangeHandler", s);
            return false;
        }

        CommonUtils.logInfo("NoteExchangeHandler", "show bought or exchange dialog");
        PlayerManager playerManager = PlayerManager.createInstance(ContextUtils.appContext);
        BaseActivity activity = this.activity;
        int requiredNote = CommonUtils.getPortFromAddress(exchangeRatio.getIntegralToTrack());
        // Captured for the dialog's display; the confirm handler reads the current playable again
        // at click time.
        Playable currentPlayable = playerManager.getCurrentPlayable();
        BaseDialog.ButtonListener buttonListener = new BaseDialog.ButtonListener() {

            @Override
            public void onPositiveClick(Dialog dialog) {
                CommonUtils.logInfo("NoteExchangeHandler", "cancel bought or exchange dialog");
                DialogUtils.dismissDialog(dialog);
            }

            @Override
            public void onNegativeClick(Dialog dialog) {
                // 判断是否有兑换进行中
                Resource<Integer> value = viewModel.exchangeResultLiveData.getValue();
                if (value != null && value.status == Resource.Status.LOADING) {
                    ToastUtils.showShortRes(R.string.text_request_exchange_loading);
                    return;
                }

                Playable currentPlayable = playerManager.getCurrentPlayable();
                // The track id comes from this playable, so without it or its album the exchange
                // is refused with an error toast.
                if (currentPlayable == null || currentPlayable.getAlbum() == null) {
                    ToastUtils.showShortRes(R.string.text_request_exchange_error);
                    return;
                }
                CommonUtils.logInfo("NoteExchangeHandler",
                        "confirm note exchange");
                ExchangeViewModel viewModel = NoteExchangeHandler.this.viewModel;
                long trackId = JsonUtils.parseLong(currentPlayable.getId());
                if (!UserManager.getInstance().isLoggedIn()) {
                    // Without a login, an empty-message error is posted, which
                    // ExchangeResultObserver shows as the default failure text.
                    viewModel.exchangeResultLiveData.postValue(Resource.error(""));
                } else {
                    io.reactivex.disposables.Disposable disposable = StringUtils.applySchedulers(
                            ApiFactory.<ExchangeApi>createService(ExchangeApi.class)
                                    .exchangeIntegralForTrack(JsonUtils.parseLong(
                                            UserManager.getInstance().getUserInfo().uid), trackId))
                            .doOnSubscribe(new RequestLoadingConsumer(viewModel))
                            .subscribe(new ZeroIntegralConsumer(viewModel),
                                    new RequestErrorConsumer(viewModel));
                    viewModel.disposables.add(disposable);
                }
            }
        };

        // The button listener is handed to PurchaseDialogListener together with the status,
        // playable and note cost.
        if (!DialogUtils.isActivityInvalid(activity)) {
            PlayerControlDialog.PlayerState state = new PlayerControlDialog.PlayerState();
            state.status = status;
            state.playable = currentPlayable;
            PlayerControlDialog dialog = new PlayerControlDialog(activity);
            dialog.state = state;
            dialog.listener = new PurchaseDialogListener(dialog, state, activity, currentPlayable,
                    status, requiredNote, buttonListener);
            dialog.show();
            DialogUtils.trackDialog(dialog);
        }
        return true;
    }

    /**
     * 观察ViewModel的LiveData
     */
    public void observeLiveData() {
        UserManager.getInstance().mergeLoginLiveData.observe(activity, new ExchangeSuccessObserver(this));

        viewModel.integralBalanceLiveData.observe(activity, new IntegralObserver(this));

        // Registered on the app context through LocalBroadcastManager, so the receiver gets only
        // in-process broadcasts for the three note actions.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ContextUtils.appContext).registerReceiver(noteReceiver, new IntentFilter() {
            {
                addAction("action_note_number_plus");
                addAction("action_note_number_reduce");
                addAction("action_total_note_number");
            }
        });

        viewModel.exchangeRatioLiveData.observe(activity, new ExchangeRatioObserver(this));

        viewModel.exchangeResultLiveData.observe(activity, new ExchangeResultObserver(this));

        viewModel.taskStatusLiveData.observe(activity, new ExchangeStatusObserver(this));
    }

    /**
     * 接收音符数变化广播
     */
    public BroadcastReceiver noteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String act = intent.getAction();
            boolean b = "action_note_number_plus".equals(act)
                    || "action_note_number_reduce".equals(act)
                    || "action_total_note_number".equals(act);
            if (b) {
                // A missing key_note_number extra yields -1, and the broadcast is then ignored.
                int noteNumber = intent.getIntExtra("key_note_number", -1);
                if (noteNumber == -1) {
                    return;
                }
                // Plus and reduce adjust the cached balance, while the total action replaces it;
                // e.g. a balance of 30 and a reduce of 20 leaves 10.
                if ("action_note_number_plus".equals(act)) {
                    noteSize += noteNumber;
                } else if ("action_note_number_reduce".equals(act)) {
                    noteSize -= noteNumber;
                } else {
                    noteSize = noteNumber;
                }
                CommonUtils.logInfo("NoteExchangeHandler",
                        "receive note number = " + noteNumber + ", result note number = "
                                + noteSize);
            }
        }
    };

    /**
     * 加载会用到的数据
     */
    public void loadExchangeData() {
        // A zero balance in exchangeData counts as missing, so a real balance of zero is always
        // fetched again.
        if (exchangeData != null && exchangeData.noteSize != 0L) {
            noteSize = exchangeData.noteSize;
            CommonUtils.logInfo("NoteExchangeHandler", "exchangeAudioData valid, note size =", noteSize);
        } else {
            CommonUtils.logInfo("NoteExchangeHandler", "exchangeAudioData invalid, request note size");
            viewModel.fetchIntegralBalance();
        }

        // A null ratio is fetched, and the result arrives later through ExchangeRatioObserver.
        if (exchangeData != null && exchangeData.exchangeRatio != null) {
            exchangeRatio = exchangeData.exchangeRatio;
            CommonUtils.logInfo("NoteExchangeHandler", "exchangeAudioData valid, exchange ratio =", exchangeRatio);
        } else {
            CommonUtils.logInfo("NoteExchangeHandler", "exchangeAudioData invalid, request exchange ratio");
            viewModel.fetchExchangeRatio();
        }

        // The allowance is taken from exchangeData whenever it exists; only without exchangeData
        // is fetchIntegral called, leaving canExchange false until a status update arrives.
        if (exchangeData == null) {
            CommonUtils.logInfo("NoteExchangeHandler", "exchangeAudioData invalid, request check exchange status");
            viewModel.fetchIntegral();
        } else {
            canExchange = exchangeData.canExchange;
            CommonUtils.logInfo("NoteExchangeHandler", "exchangeAudioData valid, can exchange status =", canExchange);
        }
    }

    /**
     * Optional preset data from the caller; when it is null, loadExchangeData fetches all three
     * values.
     */
    public ExchangeAudioData exchangeData;

    /**
     * 兑换相关的数据。
     */
    public static class ExchangeAudioData {

        /** 音符余额。 */
        public long noteSize;
        /** 兑换比例，即兑换一首歌或体验，所需要的音符数。 */
        public ExchangeRatio exchangeRatio;
        /**
         * Whether another exchange is still allowed; only loadExchangeData copies it into the
         * handler.
         */
        public boolean canExchange;

        public ExchangeAudioData(long noteSize, ExchangeRatio exchangeRatio,
                boolean canExchange) {
            this.noteSize = noteSize;
            this.exchangeRatio = exchangeRatio;
            this.canExchange = canExchange;
        }

        /**
         * Used by the constructor's log call to print the preset values.
         */
        @Override
        public String toString() {
            return "ExchangeAudioData{" +
                    "noteSize=" + noteSize +
                    ", exchangeRatio=" + exchangeRatio +
                    ", canExchange=" + canExchange +
                    '}';
        }
    }
}
