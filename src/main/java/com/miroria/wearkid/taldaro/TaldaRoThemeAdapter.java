/*
 * Binds each LevelInfo row of a theme list: round progress text with a star, one dot per round, a
 * rounded cover image, status icons, a play or playing icon and random decoration images. convert
 * fills every view of a holder on each bind, and private helpers set the icons that depend on the
 * level status. onViewRecycled drops the pending cover load. Clicks on the round dots and the lock
 * icon go through ThemeAdapterCallback and ThemeItemClickListener, and the activity implements
 * ItemClickListener. updatePlayingItem flags the row whose linked album is playing and refreshes
 * just that row.
 */
package com.miroria.wearkid.taldaro;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.taldaro.view.GameThemeView;
import com.miroria.wearkid.taldaro.view.ItemImageView;
import com.miroria.wearkid.taldaro.view.LevelTextView;

import com.bumptech.glide.RequestBuilder;
import pl.droidsonroids.gif.GifDrawable;
import app.player.core.PlayerManager;
import app.taldaro.room.DrawableIds;
import app.image.ImageLoader;
import app.image.ImageLoaderApi;
import app.image.GlideRequestBuilder;
import app.image.RoundedCornerTransform;
import app.ranking.model.LevelInfo;
import app.util.CommonUtils;
import app.taldaro.room.ColorResources;
import app.taldaro.room.LayoutRes;
import app.taldaro.room.ResourceIds;
import app.taldaro.room.StringRes;
import app.taldaro.room.ThemeAdapterCallback;
import app.taldaro.room.ThemeItemClickListener;
import app.ui.theme.ThemeTimestamp;
import app.context.ContextUtils;

import java.util.ArrayList;
import java.util.Random;

public class TaldaRoThemeAdapter extends BaseQuickAdapter<LevelInfo, BaseViewHolder> {

    /**
     * The activity assigns an empty ThemeTimestamp here.
     */
    public ThemeTimestamp iListener;
    public ItemClickListener itemClickListener;
    /**
     * Created on first use and shared by both decoration pickers, so every row draws from one
     * generator.
     */
    public Random random;
    /**
     * Five drawables: getRandomBgId draws from indexes 0 to 3 and getBottomRightBgId from indexes
     * 2 to 4.
     */
    public int[] bgImageIds = new int[] { DrawableIds.super_scholar_theme_pot1, DrawableIds.super_scholar_theme_pot2,
            DrawableIds.super_scholar_theme_tree, DrawableIds.super_scholar_theme_volcano,
            DrawableIds.super_scholar_theme_book};


    public TaldaRoThemeAdapter() {
        super(LayoutRes.super_scholar_recycler_item_theme);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LevelInfo item) {
        // The layout position counts header views, so with the activity's one head view the first
        // level row is at position 1.
        int position = helper.getLayoutPosition();
        // 设置关卡和轮数
        LevelTextView itemLevelText = helper.getView(ResourceIds.item_level_text);
        // The text is formatted from the completed round count and the total round count.
        String text = String.format(ContextUtils.appContext.getString(StringRes.super_scholar_theme_round_tips), String.valueOf(item.getCompleteCount()), String.valueOf(item.getRound_count()));
        if (!TextUtils.isEmpty(text)) {
            // A text starting with "0" means no completed rounds and gets a gray star in one
            // default color; any other text gets the yellow star and two color spans.
            if (text.startsWith("0")) {
                itemLevelText.setDrawableLeft(DrawableIds.super_scholar_item_level_graystar);
                itemLevelText.setTextColor(ContextUtils.appContext.getResources()
                        .getColor(ColorResources.super_scholar_color_level_txt_default));
                itemLevelText.setText(text);
            } else {
                itemLevelText.setDrawableLeft(DrawableIds.super_scholar_item_level_yellowstar);
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                // Offsets follow the length of the completed count. setSpan throws if the text is
                // shorter than the count length plus 4 characters. Flags 17 and 18
                // are SPAN_INCLUSIVE_EXCLUSIVE and SPAN_INCLUSIVE_INCLUSIVE.
                int countLength = String.valueOf(item.getCompleteCount()).length();
                // Example: a completed count of 12 gives countLength 2, so [0,2) is yellow and
                // [3,6) is in the default color.
                builder.setSpan(new ForegroundColorSpan(ContextUtils.appContext.getResources()
                        .getColor(ColorResources.super_scholar_color_level_title_txt_yellow)), 0, countLength, 17);
                builder.setSpan(new ForegroundColorSpan(ContextUtils.appContext.getResources()
                        .getColor(ColorResources.super_scholar_color_level_txt_default)), countLength + 1, countLength + 4, 18);
                itemLevelText.setText(builder);
            }
        }
        // 设置轮数按钮的形态
        GameThemeView gameThemeView = helper.getView(ResourceIds.item_theme_game_round);
        boolean[] dotStates;
        // A level with no completed round and status 1 gets all dots empty without scanning the
        // lists.
        if (item.getCompleteCount() == 0 && 1 == item.getLevelCompleteStatus()) {
            //没做过任何轮次且状态为1时，轮次按钮全部为未完成
            gameThemeView.setDotStates(new boolean[item.getRound_count()]);
        } else {
            // Dot i is set when the id at index i of round_id_list appears in
            // complete_round_id_list; the array is sized by round_count. Example: rounds [a, b, c]
            // with completed [c] give [false, false, true].
            dotStates = new boolean[item.getRound_count()];
            ArrayList<String> round_id_list = item.getRound_id_list();
            ArrayList<String> complete_round_id_list = item.getComplete_round_id_list();
            for (int i = 0; i < round_id_list.size(); i++) {
                for (String round_id : complete_round_id_list) {
                    if (round_id_list.get(i).equals(round_id)) {
                        dotStates[i] = true;
                        break;
                    }
                }
            }
            gameThemeView.setDotStates(dotStates);
        }
        // A new callback on each bind ties the dot clicks to this row's item.
        gameThemeView.setItemClickListener(new ThemeAdapterCallback(this, item));
        // 加载书籍封面图
        ImageLoaderApi imageLoaderApi = ImageLoader.getInstance();
        Context context = mContext;
        String imgUrl = item.getImg_url();
        ImageView bookContentImg = helper.getView(ResourceIds.item_book_content);
        int radius = CommonUtils.dpToPx(7.0F);
        ImageLoader imageLoader = (ImageLoader) imageLoaderApi;
        // The cover loads with a placeholder, 7 dp rounded corners and the image loader's
        // transition.
        RequestBuilder request = Glide.with(context).asDrawable();
        request.load(imgUrl);
        ((GlideRequestBuilder) ((GlideRequestBuilder) request).placeholder(DrawableIds.img_loading_right_top)
                .transform(new RoundedCornerTransform(context, 1, radius, false)))
                .transition(imageLoader.transition).into(bookContentImg);
        // 设置head跟connect间隙
        View headArcView = helper.getView(ResourceIds.item_theme_head_arc);
        // The arc is hidden only on the first level row, just under the head view.
        if (position == 1) {
            headArcView.setVisibility(View.GONE);
        } else {
            headArcView.setVisibility(View.VISIBLE);
        }
        // 设置书籍状态提示图标
        ImageView bookTitleTipsImg = helper.getView(ResourceIds.item_book_title_img);
        ImageView bookImg = helper.getView(ResourceIds.item_book);
        // The level status chooses the book image and its tip icon.
        setBookTitleTips(bookTitleTipsImg, bookImg, item.getLevelCompleteStatus());
        ItemImageView bookLock = helper.getView(ResourceIds.item_book_lock);
        ImageView playingView = helper.getView(ResourceIds.item_theme_playing);
        // The level status and the row's playing flag choose the lock or play icon.
        setBookLockStatus(bookLock, playingView, item, item.getLevelCompleteStatus(), item.isPlaying());
        // New random decorations are picked on every bind, so a row that is bound again can show
        // different images.
        helper.setImageResource(ResourceIds.item_theme_book_right, getRandomBgId());
        helper.setImageResource(ResourceIds.item_theme_book_left, getRandomBgId());
        helper.setImageResource(ResourceIds.item_theme_game_left, getRandomBgId());
        helper.setImageResource(ResourceIds.item_theme_game_right, getRandomBgId());
        helper.setImageResource(ResourceIds.item_theme_bottom_right, getBottomRightBgId());
    }


    /**
     * 防止View不释放
     */
    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        // Glide.with fails for a destroyed activity, so the cover request is cleared only while
        // the view's activity is alive.
        ImageView imageView = holder.getView(ResourceIds.item_book_content);
        if(imageView != null && imageView.getContext() != null && ContextUtils.isActivityAlive(imageView.getContext())) {
            Glide.with(imageView).clear(imageView);
        }
    }

    private void setBookTitleTips(ImageView bookTitleTipsImg, ImageView bookImg, int levelCompleteStatus) {
        // Statuses 0 and 1 show the enter tip and 2 the pass tip; any other value only logs, so
        // the views keep whatever a recycled holder showed last.
        switch (levelCompleteStatus) {
            case 0:
            case 1:
                bookImg.setImageResource(DrawableIds.super_scholar_item_level_book_normat);
                bookTitleTipsImg.setImageResource(DrawableIds.super_scholar_item_level_comein_tips);
                bookTitleTipsImg.setVisibility(View.VISIBLE);
                break;
            case 2:
                bookImg.setImageResource(DrawableIds.super_scholar_item_level_book_normat);
                bookTitleTipsImg.setImageResource(DrawableIds.super_scholar_item_level_pass_tips);
                bookTitleTipsImg.setVisibility(View.VISIBLE);
                break;
            default:
                CommonUtils.logError("TaldaRoThemeAdapter", "setBookTitleTips default");
                break;
        }
    }

    private void setBookLockStatus(ItemImageView bookLock, ImageView playingView, LevelInfo item, int levelCompleteStatus, boolean isPlaying) {
        // Set before the switch, so the lock icon is clickable whatever the status.
        bookLock.setItemClickListener(new ThemeItemClickListener(this, item));
        switch (levelCompleteStatus) {
            case 0:
            case 1:
            case 2:
                // Playing rows show the playing background and a running, visible gif. Other rows
                // show the play icon, and the gif is stopped, rewound to its first frame with
                // seekTo(0) and hidden, so it starts from the beginning next time. Statuses above
                // 2 leave both views unchanged.
                if (isPlaying) {
                    bookLock.setImageResource(DrawableIds.super_scholar_playing_bg);
                    Drawable mDrawable = playingView.getDrawable();
                    if (mDrawable instanceof GifDrawable) {
                        GifDrawable mGifDrawable = (GifDrawable) mDrawable;
                        mGifDrawable.start();
                    }
                    playingView.setVisibility(View.VISIBLE);
                } else {
                    bookLock.setImageResource(DrawableIds.super_scholar_play);
                    Drawable mDrawable = playingView.getDrawable();
                    if (mDrawable instanceof GifDrawable) {
                        GifDrawable mGifDrawable = (GifDrawable) mDrawable;
                        mGifDrawable.stop();
                        mGifDrawable.seekTo(0);
                    }
                    playingView.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    private int getRandomBgId() {
        if (random == null) {
            random = new Random();
        }

        // nextInt(4) yields 0 to 3, so the first four drawables can appear here.
        return bgImageIds[random.nextInt(4)];
    }

    private int getBottomRightBgId() {
        if (random == null) {
            random = new Random();
        }

        // nextInt(3) + 2 yields 2 to 4: tree, volcano or book.
        return bgImageIds[random.nextInt(3) + 2];
    }

    /**
     * Implemented by TaldaRoThemeActivity. openLevelRoom gets a level and its position;
     * openAlbumPage gets an album id.
     */
    public interface ItemClickListener {
        void openLevelRoom(LevelInfo levelInfo, int position);

        boolean openAlbumPage(String id, int listPosition);
    }

    public void updatePlayingItem(Playable playable) {
        // Each missing piece logs and returns without touching any row.
        if (playable == null) {
            CommonUtils.logError("TaldaRoThemeAdapter", "try play album but playable is null");
            return;
        }
        if (playable.getAlbum() == null) {
            CommonUtils.logError("TaldaRoThemeAdapter", "try play album but album is null");
            return;
        }
        if (CommonUtils.isCollectionEmpty(getData())) {
            CommonUtils.logError("TaldaRoThemeAdapter", "try play album but list is empty");
            return;
        }

        int currentAlbumPosition = -1;
        String albumId = playable.getAlbum().getId();
        int size = mData.size();
        // The first row whose linked album id equals the playing album's id is used.
        for (int i = 0; i < size; i++) {
            if (getData().get(i).getLink_album_id().equals(albumId)) {
                currentAlbumPosition = i;
                break;
            }
        }

        if (currentAlbumPosition == -1) {
            CommonUtils.logError("TaldaRoThemeAdapter", "try play album but not found position");
            return;
        }

        // A missing player instance counts as not playing, so the matched row is flagged false.
        PlayerManager pm = PlayerManager.instance;
        boolean isPlaying = false;
        if (pm != null) {
            isPlaying = pm.isPlaying();
        }

        if (currentAlbumPosition <= mData.size() - 1) {
            LevelInfo levelInfo = getItem(currentAlbumPosition);
            if (levelInfo != null) {
                // Only the matched row's flag changes; other rows keep theirs, unlike the
                // activity's updatePlayingState, which resets every row.
                levelInfo.setPlaying(isPlaying);

                // notifyItemChanged takes a position that includes header views, so the header
                // count is added; with the one head view, data index 0 refreshes position 1.
                int refreshItem = getHeaderLayoutCount() + currentAlbumPosition;
                notifyItemChanged(refreshItem);
            }
        }
    }
}
