/*
 * Reacts to new label text on the rule explanation screen. The first non-empty value swaps the
 * divider for the rule header views, and every non-empty value becomes the label text.
 */
package app.rule.explain;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.ui.rule.RuleExplainActivity;

import app.databinding2.ExpandableBaseBinding;

public class RuleContentObserver implements Observer {
        public final RuleExplainActivity activity;

        public RuleContentObserver(RuleExplainActivity activity) {
            this.activity = activity;
        }
    
        @Override
        public void onChanged(Object o) {
            CharSequence s = (CharSequence) o;
            // Null or empty text is ignored, so the label keeps whatever it showed before.
            if (!TextUtils.isEmpty(s)) {
                // First content: hide the placeholder and reveal the rule views
                if (!activity.contentShown) {
                    // Setting the flag first makes the reveal run only until contentShown is set;
                    // after that, values only update the label. The divider goes INVISIBLE (4) and
                    // keeps its layout space, while the other views go VISIBLE (0).
                    activity.contentShown = true;
                    ((ExpandableBaseBinding) activity.binding).divider.setVisibility(4);
                    ((ExpandableBaseBinding) activity.binding).nameText.setVisibility(0);
                    ((ExpandableBaseBinding) activity.binding).valueText.setVisibility(0);
                    ((ExpandableBaseBinding) activity.binding).actionText.setVisibility(0);
                    ((ExpandableBaseBinding) activity.binding).iconImage.setVisibility(0);
                    ((ExpandableBaseBinding) activity.binding).headerLayout.setVisibility(0);
                    // The experience container is shown for every tab index except 1, the slot
                    // RuleDataObserver fills with the get-integral rule.
                    if (activity.tabIndex != 1) {
                        ((ExpandableBaseBinding) activity.binding).experienceBinding.container.setVisibility(0);
                    }
                }
                ((ExpandableBaseBinding) activity.binding).labelText.setText(s);
            }
        }
    }
