/*
 * Shows the list of dynasties, optionally behind an intro animation that plays at most once a day.
 * onCreate observes the view model's dynasty data, routes chapter-victory broadcasts and (when
 * logged out) login changes to handler objects, then starts loading. onFirstStart either hides
 * every intro callback at once or wires tap and animation-end handlers, and then configures the
 * RecyclerView. updateListVisibility, reached directly or through onAnimationFinished, reveals the
 * list only once the adapter holds items; otherwise it shows the loading view. onDestroy stops the
 * adapter's shake animators.
 */
package com.miroria.wearkid.history.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.history.chapter.receiver.HistoryChapterVictoryReceiver;
import com.miroria.wearkid.history.home.helper.HistoryDynastyAlphaAnimateHelper;
import com.miroria.wearkid.utils.trace.TraceConst;

import app.databinding.BaseViewModel;
import app.playback.UserManager;
import app.util.CommonUtils;
import app.model.challenge.ChapterProgress;
import app.res.drawable.AppStrings;
import core.kids.main.history.ColorIds;
import app.res.drawable.HistoryLayoutIds;
import app.history.binding.HistoryDynastyBinding;
import core.kids.main.history.home.ChapterVictoryHandler;
import core.kids.main.history.home.DynastyAnimController;
import core.kids.main.history.home.DynastyBackgroundEndListener;
import core.kids.main.history.home.DynastyClickListener;
import core.kids.main.history.home.DynastyItemClickListener;
import core.kids.main.history.home.DynastyItemDecoration;
import core.kids.main.history.home.DynastyListObserver;
import core.kids.main.history.home.DynastyLoginObserver;
import core.kids.main.history.home.DynastyScrollListener;
import core.kids.main.history.home.HistoryDynastyViewModel;
import app.history.dynasty.animation.DynastyAnimationCallback;
import app.history.dynasty.animation.DynastyCallbackRegistry;
import app.ui.spinner.SpinnerAnimator;
import app.context.SpUtils;
import app.context.TimeUtils;
import app.util.trace.TraceParams;

import java.util.List;

public class HistoryDynastyActivity extends BaseMVVMActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, HistoryDynastyActivity.class);
        context.startActivity(intent);
    }

    /**
     * Static accessor for the inherited binding; callers must cast it to HistoryDynastyBinding to
     * reach the views.
     */
    public static ViewDataBinding getBinding(HistoryDynastyActivity activity) {
        return activity.binding;
    }

    /** The intro has ended: the list shows once its data is there. */
    public static void onAnimationFinished(HistoryDynastyActivity activity) {
        activity.updateListVisibility();
    }

    /**
     * Created together with the activity, so it already exists when onFirstStart binds it to the
     * list and when onDestroy stops its animators.
     */
    public final HistoryDynastyAdapter adapter = new HistoryDynastyAdapter();
    public HistoryDynastyAlphaAnimateHelper alphaAnimateHelper;
    /**
     * Holds the title text, the background and the alpha helper as intro callbacks; when the intro
     * is skipped, each of them receives onHide.
     */
    public DynastyCallbackRegistry animators;

    @Override
    public List<TraceParams> getTraceItems() {
        return TraceConst.PageMateId.PAGE_HISTORY_DYNASTY.toTracePageList();
    }

    @Override
    public BaseViewModel createViewModel() {
        // Obtained through ViewModelProvider with this activity as owner, so the same instance
        // survives configuration changes.
        return new ViewModelProvider(this).get(HistoryDynastyViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return HistoryLayoutIds.activity_history_dynasty;
    }

    @Override
    public void onFirstStart() {
        // The helper wraps the root layout; its views are hidden later, in
        // showListAndScrollToSelected.
        alphaAnimateHelper = new HistoryDynastyAlphaAnimateHelper(this, ((HistoryDynastyBinding) binding).rootLayout);

        animators = new DynastyCallbackRegistry();
        animators.callbacks.add(((HistoryDynastyBinding) binding).titleText);
        animators.callbacks.add(((HistoryDynastyBinding) binding).background);
        animators.callbacks.add(alphaAnimateHelper);

        // Skip the intro animation when it has already been played today.
        boolean isAnimPlayToday = TimeUtils.isToday(
                SpUtils.getDefault().preferences.getLong("last_start_anim_play_time", 0L));
        if (isAnimPlayToday) {
            for (DynastyAnimationCallback callback : animators.callbacks) {
                callback.onHide();
            }
            // Called directly because no intro will end to reach onAnimationFinished; with an
            // empty adapter this only shows the loading view.
            updateListVisibility();
        } else {
            ((HistoryDynastyBinding) binding).rootLayout.setOnClickListener(new DynastyClickListener(this));
            ((HistoryDynastyBinding) binding).background.setOnBackgroundAnimPlayEndListener(new DynastyBackgroundEndListener(this));
            // On the intro path, root taps, the background's play-end event and the alpha helper's
            // listener are each routed to a handler object holding this activity.
            alphaAnimateHelper.listener = new DynastyAnimController(this);
        }


        ((HistoryDynastyBinding) binding).contentText.setText(getString(AppStrings.history_dynasty_start_content));
        ((HistoryDynastyBinding) binding).contentText.setTextColor(ContextCompat.getColor(this, ColorIds.color_874204));
        ((HistoryDynastyBinding) binding).contentText.setTextSize(CommonUtils.dpToPx(34.0F));

        ((HistoryDynastyBinding) binding).dynastyList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ((HistoryDynastyBinding) binding).dynastyList.addItemDecoration(new DynastyItemDecoration());

        // Turning off change animations stops the default cross-fade when an item is rebound after
        // a change, such as a new selection.
        RecyclerView.ItemAnimator animator = ((HistoryDynastyBinding) binding).dynastyList.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        ((HistoryDynastyBinding) binding).dynastyList.addOnScrollListener(new DynastyScrollListener(this));
        adapter.bindToRecyclerView(((HistoryDynastyBinding) binding).dynastyList);
        adapter.setOnItemClickListener(new DynastyItemClickListener(this));

        ((HistoryDynastyBinding) binding).backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Hides the intro views and the loading view, shows the list, then scrolls to the dynasty
     * whose id was last saved. For example, with a saved id of 7 and item ids 3, 7 and 9, the loop
     * stops at position 1. If no id matches, scrollPosition stays -1 and the list is not scrolled.
     */
    public final void showListAndScrollToSelected() {
        for (View view : alphaAnimateHelper.views) {
            view.setVisibility(View.GONE);
        }
        ((HistoryDynastyBinding) binding).loadingView.setVisibility(View.GONE);
        ((HistoryDynastyBinding) binding).dynastyList.setVisibility(View.VISIBLE);

        long lastSelectDynastyId = SpUtils.getDefault().preferences.getLong("last_select_history_dynasty_id", -1L);
        int scrollPosition = -1;
        int itemCount = adapter.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            // Assumes every adapter item is a ChapterProgress; null items are skipped.
            ChapterProgress item = (ChapterProgress) adapter.getItem(i);
            if (item != null && item.getId() == lastSelectDynastyId) {
                scrollPosition = i;
                break;
            }
        }
        if (scrollPosition >= 0) {
            ((HistoryDynastyBinding) binding).dynastyList.scrollToPosition(scrollPosition);
        }
    }

    /**
     * Only a non-empty adapter reveals the list. With no items it just shows the loading view, and
     * the list stays hidden until a later call finds data.
     */
    public final void updateListVisibility() {
        boolean hasData = adapter.getItemCount() > 0;
        if (hasData) {
            showListAndScrollToSelected();
        } else {
            ((HistoryDynastyBinding) binding).loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((HistoryDynastyViewModel) viewModel).dynastyLiveData.observe(this,
                new DynastyListObserver(this, ((HistoryDynastyBinding) binding).loadingView));

        // The receiver is given this activity as its lifecycle owner and is not kept in a field;
        // victories go to a ChapterVictoryHandler holding the activity.
        HistoryChapterVictoryReceiver victoryReceiver = new HistoryChapterVictoryReceiver(this);
        victoryReceiver.listener = new ChapterVictoryHandler(this);

        // The login live data is observed only when no user is logged in, and the observation is
        // bound to this activity's lifecycle.
        if (!UserManager.getInstance().isLoggedIn()) {
            if (!UserManager.getInstance().isLoggedIn()) {
                UserManager.mergeLoginLiveData
                        .observe(this, new DynastyLoginObserver(this));
            }
        }

        ((HistoryDynastyViewModel) viewModel).loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops every shake animator and empties the map, so the views it was keyed on are no
        // longer held once the activity is gone.
        for (SpinnerAnimator animator : adapter.animators.values()) {
            animator.stop();
        }
        adapter.animators.clear();
    }

    public final void noop() {}

}
