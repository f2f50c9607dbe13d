/*
 * Success handler that posts each parsed rich text to contentText only while notifyEnabled is
 * false. When the flag is true, values are dropped.
 */
package app.rule.explain;

import io.reactivex.functions.Consumer;

public class RuleTextFilterConsumer implements Consumer {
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
                viewModel.contentText.postValue(charSequence);
            }
        }
    }
