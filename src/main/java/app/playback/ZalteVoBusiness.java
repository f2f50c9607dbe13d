/*
 * Holds the age group and grade info as a LiveData value for current observers, plus a cached copy
 * saved as JSON in preferences. The saved copy is restored on startup, so the getters have a
 * fallback before any fetch. updateZalteVo is the write path used by the fetch callbacks and on
 * logout.
 */
package app.playback;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.common.StringUtils;
import app.context.JsonUtils;
import app.context.SpUtils;
import app.history.data.GradeInfo;

import com.miroria.wearkid.core.http.api.entity.Resource;

public class ZalteVoBusiness {
    public static final ZalteVoBusiness INSTANCE = new ZalteVoBusiness();
    public final MutableLiveData<GradeInfo> zalteVoLiveData = new MutableLiveData<>();
    public GradeInfo cachedZalteVo;

    /**
     * observeForever must run on the main thread, so INSTANCE has to be first touched there.
     */
    public ZalteVoBusiness() {
        // On logout only the live value is cleared. cachedZalteVo and the saved JSON are kept, so
        // the getters still return the old values.
        UserManager.mergeLoginLiveData.observeForever(new Observer<Resource<Boolean>>() {
            @Override
            public void onChanged(Resource<Boolean> resource) {
                if (resource != null && resource.data != null) {
                    if (!resource.data) {
                        updateZalteVo(null);
                    }
                }
            }
        });

        // This key holds the GradeInfo JSON written by updateZalteVo.
        String lastLoginUid = SpUtils.getDefault().prefs.getString("last_age_grade_info", "");
        if (!TextUtils.isEmpty(lastLoginUid)) {
            cachedZalteVo = JsonUtils.fromJson(GradeInfo.class, lastLoginUid);
        }
    }

    /**
     * Returns the live value's age group, else the cached value's, else -1 when neither exists.
     */
    public int getAgeGroup() {
        GradeInfo value = zalteVoLiveData.getValue();
        if (value == null) {
            value = cachedZalteVo;
        }

        if (value != null) {
            return value.getAgeGroup();
        }
        return -1;
    }

    /**
     * Uses the same fallback order as getAgeGroup: live value, then cache, then -1.
     */
    public int getGrade() {
        GradeInfo value = zalteVoLiveData.getValue();
        if (value == null) {
            value = cachedZalteVo;
        }

        if (value != null) {
            return value.getGrade();
        }
        return -1;
    }

    public void updateZalteVo(GradeInfo gradeInfo) {
        // setValue must be called on the main thread.
        zalteVoLiveData.setValue(gradeInfo);
        // The check is by reference, so a new object with equal content is still saved again.
        if (gradeInfo != null && gradeInfo != cachedZalteVo) {
            cachedZalteVo = gradeInfo;
            StringUtils.putString(SpUtils.getDefault().prefs, "last_age_grade_info",
                    JsonUtils.toJson(gradeInfo));
        }
    }
}
