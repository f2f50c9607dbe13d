/*
 * Grid item tap handler for the sign-in dialog. Any day signable today takes precedence over the
 * tapped one, so while such a day exists, a tap anywhere signs in.
 */
package signin;

import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.ui.qrcode.QrCodeActivity;

import app.context.ToastUtils;
import app.history.data.SignInData;
import app.award.AwardItem;

public class SignInItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final SignInDialog dialog;

    public SignInItemClickListener(SignInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int count = dialog.adapter.getItemCount();
        // Scans every item for state 0, treating null items as not signable. It signs in with the
        // first match and returns, whichever position was tapped.
        for (int i = 0; i < count; i++) {
            AwardItem item = (AwardItem) dialog.adapter.getItem(i);
            boolean isSignable = item == null ? false : item.state == 0;
            if (isSignable) {
                SignInDialog.signIn(dialog, item.signInDay);
                return;
            }
        }

        AwardItem item = (AwardItem) dialog.adapter.getItem(position);
        //带有活动且不是未开始的项目，跳转至二维码界面
        if (item != null && item.signInDay.getActivity() != null
                && item.hasActivity() && item.state != 2) {
            String imgUrl = item.signInDay.getActivity().getActivityUrl();
            String description = item.signInDay.getActivity().getActivityQrText();
            //在这里准备传入图图片和二维码
            QrCodeActivity.start(dialog.getContext(), imgUrl, description, "");
            return;
        }
        //未开始的项目提示签到还没开始
        if (item != null && item.state == 2) {
            ToastUtils.showToast("签到还没开始哦~", Toast.LENGTH_SHORT);
        } else {
            // A missing item, or a day without a usable activity that is not in state 2, still
            // calls signIn with an empty SignInDay; guests are sent to login instead.
            SignInDialog.signIn(dialog, new SignInData.SignInDay());
        }
    }
}
