/*
 * Unwraps an ApiResponse into its RuleSet payload for an RxJava map step.
 */
package app.rule.explain;

import io.reactivex.functions.Function;

import app.history.data.ApiResponse;
import app.ranking.rule.RuleSet;

public class RuleDataMapper implements Function {

        /**
         * The view model argument is neither stored nor used.
         */
        public RuleDataMapper(RuleBaseViewModel viewModel) {
    
        }
    
        @Override
        public Object apply(Object o) {
            ApiResponse ruleSetApiResponse = (ApiResponse) o;
            // The cast assumes the payload is a RuleSet; a null payload passes the cast as null.
            return (RuleSet) ruleSetApiResponse.getData();
        }
    }
