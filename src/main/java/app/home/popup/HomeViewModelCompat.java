/*
 * Subclass of HomeViewModel adding no state or behaviour of its own.
 */
package app.home.popup;

import android.app.Application;

public class HomeViewModelCompat extends HomeViewModel {

    public HomeViewModelCompat(Application application) {
        super(application);
    }
}
