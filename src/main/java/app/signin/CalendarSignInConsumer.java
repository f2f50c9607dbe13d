/*
 * Completes a sign-in response with the calendar day and consecutive-day count given at
 * construction. It then posts the response to signInData as a success so SignInStatusObserver can
 * react.
 */
package app.signin;

import io.reactivex.functions.Consumer;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.history.data.SignInData;
import app.history.data.SignInResponse;

public class CalendarSignInConsumer implements Consumer<SignInResponse> {

    public final SignInViewModel viewModel;

    public final SignInData.SignInDay calendar;

    public final int consecutiveDays;

    public CalendarSignInConsumer(SignInViewModel viewModel, SignInData.SignInDay calendar, int consecutiveDays) {
        this.viewModel = viewModel;
        this.calendar = calendar;
        this.consecutiveDays = consecutiveDays;
    }

    @Override
    public void accept(SignInResponse data) {
        // These overwrite whatever calendar and streak the response carried, so the award dialog
        // uses these values.
        data.setCalendar(calendar);
        data.setConsecutiveDays(consecutiveDays);
        viewModel.signInData.postValue(Resource.success(data));
    }
}
