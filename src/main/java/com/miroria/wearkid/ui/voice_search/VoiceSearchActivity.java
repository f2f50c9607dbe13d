/*
 * Runs a voice search screen: tapping the start button records audio and starts speech
 * recognition, partial transcripts are shown as they arrive, and an ended or empty transcript
 * opens the result page. In onCreate it also loads a hot-word list for the animated tips and a
 * recommendation list for the hot-rank list, both through the view model. The fields isRecording,
 * finalAsrText and the two handlers are shared state that every path reads or clears; resetState
 * returns all of it to idle. The static helpers take the activity as an argument so that outside
 * observer, timeout and listener classes can reach its private state. onCreate registers the
 * recognition observer, onStart resets, and onDestroy releases the recorder and unregisters the
 * observer.
 */
package com.miroria.wearkid.ui.voice_search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.rx.RxUtils;
import com.jaltalor.platform.player.audio.util.AudioHelper;
import app.player.core.PlayerManager;
import app.media.session.AppLogger;
import shared.media.sdk.client.api.util.VoiceRecordController;
import com.umeng.analytics.MobclickAgent;
import com.ximalaya.xiaoya.XiaoyaSDK;
import com.ximalaya.xiaoya.bean.NluResult;
import com.ximalaya.xiaoya.observer.ASRResultObserver;
import com.miroria.baseuicomponent.BaseMVVMActivity;
import app.databinding.BaseViewModel;
import app.ui.recycler.GridSpacingItemDecoration;
import app.playback.UserManager;
import app.util.CommonUtils;
import app.http.ApiFactory;
import app.remote.service.CustomRecommendApi;
import app.remote.service.SearchApi;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.HotTipsResult;
import com.miroria.wearkid.core.http.api.entity.Resource;
import veltarel.helper.VeltaRelHelper;
import com.miroria.wearkid.ui.voice_search.adapter.HotSearchRankAdapter;
import app.voicesearch.binding.VoiceSearchBaseBinding;
import app.drawables.AlbumErrorConsumer;
import app.drawables.AlbumSuccessConsumer;
import app.drawables.HotRankItemClickListener;
import app.drawables.HotRankObserver;
import app.drawables.SearchErrorConsumer2;
import app.drawables.SearchSuccessConsumer;
import app.drawables.VoiceSearchNluObserver;
import app.drawables.VoiceSearchTimeoutTask;
import app.drawables.VoiceSearchViewModel;
import app.context.ContextUtils;
import app.context.SpUtils;
import app.context.ToastUtils;
import com.miroria.wearkid.utils.trace.TraceConst;
import app.util.trace.TraceParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The binding and view model types come from the generic base class, which exposes them as the
 * binding and viewModel fields used throughout.
 */
public class VoiceSearchActivity extends BaseMVVMActivity<VoiceSearchBaseBinding, VoiceSearchViewModel> {

    private static final String TAG = "VoiceSearchActivity";

    /**
     * Flipped by startListening and set back to false by resetState and by a final recognition
     * result.
     */
    public boolean isRecording = false;
    public VoiceRecordController voiceRecordController;
    /**
     * Holds the overall 10-second listening timeout; it is cleared on every new start, on reset,
     * on a final result and in onDestroy.
     */
    public final Handler timeoutHandler = new Handler();
    /**
     * This class posts nothing to it; resetState and onDestroy clear whatever is queued on it.
     */
    public final Handler resetHandler = new Handler();
    /**
     * Defaults to true and is then replaced in onCreate by the stored preference.
     */
    public boolean useNluAlbum = true;
    /**
     * Latest transcript; handleAsrResult compares against it to decide whether to restart the idle
     * timer, and getNluQuery falls back to it; setRecognizing clears it.
     */
    public String finalAsrText = "";

    public ASRResultObserver asrResultObserver;


    /**
     * Overall listening limit, turned into 10 * 1000L = 10000 ms when posted.
     */
    private static final int TIMEOUT_SECONDS = 10;
    /**
     * Idle limit between changes in the transcript, posted as 2 * 1000L = 2000 ms.
     */
    private static final int TIMEOUT_SECONDS_RECOGNIZE = 2;
    //语音转文本，超时时间
    public final Runnable recordTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            CommonUtils.logDebug(TAG, "mRecordAudioTimeoutRun: run() call timeout");
            binding.asrText.removeCallbacks(null);
            // Stops the recognizer through setRecognizing(false), which also clears finalAsrText;
            // isRecording and the icon are left unchanged here.
            setRecognizing(false);
        }
    };


    @Override
    public BaseViewModel createViewModel() {
        // The provider is scoped to this activity, so the same view model instance is returned
        // across configuration changes.
        return new ViewModelProvider(this).get(VoiceSearchViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_search;
    }

    @Keep
    public static void start(Context context) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, VoiceSearchActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public List<TraceParams> getTraceItems() {
        return TraceConst.PageMateId.PAGE_VOICE_SEARCH.toTracePageList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 设置默认主题
        setTheme(R.style.DefaultActivityTheme);
        // The theme is set above, before super.onCreate, so the base class inflates the layout
        // with it.
        super.onCreate(savedInstanceState);

        //是否使用nlu返回的专辑列表
        String nluAlbum = "os_use_nlu_album";
        // Read from the "os_config" preferences; when the key is absent, the default true keeps
        // NLU albums enabled.
        useNluAlbum = SpUtils.getInstance("os_config").prefs.getBoolean(nluAlbum, true);
        CommonUtils.logDebug(TAG, "isUseNluAlbum: " + useNluAlbum);
        this.useNluAlbum = useNluAlbum;
        voiceRecordController = new VoiceRecordController();

        //语音识别结果回调
        asrResultObserver = new VoiceSearchNluObserver(this);
        // The same observer instance is removed in onDestroy, so this field must not be replaced
        // between the two calls.
        XiaoyaSDK.getInstance().addASRResultObserver(asrResultObserver);

        // Starts in the idle layout: fly-in tips visible, start button shown, GIF stopped.
        updateTipsView(false, R.string.voice_search_tips_normal);
        updateRecordingIcon(isRecording);
        binding.startAsrButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.logDebug(TAG, "点击拾音");
                MobclickAgent.onEvent(VoiceSearchActivity.this, "awaken_os");
                CommonUtils.sendEvent(53129);
                // Checks run in order (network, then SDK readiness); failing either shows a
                // message and returns without recording.
                if (!CommonUtils.isNetworkAvailable(v.getContext())) {
                    updateTips(VoiceSearchActivity.this, false, R.string.voice_search_tips_net_error);
                    ToastUtils.showShortRes(R.string.tip_please_check_net_state);
                    return;
                }
                if (!VeltaRelHelper.getInstance().isVeltaRelInited()) {
                    // A helper that is not ready gets the low-storage message only when XiaoyaSDK
                    // is also uninitialised with fail code -2; any other case gets the "preparing"
                    // message.
                    if (!XiaoyaSDK.getInstance().isSdkInited() && XiaoyaSDK.getInstance().initFailCode() == -2) {
                        ToastUtils.showToast("啊哦，你的存储空间不足", Toast.LENGTH_SHORT);
                    } else {
                        ToastUtils.showToast("准备中，请等待", Toast.LENGTH_SHORT);
                    }
                    return;
                }
                // startListening toggles isRecording; from the idle state this starts recording,
                // and the button is hidden while recording.
                startListening(VoiceSearchActivity.this);
            }
        });
        viewModel.detailData.observe(this, new Observer<Resource>() {
            @Override
            public void onChanged(Resource response) {
                List data = null;
                // The server list is used only when the status is SUCCESS and the list is
                // non-empty; null, error or empty responses all fall through to the built-in list.
                if (response != null && response.status == Resource.Status.SUCCESS && response.data != null) {
                    List result = ((HotTipsResult) response.data).getResult();
                    if (!CommonUtils.isCollectionEmpty(result)) {
                        data = result;
                    }
                }

                if (data == null) {
                    AppLogger.logWarning("NluUtil", "api hotTips 为空");
                    // Fixed fallback of eight words so the fly-in tips never run with no data.
                    data = Arrays.asList(new String[]{"我的世界", "米小圈",
                            "迪士尼", "西游记", "超级飞侠",
                            "汤小团", "百变马丁", "爆笑虫子"});
                }
                binding.flyInTips.setData(data);
                binding.flyInTips.startCycle();
            }
        });

        VoiceSearchViewModel searchViewModel = viewModel;
        // Requests five recommended items for the current uid; the consumers write the result or
        // error into the view model, which feeds albumData below.
        io.reactivex.disposables.Disposable hotRankDisposable = RxUtils.applySchedulers(ApiFactory.createService(CustomRecommendApi.class)
                .getCustomRecommendContent(5, UserManager.getInstance().getUid()))
                .subscribe(new AlbumSuccessConsumer(searchViewModel), new AlbumErrorConsumer(searchViewModel));
        // Both subscriptions go into the view model's composite disposable so they are held with
        // the view model rather than the activity.
        searchViewModel.compositeDisposable.add(hotRankDisposable);
        io.reactivex.disposables.Disposable hotTipsDisposable = RxUtils.applySchedulers(ApiFactory.createService(SearchApi.class).getHotWordList())
                .subscribe(new SearchSuccessConsumer(searchViewModel), new SearchErrorConsumer2(searchViewModel));
        searchViewModel.compositeDisposable.add(hotTipsDisposable);

        HotSearchRankAdapter hotSearchRankAdapter = new HotSearchRankAdapter();
        binding.hotRankList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.hotRankList.setAdapter(hotSearchRankAdapter);
        // Only a 10 dp spacing (converted to pixels) is passed, with a count of 1, matching the
        // single-column vertical list.
        binding.hotRankList.addItemDecoration(new GridSpacingItemDecoration(0, 0, CommonUtils.dpToPx(10.0F), 1));
        hotSearchRankAdapter.setOnItemChildClickListener(new HotRankItemClickListener(this));
        // Each albumData change is pushed into the adapter by HotRankObserver.
        viewModel.albumData.observe(this, new HotRankObserver(this, hotSearchRankAdapter));
    }


    // 更新文字提示或语音识别值
    public static void updateTips(VoiceSearchActivity activity, boolean isOneClick, int toastArgs) {
        // The isOneClick argument is passed through as isAsr, so true shows the transcript view
        // instead of the fly-in tips.
        activity.updateTipsView(isOneClick, toastArgs);
    }


    // 开始拾音
    public static void startListening(VoiceSearchActivity activity) {
        CommonUtils.logDebug(TAG, "开始拾音");
        // Clears any previous transcript before a new session starts.
        activity.binding.asrText.setText("");
        activity.updateTipsView(false, R.string.voice_search_tips_normal);
        activity.isRecording = !activity.isRecording;
        activity.updateRecordingIcon(activity.isRecording);
        // With the new value true this pauses playback, starts the recorder and recognition; with
        // false it only stops recognition.
        activity.setRecognizing(activity.isRecording);

        CommonUtils.logDebug(TAG, "注册拾音超时逻辑");
        // Removing first keeps at most one pending timeout, so a restart gets a fresh 10000 ms
        // window instead of an old one firing early.
        activity.timeoutHandler.removeCallbacksAndMessages(null);
        activity.timeoutHandler.postDelayed(new VoiceSearchTimeoutTask(activity), TIMEOUT_SECONDS * 1000L);
    }


    /**
     * Both getters return the same binding; they exist so outside classes can reach it.
     */
    public static VoiceSearchBaseBinding getResultBinding(VoiceSearchActivity activity) {
        return activity.binding;
    }

    public static VoiceSearchBaseBinding getTipsBinding(VoiceSearchActivity activity) {
        return activity.binding;
    }

    public static void resetFromActivity(VoiceSearchActivity activity) {
        activity.resetState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown runs in this order: release the recorder, unregister the observer, drop queued
        // handler tasks so none fires after destruction, then stop recognition.
        voiceRecordController.release(this);
        XiaoyaSDK.getInstance().removeASRResultObserver(asrResultObserver);
        timeoutHandler.removeCallbacksAndMessages(null);
        resetHandler.removeCallbacksAndMessages(null);
        binding.flyInTips.resetViews();
        VeltaRelHelper.getInstance().stopRecognize();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is true only between onResume and onPause.
        AudioHelper.isStartOS = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        AudioHelper.isStartOS = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, so returning from the result page always
        // shows the idle state.
        resetState();
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.flyInTips.resetViews();
    }

    //处理语音识别回调结果
    public static void handleAsrResult(VoiceSearchActivity activity, String json) {
        // The payload must carry a boolean "isEnd" and a string "asr"; a missing key throws, is
        // caught below, and the update is ignored.
        try {
            JSONObject result = new JSONObject(json);
            boolean isEnd = result.getBoolean("isEnd");
            String asr = result.getString("asr");

            // 识别文本有变化时重新计时
            if (!activity.finalAsrText.equals(asr)) {
                activity.binding.asrText.removeCallbacks(activity.recordTimeoutRunnable);
                activity.binding.asrText.postDelayed(activity.recordTimeoutRunnable, TIMEOUT_SECONDS_RECOGNIZE * 1000L);
            }
            activity.finalAsrText = asr;

            // 未识别完成
            if (!isEnd) {
                // An empty partial ends the session: recognition stops, the result page opens with
                // an empty query and no albums, and the overall timeout is cancelled.
                if (TextUtils.isEmpty(asr)) {
                    activity.setRecognizing(false);
                    activity.jumpToResult("", null, null);
                    activity.timeoutHandler.removeCallbacksAndMessages(null);
                    return;
                }
                // A non-empty partial swaps the fly-in tips for the transcript and shows it.
                activity.updateTipsView(true, R.string.voice_search_tips_normal);
                activity.binding.asrText.setText(asr);
                return;
            }

            CommonUtils.logDebug(TAG, "asr end");
            //识别完成，跳转结果页
            activity.timeoutHandler.removeCallbacksAndMessages(null);
            // On a final result the overall timeout is cleared and isRecording drops to false; the
            // icon is not changed here.
            activity.isRecording = false;

            // An empty final transcript opens the result page with an empty query.
            if (TextUtils.isEmpty(asr)) {
                activity.jumpToResult("", null, null);
                return;
            }

            // Only when NLU albums are disabled does a non-empty final transcript open the result
            // page here, with the raw text and no albums or query id.
            if (!activity.useNluAlbum) {
                activity.jumpToResult(asr, null, null);
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, so a bad callback leaves the current state
            // as it was.
            e.printStackTrace();
        }
    }

    // 按 album、keyword、metadata、category 的顺序从槽位中取搜索词，取不到时用识别文本
    public final String getNluQuery(NluResult result) {
        // Slots arrive as a JSON string; empty or unparsable slots lead to the recognised-text
        // fallback.
        String slots = result.getSlots();
        CommonUtils.logDebug(TAG, "NluResult slots:" + slots);
        String keyword;
        // Each break parse leaves with keyword set from the first key present; falling through
        // sets it to "". Example: {"keyword":"x","category":"y"} yields "x" because keyword is
        // checked before category.
        parse:
        {
            if (TextUtils.isEmpty(slots)) {
                CommonUtils.logWarn("NluUtil", "slot is empty");
            } else {
                try {
                    JSONObject slotJson = new JSONObject(slots);
                    if (slotJson.has("album")) {
                        keyword = CommonUtils.getJsonString(slotJson, "album");
                        break parse;
                    }
                    if (slotJson.has("keyword")) {
                        keyword = CommonUtils.getJsonString(slotJson, "keyword");
                        break parse;
                    }
                    if (slotJson.has("metadata")) {
                        keyword = CommonUtils.getJsonString(slotJson, "metadata");
                        break parse;
                    }
                    if (slotJson.has("category")) {
                        keyword = CommonUtils.getJsonString(slotJson, "category");
                        break parse;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CommonUtils.logWarn("NluUtil", "没有匹配到关键字");
            }
            keyword = "";
        }
        CommonUtils.logDebug(TAG, "keyWord:" + keyword);
        // An empty slot value also falls back, so a slot {"album":""} returns finalAsrText.
        String searchWord = TextUtils.isEmpty(keyword) ? finalAsrText : keyword;
        CommonUtils.logDebug(TAG, "mFinallyAsr:" + finalAsrText);
        return searchWord;
    }

    public final void jumpToResult(String searchWords, ArrayList<AlbumInfo> albumInfos, String queryId) {
        // visible comes from the base class; when false nothing happens, and state is not reset
        // either.
        if (!visible) {
            AppLogger.logWarning(TAG, "不可见不跳转");
            return;
        }
        AppLogger.logInfo(TAG, "跳转结果页 " + searchWords);
        VoiceSearchResultActivity.launch(this, albumInfos, searchWords, queryId);
        // Resetting right after launching leaves this screen idle for when the user returns.
        resetState();
    }


    /**
     * True shows the transcript and resets the fly-in tips; false hides the transcript and
     * restarts the tip cycle; the tips text is set from the resource in both cases.
     */
    public final void updateTipsView(boolean isAsr, int tips) {
        if (isAsr) {
            binding.asrText.setVisibility(View.VISIBLE);
            binding.flyInTips.setVisibility(View.INVISIBLE);
            binding.flyInTips.resetViews();
        } else {
            binding.asrText.setVisibility(View.INVISIBLE);
            binding.flyInTips.setVisibility(View.VISIBLE);
            binding.flyInTips.startCycle();
        }
        binding.tipsText.setText(getResources().getString(tips));
    }


    public final void updateRecordingIcon(boolean recording) {
        // The view must hold a GifDrawable, otherwise this cast throws a ClassCastException.
        pl.droidsonroids.gif.GifDrawable drawable = (pl.droidsonroids.gif.GifDrawable) binding.listeningGif.getDrawable();
        if (!recording) {
            binding.startAsrButton.setVisibility(View.VISIBLE);
            binding.listeningGif.setVisibility(View.INVISIBLE);
            // Stopping and seeking to frame 0 makes the next start play from the beginning.
            drawable.stop();
            drawable.seekTo(0);
            binding.asrStateText.setText(getResources().getString(R.string.voice_search_start_asr));
            return;
        }
        binding.startAsrButton.setVisibility(View.GONE);
        binding.listeningGif.setVisibility(View.VISIBLE);
        // Sets a large loop count before starting so the animation keeps repeating while
        // listening.
        drawable.setLoopCount(65535);
        drawable.start();
        binding.asrStateText.setText(getResources().getString(R.string.voice_search_listening));
    }

    public final void setRecognizing(boolean isRecognizing) {
        // Cleared on both start and stop, so the idle-timer comparison always begins from an empty
        // string.
        finalAsrText = "";
        if (!isRecognizing) {
            VeltaRelHelper.getInstance().stopRecognize();
            return;
        }
        PlayerManager playerManager = PlayerManager.createInstance(ContextUtils.appContext);
        // Playing audio is paused before recording starts; nothing here resumes it afterwards.
        if (playerManager.isPlaying()) {
            playerManager.pause();
            AppLogger.logInfo(TAG, "正在播放，暂停");
        }
        voiceRecordController.startRecording(this);
        VeltaRelHelper sdkHelper = VeltaRelHelper.getInstance();
        // When the helper is not ready it is initialised instead, and no recognition starts on
        // this call even though the recorder already has.
        if (!sdkHelper.isVeltaRelInited()) {
            AppLogger.logError("VeltaRelHelper", "startRecognize(): sdk未初始化");
            sdkHelper.initSdk(ContextUtils.appContext);
        } else {
            XiaoyaSDK.getInstance().startRecognize();
        }
    }

    public final void resetState() {
        // Returns every piece of shared state to idle: transcript, both handlers, the recording
        // flag, the icon, recognition and the tip views.
        finalAsrText = "";
        //重置拾音超时逻辑
        timeoutHandler.removeCallbacksAndMessages(null);

        //重置下状态
        resetHandler.removeCallbacksAndMessages(null);
        isRecording = false;
        updateRecordingIcon(false);
        // With isRecording just set to false, this only stops recognition and clears the
        // transcript again.
        setRecognizing(isRecording);
        //清除界面信息
        binding.asrText.setText("");
        updateTipsView(false, R.string.voice_search_tips_normal);
        binding.flyInTips.startCycle();
    }


    /**
     * Static entry points let callers initialise or query the recognition helper without an
     * activity instance.
     */
    @Keep
    public static void init() {
        VeltaRelHelper.getInstance().initSdk(ContextUtils.appContext);
    }

    @Keep
    public static boolean isInit() {
        return VeltaRelHelper.getInstance().isVeltaRelInited();
    }
}
