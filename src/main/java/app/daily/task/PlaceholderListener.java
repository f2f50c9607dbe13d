/*
 * Empty IntegralTarget that SignInTask installs as its reward holder's target; the owner argument
 * is ignored.
 */
package app.daily.task;

import app.viewmodel.integral.IntegralTarget;

public class PlaceholderListener implements IntegralTarget {

    public PlaceholderListener(SignInTask owner) {
    }

}
