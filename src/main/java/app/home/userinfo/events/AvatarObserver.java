/*
 * Reacts to each Resource emitted for the QR code in the user info panel. A success with data
 * shows the code's bitmap, a success without data or an error shows a reload message, and every
 * error also stops the fragment's view model. The casts expect the fragment to be a
 * BaseUserInfoFragment, its binding a DetailPanelBinding and its view model a
 * PayQRCodeBaseViewModel; anything else throws ClassCastException.
 */
package app.home.userinfo.events;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;
import com.miroria.wearkid.ui.home.fragment.userinfo.SupportLoginFragment;

import app.context.JsonUtils;
import app.databinding2.DetailPanelBinding;
import app.history.data.QrCodeResponse;
import app.payqrcode.PayQRCodeBaseViewModel;
import app.payqrcode.PayVoiceItem;
import app.util.CommonUtils;

public class AvatarObserver implements Observer {
    public final SupportLoginFragment fragment;
    public AvatarObserver(SupportLoginFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onChanged(Object resHolder) {
        Resource resource = (Resource)resHolder;
        if(resource != null){
            SupportLoginFragment baseFragment = this.fragment;
            Resource.Status status = resource.status;
            // Only SUCCESS and ERROR are handled, so a LOADING resource changes nothing.
            if(status == Resource.Status.SUCCESS){
                // A SUCCESS with no data counts as a failure and shows the reload error with a
                // fixed string resource.
                if(resource.data == null){
                    String str = baseFragment.getSafeString(2131755353);
                    baseFragment.showReloadError(str);
                }
                else{
                    // Hiding is skipped while the stub is not inflated; 4 is View.INVISIBLE, so
                    // the reload view keeps its layout space.
                    if(CommonUtils.isViewStubInflated(((DetailPanelBinding) baseFragment.binding).stubHolder)){
                        baseFragment.getReloadView().setVisibility(4);
                    }
                    // The bitmap is rewrapped in a new success Resource so showQrCode receives a
                    // Bitmap payload rather than the raw response data.
                    Resource qrCodeResource = Resource.success(((QrCodeResponse.QrCodeData) resource.data).getBitmap());
                    ((BaseUserInfoFragment) baseFragment).showQrCode(qrCodeResource);
                }
            }
            else if(status == Resource.Status.ERROR){
                // Assigned inside the condition, so qrCodeConfig is read only after the message
                // has parsed to 3000.
                PayVoiceItem payVoiceItem;
                // error code 3000 on a type 11 QR code: another client has logged in
                if(!TextUtils.isEmpty(resource.message) && 3000 == JsonUtils.parseInt(resource.message)
                        && (payVoiceItem = baseFragment.qrCodeConfig) != null && payVoiceItem.type == 11){
                    CommonUtils.logInfo(baseFragment.tag, "other client is login, so watch login");
                    ((BaseUserInfoFragment) baseFragment).hideLoadingView();
                }
                else{
                    // Any other error shows the raw message as the reload text, even when it is
                    // empty.
                    baseFragment.showReloadError(resource.message);
                }
                ((PayQRCodeBaseViewModel) baseFragment.viewModel).stop();
            }
        }
    }
}
