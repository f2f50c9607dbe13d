package androidx.databinding;

/**
 * Stand-in for the AndroidX Data Binding runtime's DataBindingComponent (not served). The app
 * declares no binding adapters of its own, so the component has no members; bindings pass it on.
 */
public interface DataBindingComponent {
}
