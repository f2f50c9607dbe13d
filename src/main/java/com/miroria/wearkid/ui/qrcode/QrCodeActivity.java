/*
 * Shows a QR code built from a code string passed in by either start method, and closes itself
 * based on playback status. onCreate reads the code, title and description from the launch extras
 * before the base class's onCreate runs. showCountdown then takes one of three routes to the
 * image: an inline base64 PNG decoded on the spot, an image URL decoded through an Rx chain, or a
 * login QR code requested from the server with device and tracking data. The base64 route posts
 * straight to the view model's qrCodeResult, and the other two hand their results to consumers
 * built around the same view model. onQrCodeResult turns a result into a bitmap for showQrCode, an
 * error message, or a finish with result 10089.
 */
package com.miroria.wearkid.ui.qrcode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;


import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrack;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import d.e.a.a.a.e.f.c_2;

import app.databinding.BaseViewModel;
import app.playback.UserManager;
import app.databinding2.AbstractCoverBinding;
import app.http.ApiFactory;
import app.remote.service.LoginApi;
import app.history.data.QrCodeResponse;
import app.context.JsonUtils;
import app.context.ToastUtils;
import app.payqrcode.PayQRCodeView;
import app.payqrcode.PayQRCodeViewModel;
import app.payqrcode.PayVoiceItem;
import app.payqrcode.QrCodeDecodeFunction;
import app.payqrcode.QrImageErrorConsumer;
import app.payqrcode.QrImageSuccessConsumer;
import app.payqrcode.QrResultErrorConsumer;
import app.payqrcode.QrResultMapFunction;
import app.payqrcode.QrResultSuccessConsumer;
import app.util.CommonUtils;

public class QrCodeActivity extends AbsQRCodeActivity {

    /**
     * Filled from the extras in onCreate, where a literal backslash-n is turned into a line break,
     * and shown in showCountdown and in the voice item.
     */
    public String qrCodeTitle;
    public String qrCodeDesc;

    /**
     * Already trimmed by the start methods; an empty or null value makes showCountdown toast and
     * finish instead of loading.
     */
    public String qrCode;

    /**
     * Filled only when the launching intent carries a parcelable under KEY_EXTRA, which
     * startWithTrack may add and start never does; it stays null otherwise.
     */
    public OrderTrack orderTrack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fields are filled here, ahead of super.onCreate at the end, so they already hold
        // values when the base class's setup runs.
        Bundle bundle = null;
        Intent intent = getIntent();
        if(intent != null) {
            bundle = intent.getExtras();
            orderTrack = intent.getParcelableExtra("KEY_EXTRA");
            if (bundle != null) {
                // The "" default keeps the fields non-null when a key is missing. When there are
                // no extras at all, the fields stay null, and the TextUtils.isEmpty checks later
                // accept that.
                qrCode = bundle.getString("qr_code", "");
                qrCodeTitle = bundle.getString("qr_code_title", "");
                // Turns the two-character text backslash-n into a real line break, so a title sent
                // as one line with that marker is shown on two lines.
                qrCodeTitle = qrCodeTitle.replace("\\n", "\n");

                qrCodeDesc = bundle.getString("qr_code_desc", "");

            }

        } else {
            // With no intent, only a toast is shown, and the activity still goes on to create
            // itself with null fields.
            ToastUtils.showShortRes(R.string.operate_fail_please_try);
        }

        super.onCreate(savedInstanceState);

    }

    /**
     * Launches with no page location, so the bundle never carries a KEY_EXTRA track.
     */
    public static void start(Context context, String qrCode, String qrCodeTitle, String qrCodeDesc) {
        Bundle bundle = new Bundle();
        String qrCodeContent = toQrCodeContent(qrCode);
        bundle.putString("qr_code", qrCodeContent);
        // The raw qrCode is passed here, not the trimmed qrCodeContent.
        c_2.M("qrCodeCode", qrCode);
        bundle.putString("qr_code_title", qrCodeTitle);
        bundle.putString("qr_code_desc", qrCodeDesc);
        Intent intent = new Intent(context, QrCodeActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The code as the extras keep it: trimmed, and "" for none, so the prefix checks never see
     * null.
     */
    public static String toQrCodeContent(String qrCode) {
        return qrCode == null ? "" : qrCode.trim();
    }

    /**
     * A track is attached only when pageLocation is non-empty and the content is neither an image
     * URL nor an inline base64 PNG. Those two kinds are shown in showCountdown without the server
     * request, which is the only route that reads the track.
     */
    public static void startWithTrack(Context context, String qrCode, String qrCodeTitle, String qrCodeDesc, String pageLocation) {

        Bundle bundle = new Bundle();
        String qrCodeContent = toQrCodeContent(qrCode);
        bundle.putString("qr_code", qrCodeContent);
        bundle.putString("qr_code_title", qrCodeTitle);
        bundle.putString("qr_code_desc", qrCodeDesc);
        if(!TextUtils.isEmpty(pageLocation) && !CommonUtils.isImageUrl(qrCodeContent) && !qrCodeContent.startsWith("data:image/png;base64")) {
            OrderTrackPageLocation track = new OrderTrackPageLocation(pageLocation);
            bundle.putParcelable("KEY_EXTRA", track);
        }
        Intent intent = new Intent(context, QrCodeActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    /**
     * Left empty; the title text is set in showCountdown instead.
     */
    @Override
    public void showTitle(String s) {
    }

    /**
     * If playing, the screen closes at once. With 1 or 2 remaining, the shutdown tip is shown and
     * the screen closes. Any other state, such as 0 or 3 remaining, only shows the logging-in
     * toast and keeps the screen open.
     */
    @Override
    public void showStatus(PayQRCodeView.VoiceStatus voiceStatus) {
        if(voiceStatus.playing) {
            finish();
        } else if (voiceStatus.remaining == 1 || voiceStatus.remaining == 2) {
            ToastUtils.showShortRes(R.string.qrcode_shutdown_tip_2);
            finish();
        } else {
            ToastUtils.showShortRes(R.string.qrcode_logging_in);
        }
    }

    @Override
    public PayVoiceItem getVoiceItem() {
        // A new item on each call, already marked playing and not loading, carrying qrCodeTitle as
        // its text.
        PayVoiceItem item = new PayVoiceItem(14, 0, 0, qrCodeTitle);
        item.playing = true;
        item.loading = false;
        return item;
    }

    @Override
    public void showCountdown(int limit) {
        AbstractCoverBinding binding = (AbstractCoverBinding) this.binding;
        // Each empty field falls back to its string resource; the title goes into subtitleText and
        // the description into titleText.
        binding.subtitleText.setText(TextUtils.isEmpty(qrCodeTitle)?this.getString(R.string.scan_qr_code_in_limit_player):qrCodeTitle);
        binding.titleText.setText(TextUtils.isEmpty(qrCodeDesc)?this.getString(R.string.scan_qr_code_desc_limit_player):qrCodeDesc);

        if(!TextUtils.isEmpty(qrCode)) {
            PayQRCodeViewModel qrCodeViewModel = (PayQRCodeViewModel) viewModel;
            String code = qrCode;
            OrderTrack track = orderTrack;
            // The base64 prefix is checked before isImageUrl, so an inline image never reaches the
            // URL decoder.
            if (code.startsWith("data:image/png;base64")) {
                // the code already carries the image as base64
                QrCodeResponse.QrCodeData data = new QrCodeResponse.QrCodeData();
                data.setBitmap(CommonUtils.decodeBase64Image(code));
                // postValue hands the result to LiveData, which delivers it on the main thread
                // later rather than setting it synchronously.
                qrCodeViewModel.qrCodeResult.postValue(Resource.success(data));
            } else if (CommonUtils.isImageUrl(code)) {
                // the code points to an image that has to be loaded
                io.reactivex.disposables.Disposable disposable = d.b.a.a.a_2.m(io.reactivex.Single.just(code).map(new QrCodeDecodeFunction(qrCodeViewModel)))
                        .subscribe(new QrResultSuccessConsumer(qrCodeViewModel), new QrResultErrorConsumer(qrCodeViewModel));
                // The subscription is kept in the view model's compositeDisposable, alongside the
                // server request below.
                qrCodeViewModel.compositeDisposable.add(disposable);
            } else {
                // the image is requested from the server
                String nonce = CommonUtils.randomAlphanumeric(10);
                String trackInfo = track == null ? UserManager.getInstance().getDeviceInfo(null) : UserManager.getInstance().getDeviceInfo(track);
                // The request sends the user's token JSON, the device/track info, the nonce, the
                // login state, the fixed source "activity", the code and the device id.
                // QrResultMapFunction maps the response before the QrImage consumers receive it.
                io.reactivex.disposables.Disposable disposable = d.b.a.a.a_2.m(ApiFactory.createService(LoginApi.class)
                        .createLoginQrcode(UserManager.buildTokenJson(UserManager.getInstance().getUserInfo()), trackInfo, nonce, UserManager.getInstance().isLoggedIn(), "activity", code, CommonUtils.getDeviceId()).map(new QrResultMapFunction(qrCodeViewModel)))
                        .subscribe(new QrImageSuccessConsumer(qrCodeViewModel), new QrImageErrorConsumer(qrCodeViewModel));
                qrCodeViewModel.compositeDisposable.add(disposable);
            }
        } else {
            ToastUtils.showShortRes(R.string.qrcode_empty_data);
            finish();
        }
    }

    @Override
    public void showQrCode(Resource resource) {
        // Expects resource.data to be a Bitmap; onQrCodeResult unwraps QrCodeData into one before
        // calling here.
        AbstractCoverBinding binding = (AbstractCoverBinding) this.binding;
        binding.coverImage.setImageBitmap((Bitmap) resource.data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode_activity;
    }

    @Override
    public BaseViewModel createViewModel() {

        // ViewModelProvider scoped to this activity returns the same PayQRCodeViewModel across
        // configuration changes.
        return new ViewModelProvider(this).get(PayQRCodeViewModel.class);
    }

    @Override
    public View.OnClickListener getActionClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AbstractCoverBinding binding = (AbstractCoverBinding) QrCodeActivity.this.binding;
                binding.anchorView.setVisibility(View.VISIBLE);
                getActionView().setVisibility(View.INVISIBLE);
                // Reveals anchorView, hides the action view, and reruns the load with
                // config.type as the limit.
                showCountdown(config.type);
            }
        };
    }

    @Override
    public View getActionView() {
        AbstractCoverBinding binding = (AbstractCoverBinding) this.binding;

        // Each call goes through inflateViewStub on placeholderStub, so the action view comes from
        // that stub.
        return CommonUtils.inflateViewStub(binding.placeholderStub, false);
    }

    @Override
    public void onQrCodeResult(Resource resource) {
        // A success with null data counts as an invalid code and shows an error instead of an
        // image.
        if(resource.status == Resource.Status.SUCCESS) {
            if( resource.data == null) {
                showError(this.getString(R.string.qrcode_invalid_exit));
            } else {
                // The check comes first, so the action view is hidden only when the stub has
                // already been inflated, rather than calling getActionView on a stub that was
                // never shown.
                if(CommonUtils.isViewStubInflated(((AbstractCoverBinding)binding).placeholderStub)) {
                    getActionView().setVisibility(View.INVISIBLE);
                }

                // Only the bitmap is passed on, rewrapped as a success resource, which is the form
                // showQrCode expects.
                Resource<Bitmap> qrCodeResource = Resource.success(((QrCodeResponse.QrCodeData) resource.data).getBitmap());
                showQrCode(qrCodeResource);
            }
        }

        // A separate if, not an else; a status other than SUCCESS or ERROR skips both branches and
        // only hides anchorView below.
        if(resource.status == Resource.Status.ERROR) {
            // The error message is parsed as a number. Only 3000 with config.type 11 ends with
            // result 10089. stop() still runs after finish() on that path.
            if(!TextUtils.isEmpty(resource.message) && 3000 == JsonUtils.parseInt(resource.message) && config.type == 11) {
                CommonUtils.logInfo(pageName,"user phone client is login, so watch same login");
                setResult(10089);
                finish();
            } else {
                showError(resource.message);
            }
            ((PayQRCodeViewModel) viewModel).stop();
        }
        ((AbstractCoverBinding) QrCodeActivity.this.binding).anchorView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadFail(String error) {

        // With no network, the disconnect screen opens, and the failure toast below is still
        // shown.
        if(!CommonUtils.isNetworkAvailable(this)) {
            NetDisconnectActivity.start(this);
        }

        ToastUtils.showShortRes(R.string.operate_fail_please_try);
    }
}
