/*
 * Binds each ranked user row of a list: a badge or number for the rank, an optional level label,
 * the avatar, the nickname, the formatted score and a like icon. The signed-in user's sex is read
 * once when the adapter is built and picks the avatar placeholder for every row. Taps on the six
 * child views are registered per row, so the host receives them as item child clicks rather than
 * as whole-row clicks.
 */
package com.miroria.wearkid.ui.rank.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.R;
import com.miroria.wearkid.ui.widget.DrawableTextView;

import app.playback.UserManager;
import app.history.data.RankPage;
import app.image.ImageLoaderApi;
import app.image.ImageLoader;
import app.util.CommonUtils;

import java.text.MessageFormat;

public class NewRankListAdapter extends BaseQuickAdapter<RankPage.UserRank, BaseViewHolder> {

    /**
     * Read once in the constructor from the signed-in user's info, so a later change is not seen
     * until a new adapter is built.
     */
    public int userSex;

    public NewRankListAdapter() {
        super(R.layout.item_rank_user);
        userSex = UserManager.getInstance().getUserInfo().sex;
    }

    @Override
    public void convert(BaseViewHolder helper, RankPage.UserRank item) {
        DrawableTextView rankText = helper.getView(R.id.rankText);
        // Cleared first because a recycled holder may still carry the number of an earlier row;
        // ranks 1 to 3 then show only a drawable and no text.
        rankText.setText("");
        if (item.getRank() == 1) {
            rankText.setDrawableLeft(ContextCompat.getDrawable(mContext, R.drawable.bg_rank_9_oval));
        } else if (item.getRank() == 2) {
            rankText.setDrawableLeft(ContextCompat.getDrawable(mContext, R.drawable.bg_rank_19_oval));
        } else if (item.getRank() == 3) {
            rankText.setDrawableLeft(ContextCompat.getDrawable(mContext, R.drawable.bg_rank_29_oval));
        } else {
            // The drawable is removed so a holder recycled from a top-three row loses its badge;
            // rank 7, for example, shows the plain text "7".
            rankText.setDrawableLeft(null);
            rankText.setText(String.valueOf(item.getRank()));
        }

        // A negative level hides the label; zero and above fill the number into the level_number
        // pattern.
        if (item.getLevel() < 0) {
            helper.setVisible(R.id.levelText, false);
        } else {
            helper.setVisible(R.id.levelText, true);
            String level = MessageFormat.format(mContext.getString(R.string.level_number), item.getLevel());
            helper.setText(R.id.levelText, level);
        }

        ImageLoaderApi loader = ImageLoader.getInstance();
        ((ImageLoader) loader).loadImage(mContext, item.getLogo_pic(), ImageLoader.getPlaceholderRes(userSex),
                helper.getView(R.id.headerImg));

        helper.setText(R.id.nameText, item.getNick_name());

        helper.setText(R.id.integralText, CommonUtils.formatCount(item.getExp()));

        // A negative user id hides the like icon entirely; otherwise the icon switches between two
        // drawables by whether this user already liked the row.
        if (item.getUser_id() < 0) {
            helper.setVisible(R.id.likeImg, false);
        } else {
            helper.setVisible(R.id.likeImg, true);
            if (item.isHas_like()) {
                helper.setImageResource(R.id.likeImg, R.drawable.icon_like_33);
            } else {
                helper.setImageResource(R.id.likeImg, R.drawable.icon_like_32);
            }
        }
        // Registered on every bind, so each recycled holder keeps listeners for all six views.
        helper.addOnClickListener(R.id.headerImg,
                R.id.rankText,
                R.id.levelText,
                R.id.nameText,
                R.id.integralText,
                R.id.likeImg);
    }
}
