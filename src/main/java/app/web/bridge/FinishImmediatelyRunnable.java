/*
 * Runnable that casts its bridge to WebBridgeImpl and calls finishPageImmediately; any other
 * WebBridge fails the cast.
 */
package app.web.bridge;

public final class FinishImmediatelyRunnable implements Runnable {
   public final WebBridge bridge;

   public FinishImmediatelyRunnable(WebBridge bridge) {
      this.bridge = bridge;
   }

   @Override
   public final void run() {
      ((WebBridgeImpl) this.bridge).finishPageImmediately();
   }
}
