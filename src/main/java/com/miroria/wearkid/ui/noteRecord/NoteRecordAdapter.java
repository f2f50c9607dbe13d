/*
 * Binds RecordListItem rows. When an item carries a ReceiveRecord, its type, its date and a
 * formatted integral amount fill three text views. For every item, the background drawable is
 * chosen from its top and bottom rounding flags, and the divider visibility follows isShowDivider.
 */
package com.miroria.wearkid.ui.noteRecord;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.R;

import app.history.data.ReceiveRecordPage;
import app.history.data.RecordListItem;

import java.text.MessageFormat;

public class NoteRecordAdapter extends BaseQuickAdapter<RecordListItem, BaseViewHolder> {

    public NoteRecordAdapter() {
        super(2131493102);
    }

    @Override
    public void convert(BaseViewHolder helper, RecordListItem item) {
        // Items without a record get no text binding, while the background and divider below are
        // still set for every item.
        if (item.getRecord() != null) {
            ReceiveRecordPage.ReceiveRecord receiveRecord = item.getRecord();
            helper.setText(R.id.tvNote, receiveRecord.getReceive_type())
                    .setText(R.id.tvTime, receiveRecord.getReceive_date())
                    .setText(R.id.tvState, MessageFormat
                            .format(mContext.getString(2131755263),
                                    receiveRecord.getReceive_integral()));
        }
        View backgroundView = helper.getView(R.id.backgroundView);
        // Four cases come from the two flags: both set, top only, bottom only, or neither. Both
        // flags are tested first, otherwise an item rounded at top and bottom would take the
        // top-only branch.
        if (item.isTopRound() && item.isBottomRound()) {
            backgroundView.setBackgroundResource(2131231165);
        } else if (item.isTopRound()) {
            backgroundView.setBackgroundResource(2131231166);
        } else if (item.isBottomRound()) {
            backgroundView.setBackgroundResource(2131231163);
        } else {
            backgroundView.setBackgroundResource(2131231164);
        }
        helper.setGone(R.id.tvDivider, item.isShowDivider());
    }
}
