/*
 * A RecyclerView that only forwards the two-argument inflation constructor and adds no behaviour
 * of its own.
 */
package com.miroria.wearkid.history.home.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

public class HistoryDynastyRecyclerView extends RecyclerView {

    static {
        CommonUtils.dpToPx(10F);
    }

    public HistoryDynastyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
