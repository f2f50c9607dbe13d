/*
 * Takes loaded rule data and, once all three rules are present, stores them by tab slot. It then
 * renders the current tab's text, plus a second text passed with the flag set to true.
 */
package app.rule.explain;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.rule.RuleExplainActivity;

import app.databinding2.ExpandableBaseBinding;
import app.history.data.IntegralRules;

/**
 * Fills the activity's three rule slots from a successful IntegralRules resource, then renders the
 * currently selected tab.
 */
public class RuleDataObserver implements Observer {
        public final RuleExplainActivity activity;

        public RuleDataObserver(RuleExplainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onChanged(Object o) {
            Resource resource = (Resource) o;
            if (resource != null) {
                Object data = resource.data;
                // Loading or error resources, and a success with no data, leave both the slots and
                // the views untouched.
                if (data == null || resource.status != Resource.Status.SUCCESS) {
                  return;
                }
                IntegralRules.RuleInfo getExp = ((IntegralRules) data).getRule_of_get_exp();
                IntegralRules.RuleInfo getIntegral = ((IntegralRules) resource.data).getRule_of_get_integral();
                IntegralRules.RuleInfo exchangeIntegral = ((IntegralRules) resource.data).getRule_of_exchange_integral();
    
                // All three rules must be present. If any is missing, none are stored, so on a
                // first load tabItems stays empty and RuleTabClickListener keeps ignoring taps.
                if (getExp == null || getIntegral == null || exchangeIntegral == null) {
                    return;
                }
    
                // The slot order is fixed: 0 is the get-exp rule, 1 the get-integral rule and 2
                // the exchange rule. RuleTabClickListener reads slot 2 for tab 1's exchange rule.
                activity.tabItems.put(0, getExp);
                activity.tabItems.put(1, getIntegral);
                activity.tabItems.put(2, exchangeIntegral);
    
                ((ExpandableBaseBinding) activity.binding).hintText.setText(getExp.getTitle());
                activity.selectTab(activity.tabIndex);
                // Tab 1 shows the integral text and the exchange rule, with slot 0's text passed
                // as the flagged second text. Any other index, including 2, shows the exp text
                // with slot 1's text as the second.
                if (activity.tabIndex == 1) {
                    activity.setRichText(getIntegral.getRich_intro(), false);
                    activity.setExchangeRule(exchangeIntegral.getRich_intro());
                    activity.setRichText(activity.tabItems.get(0).getRich_intro(), true);
                } else {
                    activity.setRichText(getExp.getRich_intro(), false);
                    activity.setRichText(activity.tabItems.get(1).getRich_intro(), true);
                }
            }
        }
    }
