/*
 * Error handler for the contentText path. It logs the throwable and, unless notifyEnabled is set,
 * posts the HTML parsed without images as contentText.
 */
package app.rule.explain;

import android.text.Html;

import io.reactivex.functions.Consumer;

import app.databinding.ErrorLoggingViewModel;

public class RuleHtmlFallbackConsumer implements Consumer {
        public final RuleViewModel viewModel;
        public final boolean notifyEnabled;
        public final String htmlText;
    
        public RuleHtmlFallbackConsumer(RuleViewModel viewModel, boolean notifyEnabled, String htmlText) {
            this.viewModel = viewModel;
            this.notifyEnabled = notifyEnabled;
            this.htmlText = htmlText;
        }
    
        @Override
        public void accept(Object o) {
            ErrorLoggingViewModel.logError((Throwable) o);
            // The same flag gates RuleTextFilterConsumer, so with notifyEnabled true neither of
            // the two posts to contentText.
            if (!notifyEnabled) {
                viewModel.contentText.postValue(Html.fromHtml(htmlText));
            }
        }
    }
