/*
 * Holds a mutable list of show and hide callbacks, shared through a public field.
 */
package app.history.dynasty.animation;

import java.util.ArrayList;
import java.util.List;

public class DynastyCallbackRegistry {

    public final List<DynastyAnimationCallback> callbacks = new ArrayList<>();

}
