/*
 * Applies loaded album details to the play screen. It stores the album on the fragment, shows its
 * title, and decides whether the play button stays visible or a purchase check runs.
 */
package app.ui.play;

import android.view.View;

import app.context.CourseAlbumUtils;
import androidx.lifecycle.Observer;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.play.fragment.play.PlayFragment;

// 专辑详情
public class AlbumInfoObserver implements Observer<AlbumInfo> {
    public final PlayFragment fragment;

    public AlbumInfoObserver(PlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(AlbumInfo info) {
        fragment.albumInfo = info;
        if (null != fragment.albumInfo) {
            fragment.binding.titleText.setText(fragment.albumInfo.getTitle());
            fragment.updateMarquee();
        }
        // A null album still replaces the stored one but leaves the old title on screen and skips
        // all the button logic.
        if (null == fragment.albumInfo) {
            return;
        }
        // 此专辑不显示该按钮
        if (fragment.albumInfo.getAlbum_id() == -2306867L) {
            fragment.binding.playButton.setVisibility(View.INVISIBLE);
        } else if (fragment.getPlayViewModel() != null) {
            fragment.getPlayViewModel().checkPurchase(fragment.albumInfo);
        }
        if (CourseAlbumUtils.isCourseAlbumId(fragment.albumInfo.getAlbum_id())) {
            fragment.binding.playButton.setVisibility(View.INVISIBLE);
        }
    }
}
