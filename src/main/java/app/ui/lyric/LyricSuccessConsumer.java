/*
 * Success step of the lyric load. It wraps the received LyricInfo together with the title, author,
 * cover and source strings in a LyricData and posts it as a success resource.
 */
package app.ui.lyric;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.data.LyricInfo;

import io.reactivex.functions.Consumer;

public class LyricSuccessConsumer implements Consumer<LyricInfo> {
    public final LyricViewModel viewModel;
    public final String title;
    public final String author;
    public final String cover;
    public final String source;

    public LyricSuccessConsumer(LyricViewModel viewModel, String title, String author, String cover, String source) {
        this.viewModel = viewModel;
        this.title = title;
        this.author = author;
        this.cover = cover;
        this.source = source;
    }

    @Override
    public void accept(LyricInfo data) {
        // 获取成功
        viewModel.lyricLiveData.postValue(Resource.success(new LyricViewModel.LyricData(data, title, author, cover, source)));
    }
}
