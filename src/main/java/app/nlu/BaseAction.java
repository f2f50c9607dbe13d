package app.nlu;

import app.nlu.action.Action;

/**
 * Common base for the registered actions. It adds nothing to Action, so each subclass implements
 * both methods itself.
 */
public abstract class BaseAction implements Action {
}
