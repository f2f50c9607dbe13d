/*
 * Collects the children of a ViewGroup that start fully transparent and carry a tag, and sorts
 * them by the integer value of that tag. On show or hide it cancels any AnimatorSet held in
 * animatorSet, detaches its listeners and sets every collected view to alpha 1. The constructor
 * registers the helper on the owner's lifecycle, and ON_DESTROY cancels the set the same way.
 */
package com.miroria.wearkid.history.home.helper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.history.dynasty.animation.DynastyAnimationCallback;
import app.history.dynasty.state.DynastyVisibilityState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HistoryDynastyAlphaAnimateHelper implements LifecycleEventObserver, DynastyAnimationCallback {

    public DynastyVisibilityState listener;

    public final List<Animator> animators = new ArrayList<>();

    public AnimatorSet animatorSet;

    public final List<View> views;

    public HistoryDynastyAlphaAnimateHelper(LifecycleOwner owner, ViewGroup group) {
        final Lifecycle lifecycle = owner.getLifecycle();
        lifecycle.addObserver(this);
        final int count = group.getChildCount();
        views = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            final View view = group.getChildAt(i);
            // Only children that are non-null, exactly at alpha 0 and tagged are kept, so onHide
            // never touches the other children.
            if (view != null && view.getAlpha() == 0F && view.getTag() != null) {
                views.add(view);
            }
        }

        // Ascending by tag parsed as int, e.g. tags "3", "1", "2" give the order 1, 2, 3; a tag
        // whose string form isn't an integer makes parseInt throw NumberFormatException out of the
        // constructor.
        Collections.sort(views, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                final View v1 = (View) o1;
                final View v2 = (View) o2;
                final int i1 = Integer.parseInt(String.valueOf(v1.getTag()));
                final int i2 = Integer.parseInt(String.valueOf(v2.getTag()));
                return Integer.compare(i1, i2);
            }
        });
    }

    @Override
    public void onShow() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet.removeAllListeners();
        }
        // Delegating to onHide makes show and hide end in the same state: set cancelled, every
        // collected view at alpha 1.
        onHide();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_DESTROY:
                // Cancelling and dropping listeners on destroy stops the set calling back into
                // views of a finished owner.
                if (animatorSet != null) {
                    animatorSet.cancel();
                    animatorSet.removeAllListeners();
                }
                break;
        }
    }

    @Override
    public boolean isShowing() {
        return animatorSet != null && animatorSet.isRunning();
    }

    @Override
    public void onHide() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet.removeAllListeners();
        }
        for (View view : views) {
            view.setAlpha(1F);
        }
    }

    @Override
    public boolean isHidden() {
        // isStarted is already true during a start delay, while isShowing's isRunning is not, so a
        // delayed set reads as hidden but not showing.
        return animatorSet != null && animatorSet.isStarted();
    }
}
