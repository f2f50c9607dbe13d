/*
 * On an error, logs the throwable and posts the raw HTML, parsed without an image getter, to the
 * view model's footerText.
 */
package app.rule.explain;

import android.text.Html;

import io.reactivex.functions.Consumer;

import app.databinding.ErrorLoggingViewModel;

public class RuleHtmlErrorConsumer implements Consumer {
        public final RuleViewModel viewModel;
        public final String htmlText;
    
        public RuleHtmlErrorConsumer(RuleViewModel viewModel, String htmlText) {
            this.viewModel = viewModel;
            this.htmlText = htmlText;
        }
    
        @Override
        public void accept(Object o) {
            ErrorLoggingViewModel.logError((Throwable) o);
            // postValue lets this run off the main thread; no image getter is passed, so nothing
            // is fetched for img tags.
            viewModel.footerText.postValue(Html.fromHtml(htmlText));
        }
    }
