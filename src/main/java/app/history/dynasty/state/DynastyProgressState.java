/*
 * Empty marker type; listeners cast it to DynastyActivityHolder to reach the activity.
 */
package app.history.dynasty.state;

public interface DynastyProgressState {

}
