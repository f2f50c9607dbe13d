/*
 * Base for learning entrance screens: subclasses supply startAnswering to begin a round. Two
 * shared dialog slots, tipDialog and chanceDialog, are dismissed when the screen is destroyed so
 * neither outlives it.
 */
package com.miroria.wearkid.ui.learn;

import androidx.databinding.ViewDataBinding;

import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;

import app.databinding.BaseViewModel;
import app.dialog.NoteExchangeDialog;

/**
 * 学习入口的基类
 */
public abstract class BaseEntranceActivity<T extends ViewDataBinding, VM extends BaseViewModel>
        extends BaseCommRecycleListActivity<T, VM> {

    public NoteExchangeDialog tipDialog;
    public NoteExchangeDialog chanceDialog;

    public static String logTag(BaseEntranceActivity activity) {
        return activity.pageName;
    }

    /**
     * 启动答题(由子类定义具体场景)
     */
    public abstract void startAnswering();

    @Override
    public void onDestroy() {
        // The dialogs are dismissed before super.onDestroy, while the activity window still
        // exists.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (chanceDialog != null) {
            chanceDialog.dismiss();
        }
        super.onDestroy();
    }
}
