package d.e.a.b.d0;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import app.context.JsonUtils;
import app.media.session.AppLogger;
import app.util.CommonUtils;

import io.reactivex.disposables.Disposable;

/**
 * Static members that the shrinker gathered here from their callers.
 */
public class d_2 {

    public static void a0(String tag, Object... msg) {
        AppLogger.info(tag, msg);
    }

    public static void z(String tag, Object... msg) {
        AppLogger.error(tag, msg);
    }

    /**
     * Disposes the subscription unless it is null or already disposed.
     */
    public static void j(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public static RequestManager L0(View view) {
        return Glide.with(view);
    }

    public static int y(float dp) {
        return CommonUtils.dpToPx(dp);
    }

    public static long y0(String uid) {
        return JsonUtils.parseLong(uid);
    }
}
