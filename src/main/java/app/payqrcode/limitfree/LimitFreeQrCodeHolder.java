/*
 * Renders the limit-free QR code result for LimitFreeAlbumQrCodeActivity on top of
 * RetryStateObserver's state handling. The state view is inflated from the binding's stub, a lost
 * network opens NetDisconnectActivity and closes the screen, success shows the cover image and
 * description, and retry asks the activity's view model to load again, which feeds this observer
 * once more.
 */
package app.payqrcode.limitfree;

import android.view.View;

import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.qrcode.limit.LimitFreeAlbumQrCodeActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.databinding2.CoverBannerBinding;
import app.history.data.LimitFreeQrCodeInfo.Data;
import app.image.ImageLoader;
import app.image.ImageLoaderApi;
import app.context.ToastUtils;
import app.ui.state.RetryStateObserver;
import app.util.CommonUtils;

/**
 * 重写显示数据加载状态的类
 */
public class LimitFreeQrCodeHolder extends RetryStateObserver<Resource<Data>> {
    public final LimitFreeAlbumQrCodeActivity activity;

    public LimitFreeQrCodeHolder(LimitFreeAlbumQrCodeActivity activity, View rootView) {
        super(rootView);
        this.activity = activity;
    }

    @Override
    public View getStateView() {
        CoverBannerBinding rootBinding = (CoverBannerBinding) activity.binding;
        return CommonUtils.inflateView(rootBinding.stubHolder);
    }

    @Override
    public void onNetworkUnavailable() {
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onSuccess(Resource<Data> success) {
        Data data = success.data;
        // A success without data closes the screen instead of showing an empty page.
        if (data == null) {
            activity.finish();
            return;
        }

        // A code of 2 shows the toast_already_un_lock message and closes the screen without the QR
        // code.
        if (data.getCode() == 2) {
            ToastUtils.showShortRes(R.string.toast_already_un_lock);
            activity.finish();
            return;
        }

        // Base success handling runs only for data that will be displayed, before the content
        // group is made visible.
        super.onSuccess(success);
        CoverBannerBinding rootBinding = (CoverBannerBinding) activity.binding;
        rootBinding.contentGroup.setVisibility(View.VISIBLE);

        ImageLoaderApi imageLoader = ImageLoader.getInstance();
        ((ImageLoader) imageLoader).loadImage(
                activity,
                data.getQrCode(),
                R.drawable.ic_img_album_cover_default,
                ((CoverBannerBinding) activity.binding).coverImage);
        ((CoverBannerBinding) activity.binding).titleText.setText(data.getDesc().replace("\\n", "\n"));
    }

    @Override
    public void onRetry() {
        LimitFreeQrCodeViewModel viewModel = (LimitFreeQrCodeViewModel) activity.viewModel;
        viewModel.loadLimitFreeQrCode();
    }
}
