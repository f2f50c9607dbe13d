/*
 * Binds a DailyTask row: title, description, and a points line formatted per task type. It also
 * picks the button background from the type and status, and registers the button for child clicks
 * so DailyActivity's child-click listener receives taps.
 */
package com.miroria.wearkid.ui.task;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.R;

import app.model.dailytask.DailyTask;

import java.text.MessageFormat;

public class DailyAdapter extends BaseQuickAdapter<DailyTask, BaseViewHolder> {

    public DailyAdapter() {
        super(R.layout.wk_list_item_daily);
    }

    @Override
    public void convert(BaseViewHolder helper, DailyTask item) {
        helper.setText(R.id.item_title, item.getTask_title());
        helper.setText(R.id.item_description, item.getTask_description());
        TextView pointText = helper.getView(R.id.point_text);
        String point = item.getIntegral();
        // buy_vip uses its own points string. Both branches fill the pattern's argument with the
        // integral value through MessageFormat.
        if ("buy_vip".equals(item.getTask_type())) {
            pointText.setText(MessageFormat.format(mContext.getString(R.string.activity_task_buy_vip_point), point));
        } else {
            pointText.setText(MessageFormat.format(mContext.getString(R.string.task_item_daily), item.getIntegral()));
        }
        String action = item.getTask_type();
        int status = item.getTask_status();
        int buttonRes;
        // Status 0 shows "get reward" for daily_award and "to finish" for others. daily_award at
        // status 1 also shows "to finish". Everything else shows "to listen", for example
        // listen_time at status 1 or any task at status 2.
        if (status == 0) {
            if ("daily_award".equals(action)) {
                buttonRes = R.drawable.wk_ic_get_reward;
            } else {
                buttonRes = R.drawable.wk_ic_to_finish;
            }
        } else if ("daily_award".equals(action) && status == 1) {
            buttonRes = R.drawable.wk_ic_to_finish;
        } else {
            buttonRes = R.drawable.wk_ic_to_listen;
        }
        helper.setBackgroundRes(R.id.task_button, buttonRes);
        // Registering the button routes its taps to the adapter's item child click listener
        // instead of the row click.
        helper.addOnClickListener(R.id.task_button);
    }
}
