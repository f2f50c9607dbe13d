/*
 * Forwards each observed value to the fragment's setHeaderData. The cast requires the LiveData to
 * carry XiaoyaAction values.
 */
package app.home.list;

import com.miroria.wearkid.ui.home.fragment.homelist.BaseHomeListFragment;

import app.history.data.XiaoyaAction;

public class ListUpdateObserver implements androidx.lifecycle.Observer {

    public final BaseHomeListFragment fragment;
    public ListUpdateObserver(BaseHomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        XiaoyaAction action = (XiaoyaAction) obj;
        fragment.setHeaderData(action);
    }
}
