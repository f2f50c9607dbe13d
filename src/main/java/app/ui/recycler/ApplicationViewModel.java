/*
 * Keeps the last loaded position, -1 for none; isAfterLastLoaded is true only beyond a set one,
 * e.g. 5 after 3, never while -1.
 */
package app.ui.recycler;

import android.app.Application;

import app.databinding.ErrorLoggingViewModel;

public class ApplicationViewModel extends ErrorLoggingViewModel {
  public int lastLoadedPosition = -1;

  public ApplicationViewModel(Application application) {
    super(application);
  }

  public boolean isAfterLastLoaded(int position) {
    if (lastLoadedPosition != -1 && position > lastLoadedPosition) {
      return true;
    }

    return false;
  }
}
