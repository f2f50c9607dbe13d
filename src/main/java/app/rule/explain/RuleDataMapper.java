package app.rule.explain;

import e.a.v.f_2;

import app.history.data.ApiResponse;
import app.ranking.rule.RuleSet;

/**
 * Casts the response data to RuleSet; data of another type throws ClassCastException.
 */
public class RuleDataMapper implements f_2 {

        public RuleDataMapper(RuleBaseViewModel viewModel) {
    
        }
    
        @Override
        public Object apply(Object o) {
            ApiResponse ruleSetApiResponse = (ApiResponse) o;
            return (RuleSet) ruleSetApiResponse.getData();
        }
    }
