/*
 * Shows an album's episodes as a grid of range buttons, 20 episodes per button, and is opened for
 * a result with request code 108 through start(). onFirstStart() reads the episode count, page
 * count and selected page from the launch intent, builds the range labels, and posts an
 * AlbumPageSelectTask with them to the grid. initPageViews() fills the grid with one sized,
 * clickable TextView per label, each tagged with its label. updateSelection() later marks as
 * selected the child whose tag equals a given value.
 */
package com.miroria.wearkid.ui.play.albumlist;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.R;

import app.databinding.BaseViewModel;
import app.context.ContextUtils;
import app.databinding2.AbstractGridBinding;
import app.play.album.list.AlbumPageClickListener;
import app.play.album.list.AlbumPageSelectTask;
import app.play.album.list.AlbumSelectionViewModel;
import app.util.CommonUtils;

import java.util.ArrayList;

public class AlbumSelectionActivity extends BaseMVVMActivity {

    /**
     * Intent extra keys; start() writes them and onFirstStart() reads them, so both must use these
     * same constants.
     */
    private static final String KEY_COUNT = "key_count";
    private static final String KEY_TOTAL_PAGE = "key_total_page";
    private static final String KEY_SELECT_PAGE = "key_select_page";

    /**
     * Two columns in portrait; onFirstStart() sets it to four in landscape. initPageViews()
     * divides the grid width by this value.
     */
    public int columnCount = 2;

    public static void start(Activity context, int count, int totalPage, int selectPage) {
        Intent intent = new Intent(context, AlbumSelectionActivity.class);
        intent.putExtra(KEY_COUNT, count);
        intent.putExtra(KEY_TOTAL_PAGE, totalPage);
        intent.putExtra(KEY_SELECT_PAGE, selectPage);
        context.startActivityForResult(intent, 108);
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(AlbumSelectionViewModel.class);
    }

    @Override
    public void onFirstStart() {
        if (ContextUtils.isLandscape()) {
            columnCount = 4;
            ((AbstractGridBinding) binding).gridLayout.setColumnCount(columnCount);
        }

        int count = this.getIntent().getIntExtra(KEY_COUNT, 0);
        int totalPage = this.getIntent().getIntExtra(KEY_TOTAL_PAGE, 0);
        // This is -1 when the caller passed no selection, and it is handed on unchanged to
        // AlbumPageSelectTask.
        int selectPage = this.getIntent().getIntExtra(KEY_SELECT_PAGE, -1);
        // With no episodes or no pages there is nothing to list, so the screen closes without
        // building any buttons.
        if (count <= 0 || totalPage <= 0) {
            finish();
            return;
        }
        ((AbstractGridBinding) binding).titleText.setText("共" + count + "集");

        ArrayList<String> list = new ArrayList<>();
        // totalPage comes from the caller and sets the number of full ranges. When count is not a
        // multiple of 20, the last page is partial and is built separately below. Example: count
        // 45 with totalPage 3 gives last 5, the full labels 1~20 and 21~40, then 41~45. Count 41
        // ends in the single-number label 41. Count 40 with totalPage 2 gives only 1~20 and 21~40.
        int last = count % 20;
        if (last != 0) {
            totalPage--;
        }
        for (int i = 1; i <= totalPage; i++) {
            list.add(String.valueOf((i - 1) * 20 + 1) + "~" + String.valueOf(i * 20));
        }
        if (last == 1) {
            list.add(String.valueOf(count));
        } else if (last > 1) {
            list.add(String.valueOf(totalPage * 20 + 1) + "~" + String.valueOf(count));
        }

        ((AbstractGridBinding) binding).gridLayout.post(new AlbumPageSelectTask(this, list, selectPage));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_album_selection;
    }

    /**
     * 初始化选集页面的按钮
     *
     * @param pageList 分页
     */
    public static void initPageViews(AlbumSelectionActivity activity, ArrayList<String> pageList) {
        GridLayout gridLayout = ((AbstractGridBinding) activity.binding).gridLayout;
        // Clears earlier buttons so that a repeated call does not add duplicates.
        gridLayout.removeAllViews();
        for (int i = 0; i < pageList.size(); i++) {
            String text = pageList.get(i);
            TextView tv = (TextView) activity.getLayoutInflater().inflate(R.layout.item_album_page_view, null);

            GridLayout.LayoutParams gl = new GridLayout.LayoutParams();
            // Each item has 6dp left and right margins, which is 12dp per column, and 16dp more is
            // taken off overall; the rest is split evenly. Example at density 1 with a 400px grid
            // and 2 columns: (400 - 16 - 24) / 2 = 180px per button. getWidth() is 0 until the
            // grid has been laid out.
            int itemWidth = (gridLayout.getWidth()
                    - CommonUtils.dpToPx(16) - CommonUtils.dpToPx(activity.columnCount * 12)) / activity.columnCount;
            gl.width = itemWidth;
            gl.height = CommonUtils.dpToPx(60);
            gl.leftMargin = CommonUtils.dpToPx(6);
            gl.rightMargin = CommonUtils.dpToPx(6);
            gl.topMargin = CommonUtils.dpToPx(6);
            gl.bottomMargin = CommonUtils.dpToPx(6);
            gridLayout.addView(tv, gl);

            // The listener gets the whole label list along with its own view.
            AlbumPageClickListener listener = new AlbumPageClickListener(activity, tv, pageList);
            tv.setOnClickListener(listener);

            // The tag is the label text, which is what updateSelection() compares against.
            tv.setTag(text);
            tv.setText(text);
        }
    }

    public static void updateSelection(AlbumSelectionActivity activity,
            GridLayout gridLayout, Object selectTag) {
        int count = gridLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = gridLayout.getChildAt(i);
            if (view == null || view.getTag() == null) {
                continue;
            }
            // Children whose tag equals selectTag become selected and all other tagged children
            // are cleared. Null or untagged children are skipped.
            view.setSelected(view.getTag().equals(selectTag));
        }
    }

    /**
     * Static accessor that returns the activity's binding field.
     */
    public static ViewDataBinding bindingOf(AlbumSelectionActivity activity) {
        return activity.binding;
    }
}
