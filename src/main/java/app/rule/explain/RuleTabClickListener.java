/*
 * Handles a tap on one rule tab by selecting it and showing that tab's rich intro. When tab 1 is
 * chosen, the exchange rule is added.
 */
package app.rule.explain;

import android.view.View;

import com.miroria.wearkid.ui.rule.RuleExplainActivity;

import app.context.ContextUtils;
import app.util.CommonUtils;

public class RuleTabClickListener implements View.OnClickListener {
        public final RuleExplainActivity activity;
        public final int position;
    
        public RuleTabClickListener(RuleExplainActivity activity, int i) {
            this.activity = activity;
            this.position = i;
        }
    
        @Override
        public void onClick(View view) {
            int position = this.position;
            // Taps on the current tab, or taps before RuleDataObserver has filled tabItems, do
            // nothing.
            if (activity.tabIndex != position && activity.tabItems.size() != 0) {
                // Position 0 sends 53343, and every other position sends 53344.
                CommonUtils.sendEventNow(position == 0 ? 53343 : 53344);
                activity.selectTab(position);
    
                String richIntro = activity.tabItems.get(activity.tabIndex).getRich_intro();
    
                int i = richIntro.indexOf("<p><img alt=\"答题奖励.png\"");
                // In landscape, the text is cut just before the paragraph holding the img with
                // that alt text; a match at 250 keeps the first 250 characters. A match at index 0
                // is not cut, since i must be above 0.
                if (i > 0 && ContextUtils.isLandscape()) {
                    richIntro = richIntro.substring(0, i);
                }
                activity.setRichText(richIntro, false);
                if (activity.tabIndex == 1) {
                    activity.setExchangeRule(activity.tabItems.get(2).getRich_intro());
                }
            }
        }
    }
