/*
 * LiveData observer for a bitmap resource on the user protocol screen. It routes each update
 * either to the activity's retry view or into the activity's image binding, depending on the
 * resource's status and data.
 */
package ui.protocol;

import android.graphics.Bitmap;
import android.view.View;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.protocol.UserProtocolActivity;

import app.databinding2.ImageTextBinding;

/**
 * Shows the bitmap when it arrives; errors or missing data show the retry view.
 */
public class CoverObserver implements Observer<Resource<Bitmap>> {

    public final UserProtocolActivity activity;

    public CoverObserver(UserProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Resource<Bitmap> resource) {
        // A null bitmap counts as failure even when the status is not ERROR, so the else branch
        // never hands setImageBitmap a null.
        if (resource.status == Resource.Status.ERROR || resource.data == null) {
            UserProtocolActivity.showRetryView(activity);
        } else {
            ((ImageTextBinding) UserProtocolActivity.dataBindingOf(activity)).coverImage.setImageBitmap(resource.data);
            ((ImageTextBinding) activity.binding).divider.setVisibility(View.INVISIBLE);
        }
    }
}
