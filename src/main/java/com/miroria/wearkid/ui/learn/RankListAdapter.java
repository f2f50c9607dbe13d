/*
 * Binds one ranking user per row: a rank badge or number, an avatar loaded through ImageLoader
 * with a placeholder chosen from the signed-in user's sex, the nickname, and a bottom count that
 * depends on rankType. Avatar requests are cleared when rows are recycled.
 */
package com.miroria.wearkid.ui.learn;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.R;

import app.image.ImageLoader;
import app.model.ranking.RankingPage;
import app.context.ContextUtils;
import app.playback.UserManager;
import app.util.CommonUtils;

/**
 * 排行榜列表 adapter {@link com.chad.library.adapter.base.BaseQuickAdapter}
 */
public class RankListAdapter extends BaseQuickAdapter {

    // 1: victory count, 2: lesson count
    public final int rankType;
    /**
     * Read once at construction, so a later change to the user's sex does not change this
     * adapter's placeholders.
     */
    public final int userSex = UserManager.getInstance().getUserInfo().sex;

    public RankListAdapter(int layoutResId) {
        super(layoutResId);
        // Only that one layout id yields type 1; every other layout id falls to type 2.
        this.rankType = layoutResId == 2131493063 ? 1 : 2;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {

        // A rank that is a valid level shows the level icon and hides the rank text; any other
        // rank shows the number instead, so exactly one of the two views is visible.
        RankingPage.RankingUser user = (RankingPage.RankingUser) item;
        // rank
        helper.setVisible(R.id.level, CommonUtils.isValidLevel(user.getRank()))
                .setVisible(R.id.rank, !CommonUtils.isValidLevel(user.getRank()))
                .setImageResource(R.id.level, CommonUtils.getLevelIconRes(user.getRank()))
                .setText(R.id.rank, String.valueOf(user.getRank()));
        // avatar
        ((ImageLoader) ImageLoader.getInstance()).loadImage(mContext, user.getLogo_pic(),
                ImageLoader.getPlaceholderRes(userSex), (ImageView) helper.getView(R.id.avatar));
        // name
        helper.setText(R.id.name, user.getNick_name());
        if (rankType == 1) {
            helper.setText(R.id.tv_bottom, String.valueOf(user.getVictory_count()));
        } else if (rankType == 2) {
            helper.setText(R.id.tv_bottom, String.valueOf(user.getLesson_count()));
        }

        helper.addOnClickListener(R.id.btn);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ImageView view = (ImageView) ((BaseViewHolder) holder).getView(R.id.avatar);
        // Glide refuses loads against a destroyed activity, so the clear is skipped unless the
        // view's activity is still alive.
        if (view != null && view.getContext() != null
                && ContextUtils.isActivityAlive(view.getContext())) {
            Glide.with(view).clear(view);
        }
    }

}
