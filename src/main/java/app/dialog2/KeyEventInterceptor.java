/*
 * Single-method contract for handing a KeyEvent to an implementer, which answers with a boolean.
 */
package app.dialog2;

import android.view.KeyEvent;

public interface KeyEventInterceptor {
    boolean dispatchKeyEvent(KeyEvent event);
}
