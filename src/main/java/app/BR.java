package app;

/**
 * The ids of the bindable properties of the app's binding layouts.
 */
public class BR {

    /** Every property: the field id of a whole-object change. */
    public static final int _all = 0;
}
