package app.rule.explain;

import e.a.v.e_2;

/**
 * Forwards parsed text to contentText only when notifyEnabled is false; otherwise the value is
 * dropped.
 */
public class RuleTextFilterConsumer implements e_2 {
        public final RuleViewModel viewModel;
        public final boolean notifyEnabled;
    
        public RuleTextFilterConsumer(RuleViewModel viewModel, boolean notifyEnabled) {
            this.viewModel = viewModel;
            this.notifyEnabled = notifyEnabled;
        }
    
        @Override
        public void accept(Object o) {
            CharSequence charSequence = (CharSequence) o;
            if (!notifyEnabled) {
                viewModel.contentText.i(charSequence);
            }
        }
    }
