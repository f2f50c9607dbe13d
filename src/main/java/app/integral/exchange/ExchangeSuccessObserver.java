/*
 * On a true value from the login merge LiveData, asks the view model to refresh both the note
 * balance and the integral data.
 */
package app.integral.exchange;

import com.miroria.wearkid.core.http.api.entity.Resource;

public class ExchangeSuccessObserver implements androidx.lifecycle.Observer<Resource<Boolean>> {

    public final NoteExchangeHandler handler;

    public ExchangeSuccessObserver(NoteExchangeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onChanged(Resource<Boolean> booleanResource) {
        // The status is not checked; a null or false value is ignored.
        if (booleanResource != null && booleanResource.data != null && booleanResource.data) {
            // 刷新音符余额和兑换剩余次数
            handler.viewModel.fetchIntegralBalance();
            handler.viewModel.fetchIntegral();
        }
    }
}
