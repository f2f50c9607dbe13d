/*
 * Copies each non-empty CharSequence it observes into the note text view of the activity's
 * binding. Null or empty values leave the previous text in place.
 */
package app.rule.explain;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.ui.rule.RuleExplainActivity;

import app.databinding2.ExpandableBaseBinding;

public class RuleTitleObserver implements Observer {
        public final RuleExplainActivity activity;
    
        public RuleTitleObserver(RuleExplainActivity activity) {
            this.activity = activity;
        }
    
        @Override
        public void onChanged(Object o) {
            CharSequence s = (CharSequence) o;
            if (!TextUtils.isEmpty(s)) {
                ((ExpandableBaseBinding) RuleExplainActivity.getBinding(activity)).noteText.setText(s);
            }
        }
    }
