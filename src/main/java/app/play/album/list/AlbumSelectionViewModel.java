/*
 * Adds no state or behaviour; it only hands the application to ErrorLoggingViewModel's
 * constructor.
 */
package app.play.album.list;

import android.app.Application;

import app.databinding.ErrorLoggingViewModel;

/**
 * 专辑页码ViewModel。
 */
public class AlbumSelectionViewModel extends ErrorLoggingViewModel {

    public AlbumSelectionViewModel(Application application) {
        super(application);
    }
}
