/*
 * Shows the rule explanation page with two tabs. A true noteFlag extra makes the page start on tab
 * 1; otherwise it starts on tab 0. In onCreate an ExchangeController is wired to parts of the
 * binding, and the activity observes the view model's exchange config, content text and footer
 * text before asking it for the exchange ratio. tabItems holds rule entries keyed by tab index,
 * plus key 2 for the footer, and selectTab redraws the tab backgrounds, the action text, the hint
 * and footer titles and which section is visible. The two rich text methods subscribe to the same
 * parse and pass their subscriptions to the view model.
 */
package com.miroria.wearkid.ui.rule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.R;
import com.miroria.wearkid.utils.trace.TraceConst;

import app.databinding.BaseViewModel;
import app.databinding2.ExpandableBaseBinding;
import app.history.data.IntegralRules;
import app.integral.exchange.ExchangeController;
import app.integral.exchange.ExchangeViewModel;
import app.dialog2.DialogUtils;
import app.rule.explain.RuleContentObserver;
import app.rule.explain.RuleDataObserver;
import app.rule.explain.RuleHtmlErrorConsumer;
import app.rule.explain.RuleHtmlFallbackConsumer;
import app.rule.explain.RuleMessageConsumer;
import app.rule.explain.RuleTabClickListener;
import app.rule.explain.RuleTextFilterConsumer;
import app.rule.explain.RuleTitleObserver;
import app.rule.explain.RuleViewModel;
import app.util.trace.TraceParams;

import java.util.List;

public class RuleExplainActivity extends BaseMVVMActivity {

    /**
     * Only 0 or 1 in this class: it is set by selectTab or by the noteFlag extra in onCreate.
     */
    public int tabIndex = 0;

    /**
     * Keys 0 and 1 hold the entries for the two tabs, and key 2 holds the entry whose title
     * becomes the footer.
     */
    public SparseArray<IntegralRules.RuleInfo> tabItems = new SparseArray<>();

    public boolean noteFlag;

    /**
     * Set once the first rule content is shown, so the rule views are revealed only once.
     */
    public boolean contentShown;

    /**
     * A static accessor that returns the base-class binding to code outside this class that holds
     * this activity.
     */
    public static ViewDataBinding getBinding(RuleExplainActivity activity) {
        return activity.binding;
    }

    /**
     * onCreate reads the extra under the same "noteFlag" key, and true opens the page on tab 1.
     */
    public static void startWithNoteFlag(Context context, boolean state) {
        Intent intent = new Intent(context, RuleExplainActivity.class);
        intent.putExtra("noteFlag", state);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, RuleExplainActivity.class));
    }

    @Override
    public List<TraceParams> getTraceItems() {
        return TraceConst.PageMateId.PAGE_RULE_EXPLAIN.toTracePageList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rule_explain;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(RuleViewModel.class);
    }

    /**
     * nameText selects tab 0 and valueText selects tab 1, matching the index checks in selectTab.
     */
    @Override
    public void onFirstStart() {
        ((ExpandableBaseBinding) binding).nameText.setOnClickListener(new RuleTabClickListener(this, 0));
        ((ExpandableBaseBinding) binding).valueText.setOnClickListener(new RuleTabClickListener(this, 1));
    }

    /**
     * Images of the rich text are cached under the cache directory. The parsed text goes to the
     * footer. The subscription is given to the view model's disposables.
     */
    public final void setExchangeRule(String url) {
        RuleViewModel ruleViewModel = (RuleViewModel) viewModel;
        String cacheDir = getCacheDir().getAbsolutePath();
        io.reactivex.disposables.Disposable disposable = ruleViewModel.htmlLoader.parseRichText(url, cacheDir, 0)
                .subscribe(new RuleMessageConsumer(ruleViewModel), new RuleHtmlErrorConsumer(ruleViewModel, url));
        // Storing the subscription in the view model's disposables lets the view model dispose of
        // it; the local variable alone would not keep a handle once the method returns.
        ruleViewModel.disposables.add(disposable);
    }

    /**
     * Same parse as setExchangeRule, but the result goes through the text filter (isH5 true only
     * caches the images), and errors fall back through the HTML consumer with the same text.
     */
    public final void setRichText(String url, boolean isH5) {
        RuleViewModel ruleViewModel = (RuleViewModel) viewModel;
        String cacheDir = getCacheDir().getAbsolutePath();
        io.reactivex.disposables.Disposable disposable = ruleViewModel.htmlLoader.parseRichText(url, cacheDir, 0)
                .subscribe(new RuleTextFilterConsumer(ruleViewModel, isH5), new RuleHtmlFallbackConsumer(ruleViewModel, isH5, url));
        ruleViewModel.disposables.add(disposable);
    }

    public final void selectTab(int index) {
        tabIndex = index;
        ExpandableBaseBinding ruleBinding = (ExpandableBaseBinding) binding;
        // Tab 0 highlights nameText and shows btn_ask, while tab 1 highlights valueText and shows
        // btn_exchange; index and tabIndex hold the same value here.
        ruleBinding.nameText.setBackgroundResource(index == 0 ? R.drawable.bg_tab_selected : R.drawable.bg_tab_normal);
        ruleBinding.valueText.setBackgroundResource(tabIndex == 1 ? R.drawable.bg_tab_selected : R.drawable.bg_tab_normal);
        ruleBinding.actionText.setText(tabIndex == 0 ? R.string.btn_ask : R.string.btn_exchange);

        // The titles change only when both the current tab's entry and the footer entry at key 2
        // exist; otherwise both texts keep what they showed before.
        if (tabItems.get(tabIndex) != null && tabItems.get(2) != null) {
            ruleBinding.hintText.setText(tabItems.get(tabIndex).getTitle());
            ruleBinding.footerText.setText(tabItems.get(2).getTitle());
        }
        // Tab 0 shows the experience container and hides bodyLayout, and tab 1 does the reverse.
        ruleBinding.bodyLayout.setVisibility(tabIndex == 0 ? View.GONE : View.VISIBLE);
        ruleBinding.experienceBinding.container.setVisibility(tabIndex == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra defaults to false and leaves the page on tab 0.
        if (getIntent().getBooleanExtra("noteFlag", false)) {
            tabIndex = 1;
        }
        // The view model is cast to ExchangeViewModel, so RuleViewModel must be one or this throws
        // ClassCastException.
        ExchangeController controller = new ExchangeController(this,
                ((ExpandableBaseBinding) binding).experienceBinding,
                ((ExpandableBaseBinding) binding).divider,
                ((ExpandableBaseBinding) binding).stubHolder,
                (ExchangeViewModel) viewModel);
        // Set before bindObservers so the flag is already false when the controller binds its
        // observers.
        controller.hintEnabled = false;
        controller.bindObservers();
        ((RuleViewModel) viewModel).exchangeConfigLiveData.observe(this, new RuleDataObserver(this));
        ((RuleViewModel) viewModel).fetchExchangeRatio();
        ((RuleViewModel) viewModel).contentText.observe(this, new RuleContentObserver(this));
        ((RuleViewModel) viewModel).footerText.observe(this, new RuleTitleObserver(this));
    }

    @Override
    public void onDestroy() {
        // Tab entries are cleared and all open dialogs are dismissed before the base class tears
        // down the activity.
        tabItems.clear();
        DialogUtils.dismissAll();
        super.onDestroy();
    }
}
