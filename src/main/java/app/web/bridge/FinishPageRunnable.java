/*
 * Runnable that casts its bridge to WebBridgeImpl and calls finishPage, so the bridge must be that
 * class.
 */
package app.web.bridge;

public final class FinishPageRunnable implements Runnable {
   public final WebBridge bridge;

   public FinishPageRunnable(WebBridge bridge) {
      this.bridge = bridge;
   }

   @Override
   public final void run() {
      ((WebBridgeImpl) this.bridge).finishPage();
   }
}
