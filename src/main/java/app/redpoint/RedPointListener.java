/*
 * Callback for a change in red-point state, relayed by RedPointObservable to its registered
 * listeners.
 */
package app.redpoint;

public interface RedPointListener {
  void onRedPointChanged();
}
