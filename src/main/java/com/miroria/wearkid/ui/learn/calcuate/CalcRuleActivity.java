/*
 * Shows the quick-calculation rule text. start passes the rule key in the "rule" extra.
 * onFirstStart makes the text view scrollable, observes the view model's resultData through a
 * LearnRuleLoadCallback over the content view and view stub, then requests rich text for ruleName.
 */
package com.miroria.wearkid.ui.learn.calcuate;

import android.content.Context;
import android.content.Intent;
import android.text.method.ScrollingMovementMethod;

import com.miroria.wearkid.R;
import com.miroria.wearkid.ui.learn.BaseRuleActivity;

import app.databinding2.BaseTextBinding;
import learn.ui.LearnRuleLoadCallback;
import app.voicesearch.viewmodel.VoiceSearchViewModel;
import app.util.trace.TraceParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：速算规则页面
 */
public class CalcRuleActivity extends BaseRuleActivity<BaseTextBinding> {

    /**
     * Uses startActivity, so no result comes back; any Context may start it.
     */
    public static void start(Context context, String rule) {
        Intent intent = new Intent(context, CalcRuleActivity.class);
        intent.putExtra("rule", rule);
        context.startActivity(intent);
    }

    @Override
    public List<TraceParams> getTraceItems() {
        // An empty list, so this page reports no trace parameters.
        return new ArrayList<>(1);
    }

    @Override
    public void onFirstStart() {
        ((BaseTextBinding) binding).textView.setMovementMethod(new ScrollingMovementMethod());
        ((VoiceSearchViewModel) viewModel).resultData.observe(this,
                new LearnRuleLoadCallback(this, ((BaseTextBinding) binding).contentView,
                        ((BaseTextBinding) binding).viewStubProxy));
        ((VoiceSearchViewModel) viewModel).loadRichText(ruleName);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_calc_rule;
    }

}
