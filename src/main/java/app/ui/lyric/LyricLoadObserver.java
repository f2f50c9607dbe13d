/*
 * Applies lyric load states to the lyric fragment. LOADING clears the lyric view and shows only
 * the loading view. Any other status stores the result and shows it.
 */
package app.ui.lyric;

import android.view.View;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.play.fragment.lyric.LyricFragment;

public class LyricLoadObserver implements Observer<Resource<LyricViewModel.LyricData>> {
    public final LyricFragment fragment;

    public LyricLoadObserver(LyricFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Resource<LyricViewModel.LyricData> resource) {
        Resource.Status status = resource.status;
        if (status == Resource.Status.LOADING) {//正在获取
            fragment.binding.lrcView.resetAsync();
            fragment.binding.loadingView.setVisibility(View.VISIBLE);
            fragment.binding.drawableTextView.setVisibility(View.INVISIBLE);
            fragment.binding.rootLayout.setVisibility(View.INVISIBLE);
        } else {
            // Only SUCCESS keeps the data. ERROR stores null, so showLyric gets null and
            // currentLyric no longer holds the previous track's lyric.
            fragment.currentLyric = (status == Resource.Status.SUCCESS ? resource.data : null);
            fragment.showLyric(fragment.currentLyric);
        }
    }
}
