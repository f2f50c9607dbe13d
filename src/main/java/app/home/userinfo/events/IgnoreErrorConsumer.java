/*
 * RxJava error callback whose accept casts its argument to Throwable and then discards it.
 */
package app.home.userinfo.events;

import io.reactivex.functions.Consumer;

public class IgnoreErrorConsumer implements Consumer {
    public IgnoreErrorConsumer(UserInfoViewModel2 viewModel) {

    }
    // errors are ignored
    @Override
    public void accept(Object object){
        Throwable throwable = (Throwable) object;

    }
}
