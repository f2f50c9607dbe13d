/*
 * Runnable that logs the user out through WebBridgeImpl.logout; the bridge must be a
 * WebBridgeImpl.
 */
package app.web.bridge;

public final class LogoutRunnable implements Runnable {
   public final WebBridge bridge;

   public LogoutRunnable(WebBridge bridge) {
      this.bridge = bridge;
   }

   @Override
   public final void run() {
      ((WebBridgeImpl) this.bridge).logout();
   }
}
