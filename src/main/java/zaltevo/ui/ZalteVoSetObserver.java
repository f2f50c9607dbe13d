/*
 * Reacts to the result of saving the grade setting. On SUCCESS, it passes the returned grade to
 * the shared ZalteVoBusiness instance, shows a toast and posts activity::finish on the activity's
 * handler to run 300 ms later. On ERROR, it shows a toast asking the user to retry. Any other
 * status changes nothing.
 */
package zaltevo.ui;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.context.ToastUtils;
import app.history.data.GradeInfo;
import app.playback.ZalteVoBusiness;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.info.zaltevo.ZalteVoActivity;

public class ZalteVoSetObserver implements Observer<Resource<GradeInfo>> {

    public final ZalteVoActivity activity;

    public ZalteVoSetObserver(ZalteVoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Resource<GradeInfo> resource) {
        switch (resource.status) {
            case SUCCESS:
                ZalteVoBusiness.INSTANCE.updateZalteVo(resource.data);
                ToastUtils.showToast("设置完成", Toast.LENGTH_SHORT);
                activity.handler.postDelayed(activity::finish, 300);
                break;

            case ERROR:
                ToastUtils.showToast("设置出错了，请重试", Toast.LENGTH_SHORT);
                break;

            default:
                break;
        }
    }
}
