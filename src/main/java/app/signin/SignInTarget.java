/*
 * Marker type for the badge screen; observers cast it to FragmentHolder.
 */
package app.signin;

public interface SignInTarget {
}
