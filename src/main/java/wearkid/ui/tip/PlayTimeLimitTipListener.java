package wearkid.ui.tip;

import com.miroria.wearkid.ui.tip.PlayTimeLimitTipActivity;

import app.playback.ContentLimitBusiness;

/**
 * Closes the play-time-limit tip once its limit is lifted: the time window for page type 1, the
 * continuous-listening limit (switched off in a refreshed config) for page type 2.
 */
public class PlayTimeLimitTipListener implements ContentLimitBusiness.LimitListener {
    public final PlayTimeLimitTipActivity activity;

    public PlayTimeLimitTipListener(PlayTimeLimitTipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLimitStateChanged(boolean isLimited) {
        if (!isLimited && activity.pageType == 1) {
            activity.finish();
        }
    }

    @Override
    public void onConfigRefreshed(boolean isSucceed) {
        if (isSucceed && activity.pageType == 2) {
            activity.finish();
        }
    }
}
