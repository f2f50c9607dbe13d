/*
 * Posts a loading Resource when the page Single is subscribed; postValue allows this from any
 * thread and delivers the value to observers on the main thread.
 */
package app.play.album.list;

import com.miroria.wearkid.core.http.api.entity.Resource;

import io.reactivex.functions.Consumer;

public class PageLoadingConsumer implements Consumer {

    public final AlbumListViewModel viewModel;

    public PageLoadingConsumer(AlbumListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        viewModel.resourceLiveData.postValue(Resource.loading());
    }
}
