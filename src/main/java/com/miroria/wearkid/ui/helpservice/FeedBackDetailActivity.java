/*
 * Shows one feedback entry built from four string extras: start packs them into the intent, and
 * onFirstStart reads them back under the same keys. The page has no logic of its own, so it gets a
 * plain BaseViewModel.
 */
package com.miroria.wearkid.ui.helpservice;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.R;

import app.databinding.BaseViewModel;
import app.databinding2.AbstractInfoBinding;

/**
 * One feedback record: the question with its time, and the official reply with its time. The
 * reply block stays hidden until there is a reply.
 */
public class FeedBackDetailActivity extends BaseMVVMActivity<AbstractInfoBinding, BaseViewModel> {

    public static void start(Activity activity, String createTime, String questionDesc, String replyTime,
            String questionReplay) {
        // These extra keys must match the ones onFirstStart reads, spelling included. If one side
        // is renamed, that text comes up empty.
        Intent intent = new Intent(activity, FeedBackDetailActivity.class);
        intent.putExtra("createTime", createTime);
        intent.putExtra("questionDesc", questionDesc);
        intent.putExtra("replyTime", replyTime);
        intent.putExtra("questionReplay", questionReplay);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_detail;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(BaseViewModel.class);
    }

    @Override
    public void onFirstStart() {
        Intent intent = getIntent();
        binding.titleText.setText(intent.getStringExtra("questionDesc"));
        binding.subtitleText.setText(intent.getStringExtra("createTime"));
        String reply = intent.getStringExtra("questionReplay");
        // A null or empty reply, such as a question not yet answered, hides infoLayout. The reply
        // views are still filled either way, so showing the block later needs only a visibility
        // change.
        binding.infoLayout.setVisibility(TextUtils.isEmpty(reply) ? View.GONE : View.VISIBLE);
        binding.durationText.setText(intent.getStringExtra("replyTime"));
        ((TextView) binding.infoLayout.findViewById(R.id.feedback_reply)).setText(reply);
    }
}
