/*
 * Base holder that stores a lifecycle owner and then builds its view model through the subclass's
 * createViewModel.
 */
package app.viewmodel;

import androidx.lifecycle.LifecycleOwner;

import app.databinding.ErrorLoggingViewModel;

public abstract class ViewModelHolder<VM extends ErrorLoggingViewModel> {
    public VM viewModel;
    public LifecycleOwner owner;

    public ViewModelHolder(LifecycleOwner owner) {
        this.owner = owner;
        this.viewModel = createViewModel();
    }

    /**
     * Runs inside the base constructor, before any subclass field initialisers or constructor
     * body, so only owner is already set when it is called.
     */
    public abstract VM createViewModel();
}
