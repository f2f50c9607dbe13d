package androidx.databinding;

/**
 * Stand-in for the AndroidX Data Binding runtime's ObservableBoolean (databinding-runtime, not
 * served): a boolean that notifies its observers when set to another value.
 */
public class ObservableBoolean extends BaseObservable {

    private boolean mValue;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
