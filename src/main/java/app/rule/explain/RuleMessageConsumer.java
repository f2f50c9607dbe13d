package app.rule.explain;

import e.a.v.e_2;

/**
 * Posts every received value to footerText, with no empty or null check.
 */
public class RuleMessageConsumer implements e_2 {
        public final RuleViewModel viewModel;
    
        public RuleMessageConsumer(RuleViewModel viewModel) {
            this.viewModel = viewModel;
        }
    
        @Override
        public void accept(Object o) {
            CharSequence charSequence = (CharSequence) o;
            viewModel.footerText.i(charSequence);
        }
    }
