/*
 * Shows a dialog with the details of the medals in the medals list. With exactly one medal it
 * fills a single icon, name and description view; with more, it hands the list to a
 * MedalDetailsAdapter on the recycler view. show refuses to open when
 * CommonUtils.isCollectionEmpty reports the list empty, and the close image dismisses the dialog.
 */
package app.medal.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.R;
import com.miroria.wearkid.ui.medal.MedalDetailsAdapter;

import app.context.ContextUtils;
import app.dialog.BaseDialog;
import app.dialog2.GridSpacingItemDecoration;
import app.history.data.MedalGroup;
import app.image.ImageLoader;
import app.util.CommonUtils;

import java.util.List;

/** 徽章详情弹窗。 */
public class MedalDetailDialog extends BaseDialog {

    public RecyclerView recyclerView;
    public View singleMedalView;
    public ImageView medalIcon;
    public TextView medalName;
    public TextView medalDescription;
    /**
     * Must be assigned before initViews runs, because initViews reads its size to choose between
     * the single view and the list.
     */
    public List<MedalGroup.Medal> medals;

    public MedalDetailDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        recyclerView = findViewById(R.id.recycler_view);
        singleMedalView = findViewById(R.id.medal);
        medalIcon = findViewById(R.id.iv_medal_icon);
        medalName = findViewById(R.id.tv_medal_name);
        medalDescription = findViewById(R.id.tv_medal_description);
        ImageView imageClose = findViewById(R.id.image_close);
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Exactly one of the two views is visible; e.g. three medals hide the single view and show
        // the list.
        singleMedalView.setVisibility(medals.size() == 1 ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(medals.size() == 1 ? View.GONE : View.VISIBLE);

        // 横屏时样式与竖屏不同
        if (ContextUtils.isLandscape()) {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(
                    CommonUtils.dpToPx(10), CommonUtils.dpToPx(10)));
            // 格子间隔 10dp
            if (CommonUtils.isNarrowScreen()) {
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            }
        }

        if (medals.size() == 1) {
            MedalGroup.Medal medal = medals.get(0);
            // A null first entry leaves the single view as the layout defines it.
            if (medal != null) {
                ((ImageLoader) ImageLoader.getInstance()).loadImage(getContext(), medal.getImg_url(),
                        R.drawable.default_cover_small, medalIcon);
                medalName.setText(medal.getName());
                medalDescription.setText(medal.getDescription());
            }
        } else {
            BaseQuickAdapter<MedalGroup.Medal, BaseViewHolder> adapter = new MedalDetailsAdapter();
            // Binding before setNewData attaches the adapter to this recycler view, so the data is
            // shown there.
            adapter.bindToRecyclerView(recyclerView);
            adapter.setNewData(medals);
        }
    }

    @Override
    public void show() {
        // 数据为空不显示
        if (CommonUtils.isCollectionEmpty(medals)) {
            return;
        }
        super.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_medal_details;
    }
}
