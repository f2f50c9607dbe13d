/*
 * Shows a full-screen popup image whose tap runs an action, with a close button and, in landscape
 * only, dismissal by tapping the root layout. initViews makes the window transparent and full
 * screen, loads imageUrl and resizes the image view once it arrives. In portrait it steps the size
 * down until the height fits 80% of the display; in landscape it scales to 90% of the target
 * height. A tap on the image logs, dismisses and dispatches on the action's type. getTrackItems
 * reports the page with pageName as popName.
 */
package app.home.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;
import com.miroria.wearkid.ui.home.BaseHomeActivity;
import com.miroria.wearkid.ui.home.banner.subject.BannerSubjectActivity;
import com.miroria.wearkid.ui.imagelist.ImageListActivity;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.qrcode.QrCodeActivity;
import com.miroria.wearkid.utils.trace.TraceConst;

import app.dialog.TrackedDialog;
import app.image.ImageLoader;
import app.playback.UserManager;
import app.context.ScreenDensityUtil;
import app.context.ThrottledClickListener;
import app.util.trace.TraceParams;
import app.watch.client.ui.popup.PopupActionHook;
import app.util.CommonUtils;

import d.b.a.a.a_2;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class PopupDialog extends TrackedDialog {

    /**
     * imageUrl and pageName come from the constructor; pageName is only used for tracking.
     */
    public String imageUrl;
    public String pageName;
    /**
     * Null unless a caller assigns it; with null, a tap on the image only logs and dismisses.
     */
    public PopupAction action;
    @Override
    public void initViews() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        // With no window the attributes are left as they are.
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }

        // The view is resized in the load listener because the drawable's intrinsic size is known
        // only after loading.
        ImageView imageView = findViewById(R.id.iv_image);

        ((ImageLoader) ImageLoader.getInstance()).loadImageWithListener(context,
                imageUrl, -1,
                imageView, new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                     Target<Drawable> target,
                                     DataSource dataSource,
                                     boolean isFirstResource) {

                        int intrinsicWidth = resource.getIntrinsicWidth();
                        int intrinsicHeight = resource.getIntrinsicHeight();
                        ScreenDensityUtil.ScreenInfo targetInfo = ScreenDensityUtil.targetInfo;
                        // In portrait the size shrinks in steps of one fifth of the original width
                        // and height, keeping the aspect ratio, until the height is at most 80% of
                        // the display height. For example, with a 1000 px display the target is
                        // 800, and a 500x1200 image goes to 400x960, then 300x720. An image
                        // already short enough keeps its intrinsic size.
                        if (targetInfo.isPortrait) {
                            float factor = 0.8f;
                            float heightTarget = imageView.getResources().getDisplayMetrics()
                                    .heightPixels * factor;
                            float width = intrinsicWidth;
                            float height = intrinsicHeight * 1.0f;
                            float widthTarget = width;
                            float widthStep = width - width * factor;
                            float heightStep = height - factor * height;
                            while (height > heightTarget) {
                                widthTarget -= widthStep;
                                height -= heightStep;
                            }
                            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                            // Without layout params the view keeps its size.
                            if (layoutParams != null) {
                                layoutParams.width = (int)widthTarget;
                                layoutParams.height = (int)height;
                                imageView.setLayoutParams(layoutParams);
                            }
                        } else {
                            // targetInfo.heightDp is turned into pixels with the display density
                            // before it is compared with the image.
                            int heightDp = targetInfo.heightDp;
                            float heightPx = heightDp * imageView.getResources().getDisplayMetrics()
                                    .density;
                            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                            // This only applies when the image is at least heightDp tall, in
                            // pixels. For example, with a height of 200 px the target is 180, and a
                            // 400x300 image becomes 240x180.
                            if (intrinsicHeight >= heightPx && layoutParams != null) {
                                float factor = 0.9f;
                                float heightTarget = heightPx * factor;
                                layoutParams.width = (int)(1.0f * intrinsicWidth / intrinsicHeight
                                                   * heightTarget);
                                layoutParams.height = (int)heightTarget;
                                imageView.setLayoutParams(layoutParams);
                            }
                        }
                        // Returning false lets Glide set the drawable on the target itself, after
                        // the layout params above.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model,
                                     Target<Drawable> target, boolean isFirstResource) {
                        // Returning false on failure leaves Glide's normal failure handling to the
                        // target.
                        return false;
                    }
                });

        imageView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The image tap and the close actions send different event ids; the dialog is
                // dismissed before the action runs.
                CommonUtils.sendEvent(55850);
                dismiss();
                if (null != action) {
                    // Any PopupAction other than HomeActionHandler fails this cast.
                    HomeActionHandler popupAction = (HomeActionHandler) action;
                    // Action types with no case reach default and do nothing beyond the event and
                    // dismissal.
                    switch (popupAction.actionType) {
                        // Type 1 opens the QR code screen with the action's value, title and
                        // extra, tagged with the popup source.
                        case 1:
                            QrCodeActivity.startWithTrack(popupAction.activity, popupAction.actionValue,
                                    popupAction.actionTitle, popupAction.actionExtra, "popup");
                            PopupActionHook.onActionHandled();
                            break;
                        // An empty value posts an error straight to albumResult without any
                        // request.
                        case 4:
                            HomeViewModel homeViewModel =
                                    (HomeViewModel) BaseHomeActivity.getHomeViewModel(popupAction.activity);
                            String value = popupAction.actionValue;
                            if (TextUtils.isEmpty(value)) {
                                homeViewModel.albumResult.postValue(Resource.error(""));
                            } else {
                                // A non-empty value requests a token, maps it through
                                // ScreenPopRequestMapper and routes the outcome to the home view
                                // model; the subscription is kept in its disposables.
                                Disposable disposable = a_2.m(UserManager.getInstance().requestToken()
                                        .flatMap(new ScreenPopRequestMapper(homeViewModel, value)))
                                        .subscribe(new ListSuccessConsumer(homeViewModel),
                                                new ListErrorConsumer(homeViewModel));
                                homeViewModel.disposables.add(disposable);
                            }
                            PopupActionHook.onActionHandled();
                            break;
                        // Type 10 opens the image list and, unlike cases 1, 4 and 7, does not call
                        // PopupActionHook.onActionHandled.
                        case 10:
                            ImageListActivity.startWithImageList(popupAction.activity, popupAction.actionValue);
                            break;
                        // Type 7 opens the subject page with the action's title and value as its
                        // data.
                        case 7:
                            BannerSubjectActivity.launchWithPageInfo(popupAction.activity, popupAction.actionTitle,
                                    popupAction.actionValue, "popup");
                            PopupActionHook.onActionHandled();
                            break;
                        // Type 8 behaves like type 1 for a logged-in user. Otherwise it opens
                        // login with a popup page location and skips onActionHandled.
                        case 8:
                            if (!UserManager.getInstance().isLoggedIn()) {
                                LoginActivity.launch(popupAction.activity,
                                        new OrderTrackPageLocation("popup"));
                            } else {
                                QrCodeActivity.startWithTrack(popupAction.activity, popupAction.actionValue,
                                        popupAction.actionTitle, popupAction.actionExtra, "popup");
                                PopupActionHook.onActionHandled();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        // The close button always logs its event and dismisses, whatever the orientation.
        findViewById(R.id.iv_close).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                CommonUtils.sendEvent(55851);
                dismiss();
            }
        });

        // Only in landscape does tapping the root layout dismiss, with the same event as the close
        // button.
        if (!ScreenDensityUtil.targetInfo.isPortrait) {
            findViewById(R.id.cl_root).setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    CommonUtils.sendEvent(55851);
                    dismiss();
                }
            });
        }
    }

    public PopupDialog(Context context, String imageUrl, String pageName) {
        super(context);
        this.imageUrl = imageUrl;
        this.pageName = pageName;
    }

    /**
     * Both dimensions are MATCH_PARENT, matching the window attributes set in initViews.
     */
    @Override
    public int getHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_popup;
    }

    /**
     * Marker interface with no members; the image tap treats any non-null action as a
     * HomeActionHandler.
     */
    public interface PopupAction {
    }

    @Override
    public List<TraceParams> getTrackItems() {
        // Builds a single record for the popup page and returns it through toList.
        TraceParams params = TraceConst.PageMateId.PAGE_POP_SCREEN.toTracePage();
        params.addParam("popName", pageName);
        return params.toList();
    }
}
