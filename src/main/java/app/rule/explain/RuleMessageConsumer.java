/*
 * Success handler that posts each parsed rich text to the view model's footerText, from any thread
 * via postValue. RuleHtmlErrorConsumer posts to the same field on errors.
 */
package app.rule.explain;

import io.reactivex.functions.Consumer;

public class RuleMessageConsumer implements Consumer {
        public final RuleViewModel viewModel;
    
        public RuleMessageConsumer(RuleViewModel viewModel) {
            this.viewModel = viewModel;
        }
    
        @Override
        public void accept(Object o) {
            CharSequence charSequence = (CharSequence) o;
            viewModel.footerText.postValue(charSequence);
        }
    }
