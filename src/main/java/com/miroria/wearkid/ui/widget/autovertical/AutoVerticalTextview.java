/*
 * Cycles a TextSwitcher through a list of items, showing each title for STILL_TIME milliseconds
 * and sliding it up when it changes. A TextSwitchHandler drives the loop: message 0 advances to
 * the next item and posts itself again after the delay, and message 1 drops every pending message,
 * which ends the loop. The loop starts when the view is attached or its LifecycleOwner context
 * reaches ON_START, and stops on detach or ON_STOP. On each advance with an item-select listener
 * set, the handler also sends a trace event, stores the shown position in the banner entity and
 * writes the item's tag onto the listener's holder.
 */
package com.miroria.wearkid.ui.widget.autovertical;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.util.trace.TraceEvent;
import app.home.banner.binding.VerticalTextClickListener;
import app.home.banner.model.MultiBannerEntity;
import app.dialog2.list.DialogItem;
import app.util.CommonUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 文字垂直滚动切换
 */
public class AutoVerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory, LifecycleEventObserver  {
    public interface ItemSelectListener {
    }

    public interface OnItemClickListener {
    }

    /**
     * Static, so setTextStillTime changes the delay for every instance, and a new value takes
     * effect from the next scheduled tick.
     */
    public static long STILL_TIME = 3000;

    public static class TextSwitchHandler extends Handler {
        /**
         * Held weakly so queued messages do not keep the view alive on their own.
         */
        public WeakReference<AutoVerticalTextview> textViewRef;

        public TextSwitchHandler(AutoVerticalTextview textView) {
            textViewRef = new WeakReference<>(textView);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // This also removes the queued message 0, so the next advance is never posted
                    // and the loop stays stopped until startScroll runs again.
                    removeCallbacksAndMessages(null);
                    break;
                case 0:
                    AutoVerticalTextview textView = textViewRef.get();
                    // With an empty list nothing changes on screen, but the message is still
                    // rescheduled below, so items given later through setTextList appear without a
                    // restart.
                    if (textView.textList.size() > 0) {
                        // currentIndex starts at -1, so the first tick shows item 0; the modulo
                        // wraps it, e.g. with 3 items and currentIndex 4 the title of item 1 is
                        // shown.
                        int index = ++textView.currentIndex;
                        textView.setText(textView.textList.get(index % (textView.textList.size())).getTitle());
                        if (textView.itemSelectListener != null) {
                            // The same wrapped position indexes the listener's banner list, so
                            // titles and banners are matched by their order.
                            int position = textView.currentIndex % (textView.textList.size());
                            // the select listener is handled as a VerticalTextClickListener
                            VerticalTextClickListener listener = (VerticalTextClickListener) textView.itemSelectListener;
                            // Both entities must be present and the position must exist in
                            // listener.entity.banners; otherwise no trace event is sent and
                            // nothing is updated.
                            if (listener.presenter.entity != null && listener.entity != null
                                    && position < listener.entity.banners.size()) {
                                MultiBannerEntity.TitleEntity item = listener.entity.banners.get(position);
                                TraceEvent.TraceEventBuilder builder = CommonUtils.newEventBuilder(58842);
                                int linkType = item.source.link_type;
                                // link_type values 2, 4, 24 and 42 map to named item types; any
                                // other value is sent as an empty string.
                                builder.addParam("itemType",
                                        linkType == 2 ? "album"
                                        : linkType == 4 ? "subject"
                                        : linkType == 24 ? "activity" : linkType == 42 ? "login" : "");
                                builder.addParam("itemVal", item.source.title).build().send();
                                MultiBannerEntity banner = listener.presenter.entity;
                                // The selection is checked again against the presenter's banner
                                // list, which may differ from listener.entity; a position outside
                                // it falls back to 0.
                                if (position >= 0 && !CommonUtils.isCollectionEmpty(banner.banners) && position < banner.banners.size()) {
                                    banner.selectedIndex = position;
                                } else {
                                    banner.selectedIndex = 0;
                                }
                                String tag = item.source.tag;
                                // An empty or null tag is replaced by a fixed default label.
                                listener.holder.setText(2131296748, TextUtils.isEmpty(tag) ? "\u70ed\u95e8" : tag);
                            }
                        }
                    }
                    sendEmptyMessageDelayed(0, STILL_TIME);
                    break;
            }
        }
    }

    public Context context;
    /**
     * textSize, padding and textColor are read by makeView, which runs when the factory is
     * installed in the constructor, so changing them later does not restyle the two existing
     * children.
     */
    public float textSize = 24f;
    public int padding = 0;
    public int textColor = Color.WHITE;
    public final List<DialogItem> textList;
    public int currentIndex = -1;
    public TextSwitchHandler handler;
    public OnItemClickListener onItemClickListener;
    public ItemSelectListener itemSelectListener;

    public AutoVerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must be set before setAnimTime below, because installing the factory calls makeView,
        // which builds TextViews from this context.
        this.context = context;
        textList = new ArrayList<>();
        handler = new TextSwitchHandler(this);
        setAnimTime(400);
        // Registering lets ON_START and ON_STOP start and stop the loop; for other contexts only
        // attach and detach do so.
        boolean isLifecycleOwner = context instanceof LifecycleOwner;
        if (isLifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
    }

    public void startScroll() {
        // Clearing first keeps a single loop running when attach and ON_START both call this; the
        // first advance happens at once rather than after STILL_TIME.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            startScroll();

        } else if (event == Lifecycle.Event.ON_STOP) {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public View makeView() {
        TextView t = new TextView(context);
        t.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        t.setMaxLines(1);
        t.setEllipsize(TextUtils.TruncateAt.END);
        // The same padding value is applied to all four sides.
        t.setPadding(padding, padding, padding, padding);
        t.setTextColor(textColor);
        t.setTextSize(textSize);
        t.setClickable(false);
        return t;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        CommonUtils.logError("AutoVerticalTextview", "onAttachedToWindow");
        startScroll();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CommonUtils.logError("AutoVerticalTextview", "onDetachedFromWindow");
        handler.sendEmptyMessage(1);
    }

    /**
     * This also installs the factory, which adds the switcher's two children. A ViewSwitcher holds
     * at most two, so the factory is installed only while the switcher has no children.
     */
    public void setAnimTime(long animDuration) {
        if (getChildCount() == 0) {
            setFactory(this);
        }
        // The incoming text slides up from 80 pixels below while the outgoing text moves 80 pixels
        // up, both at constant speed, which gives the vertical scroll.
        Animation in = new TranslateAnimation(0.0f, 0, 80f, 0.0f);
        in.setDuration(animDuration);
        in.setInterpolator(new LinearInterpolator());
        Animation out = new TranslateAnimation(0, 0, 0.0f, -80f);
        out.setDuration(animDuration);
        out.setInterpolator(new LinearInterpolator());
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setItemSelectListener(ItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    public void setTextList(List<? extends DialogItem> titles) {
        // Copies the titles into the owned list and resets currentIndex to -1 so the next tick
        // shows the first item; it neither restarts nor reschedules the handler.
        textList.clear();
        textList.addAll(titles);
        currentIndex = -1;
    }

    public void setTextStillTime(long time) {
        STILL_TIME = time;
    }

}
