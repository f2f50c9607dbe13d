/*
 * Builds the medal section of another user's page from the loaded medal groups. It stores the
 * groups on the activity for MedalItemClickListener and merges them into one flat medal list. It
 * then writes the owned count into a coloured caption and binds a fresh adapter to the medal grid.
 * The section is shown only when the merged list holds medals; otherwise the empty-medal view
 * appears.
 */
package d.i.c.q.others;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.others.OthersHomePageActivity;
import com.miroria.wearkid.ui.others.adapter.MedalListAdapter;

import app.context.ContextUtils;
import app.databinding2.BaseListPanelBinding;
import app.history.data.MedalGroup;
import app.util.CommonUtils;

import java.text.MessageFormat;
import java.util.List;

public class OthersMedalObserver implements Observer<Resource<List<MedalGroup>>> {
  public final OthersHomePageActivity activity;

  public OthersMedalObserver(OthersHomePageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChanged(Resource<List<MedalGroup>> medals) {
    if (medals == null) {
      return;
    }
    // Null data or an error leaves both the medal section and the empty view as they were.
    if (medals.data == null || medals.status == Resource.Status.ERROR) {
      return;
    }
    // Stays false for an empty group list or an empty merged list, which ends with the empty view
    // visible and the medal layout hidden.
    boolean isVisibility = false;
    if (!CommonUtils.isCollectionEmpty(medals.data)) {
      activity.medalGroups = medals.data;
      List<MedalGroup.Medal> medalList = MedalGroup.mergeMedalList(medals.data, false);
      if (!CommonUtils.isCollectionEmpty(medalList)) {
        isVisibility = true;
        int ownSize = MedalGroup.getOwnSize(medals.data);
        TextView medalCountText = ((BaseListPanelBinding) activity.binding).medalCountText;
        String text = MessageFormat.format(activity.getString(2131755267), Integer.valueOf(ownSize));
        // The count starts after the fixed 7-character prefix of the text
        int spanEnd = MedalGroup.ownSizeLength(ownSize) + 7;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Only the count is coloured, from index 7 to the end worked out above; for example, if
        // ownSizeLength returns 2, characters 7 to 9 are coloured.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, 2131099805)), 7, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        medalCountText.setText(builder);
        MedalListAdapter adapter = new MedalListAdapter();
        // Landscape sets a 3-column grid on narrow screens and 5 columns otherwise; in portrait
        // the RecyclerView keeps the layout manager it already has.
        if (ContextUtils.isLandscape()) {
          if (CommonUtils.isNarrowScreen()) {
            ((BaseListPanelBinding) activity.binding).medalRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
          } else {
            ((BaseListPanelBinding) activity.binding).medalRecyclerView.setLayoutManager(new GridLayoutManager(activity, 5));
          }
        }
        adapter.bindToRecyclerView(((BaseListPanelBinding) activity.binding).medalRecyclerView);
        // A new adapter and click listener are made on every update, replacing the previous
        // binding of the grid.
        adapter.setOnItemClickListener(new MedalItemClickListener(activity, adapter));
        adapter.setNewData(medalList);
      }
    }
    ((BaseListPanelBinding) OthersHomePageActivity.getBindingForGender(activity)).emptyMedalView.setVisibility(isVisibility ? View.GONE : View.VISIBLE);
    ((BaseListPanelBinding) activity.binding).medalLayout.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
  }
}
