/*
 * Declares no methods itself; its nested LoginCallback is called by WebBridgeImpl.checkLogin.
 */
package app.web.bridge;

public interface WebBridge {
    interface LoginCallback {
        void onComplete();
    }
}
