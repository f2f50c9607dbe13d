/*
 * LiveData observer that copies each string it receives into the title text of the user protocol
 * activity's ImageTextBinding, replacing the previous title.
 */
package ui.protocol;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.ui.protocol.UserProtocolActivity;

import app.databinding2.ImageTextBinding;

public class SubtitleObserver implements Observer<String> {

    public final UserProtocolActivity activity;

    public SubtitleObserver(UserProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String s) {
        ((ImageTextBinding) UserProtocolActivity.bindingOf(activity)).titleText.setText(s);
    }
}
