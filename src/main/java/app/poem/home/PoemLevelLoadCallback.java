/*
 * Observes the level-list Resource through the RetryStateObserver hooks. On a non-empty success it
 * unlocks the next playable level, numbers every stage by position and hands the list to
 * levelAdapter. It then scrolls to the level last chosen in this stage, read from shared
 * preferences. Retry reloads the same stage through the view model. A lost network opens
 * NetDisconnectActivity and closes this screen.
 */
package app.poem.home;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.context.SpUtils;
import app.model.poemlevel.PoemStage;
import poem.binding.PoemLevelBindingBase;
import app.ui.state.RetryStateObserver;
import app.util.CommonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.poem.home.PoemLevelActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import java.util.List;

public class PoemLevelLoadCallback extends RetryStateObserver<Resource<List<PoemStage>>> {
    public final PoemLevelActivity activity;

    public PoemLevelLoadCallback(PoemLevelActivity activity, RecyclerView targetView, BaseQuickAdapter adapter, View root) {
        super(targetView, adapter, root);
        this.activity = activity;
    }

    /**
     * The disconnect screen is started from this activity before this activity is finished.
     */
    @Override // app.ui.state.RetryStateObserver
    public void onNetworkUnavailable() {
        NetDisconnectActivity.start(this.activity);
        this.activity.finish();
    }

    /**
     * Returns the view that CommonUtils.inflateView produces for the activity binding's
     * networkErrorView stub.
     */
    @Override // app.ui.state.RetryStateObserver
    public View getStateView() {
        PoemLevelActivity poemLevelActivity = this.activity;
        return CommonUtils.inflateView(((PoemLevelBindingBase) PoemLevelActivity.getBinding(poemLevelActivity)).networkErrorView);
    }

    @Override // app.ui.state.RetryStateObserver
    public void onSuccess(Resource<List<PoemStage>> data) {
        // The base onSuccess runs first. A null or empty list then leaves the adapter and scroll
        // position untouched.
        super.onSuccess(data);
        if (data.data != null && data.data.size() > 0) {
            PoemLevelActivity poemLevelActivity = this.activity;
            BaseQuickAdapter levelAdapter = poemLevelActivity.levelAdapter;
            List<PoemStage> stageList = data.data;
            int lastSelectedPosition = -1;
            int selectedIndex = 0;
            int lastCompletedIndex = -1;
            // Keeps the highest completed index, not a count, so gaps earlier in the list do not
            // matter. Example: flags [true, false, true, false] give 2 and unlock index 3. No
            // completed level gives -1 and unlocks index 0.
            for (int i = 0; i < stageList.size(); i++) {
                if (stageList.get(i).isHas_complated()) {
                    lastCompletedIndex = i;
                }
            }
            // the level right after the last completed one can be entered
            int nextIndex = lastCompletedIndex + 1;
            // When the last level is completed, nextIndex equals the size and nothing is unlocked.
            if (nextIndex < stageList.size()) {
                stageList.get(nextIndex).setClickable(true);
            }
            for (int i = 0; i < stageList.size(); i++) {
                // viewIndex records each stage's list position before the list reaches the
                // adapter.
                stageList.get(i).setViewIndex(i);
            }
            levelAdapter.setNewData(stageList);
            PoemLevelActivity poemLevelActivity2 = this.activity;
            BaseQuickAdapter stageAdapter = poemLevelActivity2.levelAdapter;
            long stageId = poemLevelActivity2.stageId;
            // restore the last selected level of this stage
            String stageKey = CommonUtils.getLevelKey(stageId);
            // Without a key, lastSelectedLevelId stays -1, so the search below can match only a
            // stage whose id is -1.
            boolean empty = TextUtils.isEmpty(stageKey);
            long lastSelectedLevelId = -1L;
            if (!empty) {
                // The preference default of -1 likewise stands for no saved choice.
                lastSelectedLevelId = SpUtils.getInstance("name_user_independence_flag").getLong(stageKey, -1L);
            }
            int itemCount = stageAdapter.getItemCount();
            // Searches the adapter's items and stops at the first id match, so duplicate ids
            // resolve to the earliest position.
            for (; selectedIndex < itemCount; selectedIndex++) {
                PoemStage item = (PoemStage) stageAdapter.getItem(selectedIndex);
                if (item != null && item.getId() == lastSelectedLevelId) {
                    lastSelectedPosition = selectedIndex;
                    break;
                }
            }
            // Without a match, the list keeps its current scroll position.
            if (lastSelectedPosition >= 0) {
                ((PoemLevelBindingBase) this.activity.binding).recyclerView.scrollToPosition(lastSelectedPosition);
            }
            return;
        }
    }

    /**
     * Reloads the list by calling loadLevels with the activity's current stageId.
     */
    @Override // app.ui.state.RetryStateObserver
    public void onRetry() {
        ((PoemLevelViewModel) PoemLevelActivity.getViewModel(this.activity)).loadLevels(this.activity.stageId);
    }
}
