/*
 * Concrete view model that only passes the Application on to UserInfoViewModel2.
 */
package app.home.userinfo.events;

import android.app.Application;

public class UserInfoViewModel extends UserInfoViewModel2
{
    public UserInfoViewModel(Application application){
        super(application);
    }
}
