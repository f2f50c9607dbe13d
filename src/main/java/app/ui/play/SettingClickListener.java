/*
 * Handles the settings button on the play screen. It sends a numbered event first and then opens
 * the play settings screen from the fragment's context.
 */
package app.ui.play;

import android.view.View;

import app.context.ThrottledClickListener;
import app.util.CommonUtils;
import com.miroria.wearkid.ui.play.fragment.play.PlayFragment;
import com.miroria.wearkid.ui.play.setting.PlaySettingActivity;

public class SettingClickListener extends ThrottledClickListener {
    public final PlayFragment fragment;

    public SettingClickListener(PlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {
        CommonUtils.sendEvent(53017);
        PlaySettingActivity.start(fragment.getContext());
    }
}
