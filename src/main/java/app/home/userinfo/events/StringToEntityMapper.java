/*
 * RxJava mapping step that turns a String into the result of UserApi.getAllBabies for it, getting
 * the UserApi from ApiFactory on every call.
 */
package app.home.userinfo.events;

import app.http.ApiFactory;
import app.remote.service.UserApi;
import io.reactivex.functions.Function;

public class StringToEntityMapper implements Function {
    public StringToEntityMapper(UserInfoViewModel2 viewModel){

    }

    @Override
    public Object apply(Object object){
        String string = (String) object;
        UserApi userApi = ApiFactory.createService(UserApi.class);
        return userApi.getAllBabies(string);

    }
}
