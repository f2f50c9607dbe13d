/*
 * Click handler that closes the voice search result screen by finishing its activity. It keeps no
 * state beyond the activity reference.
 */
package app.drawables;

import android.view.View;

import com.miroria.wearkid.ui.voice_search.VoiceSearchResultActivity;

/**
 * 关闭
 */
public class VoiceSearchCloseListener implements View.OnClickListener {
    public final VoiceSearchResultActivity activity;

    public VoiceSearchCloseListener(VoiceSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
