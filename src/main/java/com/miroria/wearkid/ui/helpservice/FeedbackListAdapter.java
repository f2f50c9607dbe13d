/*
 * Binds each ReplyItem row with its description as title and its creation time.
 */
package com.miroria.wearkid.ui.helpservice;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.R;
import com.miroria.wearkid.core.http.api.entity.helpservice.ReplyList;

public class FeedbackListAdapter extends BaseQuickAdapter<ReplyList.Data.ReplyItem, BaseViewHolder> {

    public FeedbackListAdapter() {
        super(2131493049);
    }

    @Override
    public void convert(BaseViewHolder helper, ReplyList.Data.ReplyItem replyItem) {
        helper.setText(R.id.ara_title, replyItem.getQuestionDesc());
        helper.setText(R.id.tv_time, replyItem.getCreateTime());
        // getStatus() is boxed, so the null check comes before the comparison; null and any value
        // other than 1 hide the status label.
        if (replyItem.getStatus() != null && replyItem.getStatus() == 1) {
            helper.getView(R.id.tv_status).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_status).setVisibility(View.GONE);
        }
    }
}
