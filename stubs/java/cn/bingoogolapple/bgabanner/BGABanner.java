package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for BGABanner (cn.bingoogolapple:bga-banner, not served): a pager of item views that
 * the adapter fills from the models, reports item clicks to the delegate and, when auto play is
 * on and there is more than one page, turns to the next page every few seconds.
 */
public class BGABanner extends RelativeLayout {

    private static final long AUTO_PLAY_INTERVAL = 3000L;

    /** Fills one item view from its model. */
    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    /** Told of a tap on an item view. */
    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }

    /** The item views, one per model. */
    public List<View> mViews;

    /** With auto play and fewer than three item views, the pages shown instead: the item views and copies. */
    public List<View> mHackyViews;

    public boolean mAutoPlayAble = true;

    private final ViewPager mViewPager;

    private final List<View> mPages = new ArrayList<>();

    private List<?> mModels = new ArrayList<>();

    private Adapter mAdapter;

    private Delegate mDelegate;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (mPages.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mPages.size());
                postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = mPages.get(position);
                if (page.getParent() != null) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                container.addView(page);
                return page;
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        mAutoPlayAble = autoPlayAble;
        if (!autoPlayAble) {
            removeCallbacks(mAutoPlayTask);
        }
    }

    /** Shows the views filled from the models; the tips (captions) are not shown. */
    @SuppressWarnings("unchecked")
    public void setData(List<View> views, List<? extends Object> models, List<String> tips) {
        mViews = views == null ? new ArrayList<View>() : views;
        mModels = models == null ? new ArrayList<>() : models;
        mPages.clear();
        mPages.addAll(mAutoPlayAble && mHackyViews != null ? mHackyViews : mViews);
        for (int i = 0; i < mPages.size(); i++) {
            final View page = mPages.get(i);
            final int position = mModels.isEmpty() ? 0 : i % mModels.size();
            final Object model = mModels.isEmpty() ? null : mModels.get(position);
            if (mAdapter != null) {
                mAdapter.fillBannerItem(this, page, model, position);
            }
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelegate != null) {
                        mDelegate.onBannerItemClick(BGABanner.this, page, model, position);
                    }
                }
            });
        }
        mViewPager.getAdapter().notifyDataSetChanged();
        mViewPager.setCurrentItem(0, false);
        removeCallbacks(mAutoPlayTask);
        if (mAutoPlayAble && mPages.size() > 1) {
            postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAutoPlayTask);
        super.onDetachedFromWindow();
    }
}
