/*
 * Empty marker type; the background listener casts it to DynastyAnimController.
 */
package app.history.dynasty.state;

public interface DynastyVisibilityState {

}
