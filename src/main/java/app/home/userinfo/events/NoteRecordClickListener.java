/*
 * Throttled click handler that opens the note record screen from the fragment's activity. It
 * returns early without opening anything when the fragment's checkNetworkConnected() reports true.
 */
package app.home.userinfo.events;

import android.view.View;

import app.context.ThrottledClickListener;

import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;
import com.miroria.wearkid.ui.noteRecord.NoteRecordActivity;

public class NoteRecordClickListener extends ThrottledClickListener {

    public final BaseUserInfoFragment fragment;

    public NoteRecordClickListener(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View view) {
        if(fragment.checkNetworkConnected()) {
            return;
        }
        NoteRecordActivity.start(fragment.getActivity());
    }
}
