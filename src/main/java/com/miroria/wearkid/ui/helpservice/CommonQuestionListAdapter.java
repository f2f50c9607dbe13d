/*
 * Adapter that binds each HelpService.Data item's title into the question_title view of
 * item_common_question. It sets no click listener, so taps are handled by the code that attaches
 * it.
 */
package com.miroria.wearkid.ui.helpservice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.helpservice.HelpService;

/**
 * The common questions of the help page, one title a row.
 */
public class CommonQuestionListAdapter extends BaseQuickAdapter<HelpService.Data, BaseViewHolder> {

    public CommonQuestionListAdapter() {
        super(R.layout.item_common_question);
    }

    @Override
    public void convert(BaseViewHolder helper, HelpService.Data item) {
        helper.setText(R.id.question_title, item.getTitle());
    }
}
