/*
 * Declares one Retrofit GET that fetches a RuleSet for a code list passed as a single String, with
 * a cache-age header of 3600.
 */
package app.remote.service;

import app.history.data.ApiResponse;
import app.ranking.rule.RuleSet;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface ExchangeApi2 {

    // 获取规则集
    @GET("miroria-smart-wear/api/exchange/get_rule_by_code_list")
    @Headers({"cache-age:3600"})
    Single<ApiResponse<RuleSet>> getRuleByCodeList(@Query("code_list") String codeList);
}
