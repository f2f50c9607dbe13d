/*
 * Handles a link-style intent by picking one path: a fixed playback command, a signed NLU text
 * request, album playback or track playback. Results reach finishWithResult directly or later
 * through the NluCallback methods and XiaoyaOs callbacks. finishWithResult returns RESULT_OK with
 * "status" and "message" extras. The shared field lastMessage carries the latest toast or error
 * text into that result. onCreate starts the loading animation and then handles the launch intent,
 * and onNewIntent runs the same handling again.
 */
package com.jaltalor.platform.xiaoyaos.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import app.util.CommonUtils;

import com.jaltalor.platform.http.bean.xiaoyaos.NluEntity;
import com.jaltalor.platform.sdk.xiaoyaos.NluCallback;

import app.nlu.NluDispatcher;
import app.nlu.NluRequest;
import app.nlu.R;
import app.nlu.XiaoyaOs;
import app.nlu.action.Action;
import app.nlu.action.play.NextAction;
import app.nlu.action.play.PauseAction;
import app.nlu.action.play.PlayAction;
import app.nlu.action.play.PreviousAction;
import util.log.DebugLog;
import util.log.LogMarker;
import nlu.request.DefaultRequestSigner;
import nlu.request.NluRequestTask;
import nlu.request.RequestSigner;

import java.io.Closeable;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * NLU 请求拦截页：解析 intent 中的链接参数，执行 NLU 请求或播放，并以 RESULT_OK 回传 status/message。
 * status 取值：200 处理完成 / 400 参数错误 / 500 业务错误。
 */
public class NluInterceptActivity extends Activity implements NluCallback, LogMarker {

    /**
     * onDestroy closes these one by one and ignores an IOException from any entry.
     */
    public List<Closeable> closeables = new ArrayList<>();

    @Override
    public boolean shouldHandle(String intent, String module) {
        return false;
    }

    @Override
    public void onRequestStart(Action action) {

    }

    /**
     * Only error code 1 shows a toast, but every error message is saved in lastMessage so a later
     * onState can report it.
     */
    @Override
    public void onNluError(String message, int code) {
        if (code == 1) {
            showToast(message);
        }
        lastMessage = message;
    }

    /**
     * The reported state becomes the result status as-is, paired with the most recently recorded
     * message.
     */
    @Override
    public void onState(int state) {
        finishWithResult(state, lastMessage);
    }

    /**
     * An NLU result only toasts the not-result string and leaves the activity open; finishing is
     * left to onState or onReply.
     */
    @Override
    public void onNluResult(String originalIntent, String message, NluEntity.Nlu nlu) {
        showMessageRes(R.string.xiaoyaos_not_result);
    }

    @Override
    public void onRequestEnd(Action action) {

    }

    @Override
    public void onText(String message) {
        showToast(message);
    }

    /**
     * The reply text itself is not shown; the nlu-error string is toasted and stored, then the
     * activity finishes with status 500 carrying that string.
     */
    @Override
    public void onReply(String message) {
        showMessageRes(R.string.xiaoyaos_nlu_error);
        finishWithResult(500, lastMessage);
    }

    /**
     * Set by showToast and onNluError, so calls that pass it to finishWithResult report the most
     * recent text.
     */
    public String lastMessage;

    /**
     * The result code is RESULT_OK on every path, so a caller must read the "status" extra to tell
     * success from failure.
     */
    public void finishWithResult(int status, String message) {
        Intent intent = new Intent();
        intent.putExtra("status", status);
        intent.putExtra("message", message);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void showMessageRes(int resId) {
        showToast(getResources().getString(resId));
    }

    public void showToast(String message) {
        // Set before the checks, so a suppressed toast still becomes the reported message.
        lastMessage = message;
        // The toast appears only when showTip is not false and isLoggedIn returns false for this
        // message; a missing intent, data or parameter counts as showTip=true.
        if ((getIntent() == null || getIntent().getData() == null || getIntent().getData().getBooleanQueryParameter("showTip", true))
                && !NluDispatcher.Holder.INSTANCE.getXiaoyaOs().isLoggedIn(this, message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Branches are tried in order: the "/recognize" path, then albumId, then trackId; a link
     * matching none finishes with 400. Example: a non-recognize path with albumId=7&trackId=3
     * plays album 7 only.
     */
    public final void handleIntent(Intent intent) {
        if (intent == null || intent.getData() == null) {
            showMessageRes(R.string.xiaoyaos_not_intent);
            finishWithResult(400, lastMessage);
            return;
        }

        String path = intent.getData().getPath();
        final String keyword = intent.getData().getQueryParameter("keyword");
        String albumId = intent.getData().getQueryParameter("albumId");
        String trackId = intent.getData().getQueryParameter("trackId");
        String id = intent.getData().getQueryParameter("id");
        String module = intent.getData().getQueryParameter("module");
        // A non-null id overrides trackId: for ?trackId=5&id=9, track 9 is played.
        trackId = id == null ? trackId : id;

        DebugLog.debug("NluInterceptTAG", path, keyword, albumId, trackId, intent.getDataString());

        // When this returns true the method returns without finishing, so the activity stays open.
        if (shouldIgnoreIntent()) {
            return;//不处理
        }

        // When isFavorite is true for the full data string, handling stops here with status 500
        // and no toast.
        if (NluDispatcher.Holder.INSTANCE.getXiaoyaOs().isFavorite(this, intent.getDataString())) {
            finishWithResult(500, "请先同意用户协议哦~");
            return;
        }

        // keyword NLU 请求
        if ("/recognize".equals(path)) {
            // module 已处理时直接返回
            if (!TextUtils.isEmpty(module) && NluDispatcher.Holder.INSTANCE.getXiaoyaOs().isVipRequired(this, module)) {
                finishWithResult(200, "页面已打开");//返回 200 状态，不 toast 提示
                return;
            }
            // 开始播放等指令匹配
            if (!TextUtils.isEmpty(keyword)) {
                // Stays true only for an exact match with one of the listed phrases; any other
                // keyword falls through to the NLU request below.
                boolean dispatch = true;
                switch (keyword) {
                    case "播放":
                    case "开始播放":
                        // Each matched command runs its action with null arguments and this
                        // activity as callback, then finishes at once with 200 without waiting for
                        // the action.
                        new PlayAction().execNlu2(null, null, this);
                        finishWithResult(200, "开始播放");//返回 200 状态，不 toast 提示
                        break;
                    case "暂停":
                    case "停止播放":
                    case "停止":
                        new PauseAction().execNlu2(null, null, this);
                        finishWithResult(200, "停止播放");//返回 200 状态，不 toast 提示
                        break;
                    case "下一首":
                    case "下一曲":
                        new NextAction().execNlu2(null, null, this);
                        finishWithResult(200, "播放下一首");//返回 200 状态，不 toast 提示
                        break;
                    case "上一首":
                    case "上一曲":
                        new PreviousAction().execNlu2(null, null, this);
                        finishWithResult(200, "播放上一首");//返回 200 状态，不 toast 提示
                        break;
                    default:
                        dispatch = false;
                        break;
                }
                if (dispatch) {
                    return;//返回 200 状态，不 toast 提示
                }
            } else {
                // An empty or missing keyword on /recognize is treated as a parameter error and
                // ends with 400.
                Log.w("NluInterceptTAG", "/recognize is dismiss " + intent.getDataString());
                showMessageRes(R.string.xiaoyaos_not_intent);
                finishWithResult(400, lastMessage);
                return;
            }

            // 关闭上一个未完成的请求
            NluDispatcher dispatcher = NluDispatcher.Holder.INSTANCE;
            // The dispatcher keeps only one NLU request: the previous one is cancelled and cleared
            // before a new one starts, and a failing close is ignored.
            Closeable pendingRequest = dispatcher.pendingRequest;
            if (pendingRequest != null) {
                try {
                    pendingRequest.close();
                } catch (IOException e) {
                }
                dispatcher.pendingRequest = null;
            }
            RequestSigner signer = dispatcher.requestSigner;
            // Credentials are built once from XiaoyaOs values and cached on the dispatcher, so
            // later requests reuse them.
            if (dispatcher.credentials == null) {
                dispatcher.credentials = new RequestSigner.Credentials(dispatcher.getXiaoyaOs().getAppKey(),
                        dispatcher.getXiaoyaOs().getAppSecret(), dispatcher.getXiaoyaOs().getSn(),
                        dispatcher.getXiaoyaOs().getDeviceId());
            }
            RequestSigner.Credentials credentials = dispatcher.credentials;
            NluRequest request = new NluRequest(dispatcher, this, this, keyword);

            // 开始请求
            TreeMap<String, String> params = new TreeMap<>();
            params.put("text", keyword);
            params.put("app_key", credentials.appKey);
            params.put("client_os_type", "2");
            params.put("device_id", credentials.deviceId);
            params.put("sn", credentials.sn);
            params.put("timestamp", String.valueOf(System.currentTimeMillis()));
            params.put("nonce", RequestSigner.randomString(10));
            params.put("device_type", "1");
            params.put("sys_type", "1");
            params.put("app_version", NluDispatcher.Holder.INSTANCE.getXiaoyaOs().getAppVersion());
            params.put("sys_version", Build.BRAND + Build.VERSION.SDK_INT);
            params.put("sig", signer.sign(credentials, params));
            CommonUtils.buildQueryString(params, false);

            // The TreeMap keeps keys sorted, so both the map passed to sign and the built query
            // string iterate in key order.
            TreeMap<String, String> query = new TreeMap<>();
            query.put("text", keyword);
            query.put("app_key", credentials.appKey);
            query.put("client_os_type", "2");
            query.put("device_id", credentials.deviceId);
            query.put("sn", credentials.sn);
            // The timestamp is System.currentTimeMillis(), in milliseconds.
            query.put("timestamp", String.valueOf(System.currentTimeMillis()));
            query.put("nonce", RequestSigner.randomString(10));
            query.put("device_type", "1");
            query.put("sys_type", "1");
            query.put("app_version", NluDispatcher.Holder.INSTANCE.getXiaoyaOs().getAppVersion());
            // Brand and SDK level are joined without a separator, e.g. brand "google" with SDK 33
            // gives "google33".
            query.put("sys_version", Build.BRAND + Build.VERSION.SDK_INT);
            // The signature covers every entry above, and text is still unencoded at this point.
            query.put("sig", signer.sign(credentials, query));
            // 签名后再对文本做 URL 编码
            try {
                // This must come after signing: the signature covers the raw keyword while the URL
                // carries its UTF-8 percent-encoded form. If encoding throws, the raw text stays.
                query.put("text", URLEncoder.encode(keyword, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String url = app.http.ApiFactory.hostUrl("https://api.voice.example/voice-skill") + "/api/v2/text/ask?" + CommonUtils.buildQueryString(query, false);
            // The cast means the dispatcher's signer must be a DefaultRequestSigner, or a
            // ClassCastException is thrown here.
            NluRequestTask task = new NluRequestTask((DefaultRequestSigner) signer, url, request);
            task.execute();
            // Stored so the next /recognize call can cancel this task through close().
            dispatcher.pendingRequest = () -> task.cancel(true);
            // The activity stays open until the request reports through onState or onReply.
            return;
        }

        if (!TextUtils.isEmpty(albumId)) {//播放专辑
            // Finishing waits for the XiaoyaOs callback, which returns 200 on success and 500 on
            // failure.
            NluDispatcher.Holder.INSTANCE.getXiaoyaOs().playAlbum(albumId, this, this, new XiaoyaOs.XiaoyaOsCallback() {
                @Override
                public void onSucceeded() {
                    finishWithResult(200, "播放专辑成功");
                }

                @Override
                public void onFailed() {
                    finishWithResult(500, "播放专辑失败了");
                }
            });
            return;
        }

        if (!TextUtils.isEmpty(trackId)) {//播放单曲
            NluDispatcher.Holder.INSTANCE.getXiaoyaOs().playMusic(trackId, this, this, new XiaoyaOs.XiaoyaOsCallback() {
                @Override
                public void onSucceeded() {
                    finishWithResult(200, "单曲播放成功");
                }

                @Override
                public void onFailed() {
                    finishWithResult(500, "单曲播放失败");
                }

            });
            return;
        }

        // Reached when the path is not /recognize and neither albumId nor trackId (after the id
        // override) is set.
        showMessageRes(R.string.xiaoyaos_not_intent);
        finishWithResult(400, lastMessage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jaltalor_activity_nlu_intercept);

        // The animation starts only when iv_loading exists and holds an AnimationDrawable;
        // onDestroy stops it.
        ImageView imageView = findViewById(R.id.iv_loading);
        Drawable drawable = imageView == null ? null : imageView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            loadingAnimation = (AnimationDrawable) drawable;
            loadingAnimation.start();
        }

        handleIntent(getIntent());
    }

    /**
     * Checked in handleIntent after logging; here it always returns false, so no intent is
     * skipped.
     */
    public boolean shouldIgnoreIntent() {
        return false;//不处理
    }

    public AnimationDrawable loadingAnimation;

    @Override
    public void onDestroy() {
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }

        for (Closeable closeable : closeables) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to a running instance goes through the same handling as the launch
        // intent.
        handleIntent(intent);
    }
}
