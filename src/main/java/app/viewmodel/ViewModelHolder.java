package app.viewmodel;

import b.q.j_2;

import app.databinding.ErrorLoggingViewModel;

public abstract class ViewModelHolder<VM extends ErrorLoggingViewModel> {
    public VM viewModel;
    public j_2 owner;

    public ViewModelHolder(j_2 owner) {
        this.owner = owner;
        // createViewModel runs inside this constructor, before the subclass's own field
        // initializers have run.
        this.viewModel = createViewModel();
    }

    public abstract VM createViewModel();
}
