package app.web.bridge;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * The JS bridge of the H5 page: the page calls window.jsBridge.<method>, and each call is carried
 * out by the host's WebBridge on the main thread. Page events also go on to the next listener,
 * if there is one.
 */
public class WebViewBridge implements WebViewListener {

    public final WebViewListener next;
    public final WebBridge bridge;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public WebView webView;

    public WebViewBridge(WebViewListener next, WebBridge bridge) {
        this.next = next;
        this.bridge = bridge;
    }

    @Override
    public void onWebViewReady(Activity activity, WebView webView) {
        this.webView = webView;
        webView.addJavascriptInterface(this, "jsBridge");
        if (next != null) {
            next.onWebViewReady(activity, webView);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url) {
        if (next != null) {
            next.onPageStarted(webView, url);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        if (next != null) {
            next.onPageFinished(webView, url);
        }
    }

    @JavascriptInterface
    public void openPageByType(int sourceType, String option, String title) {
        mainHandler.post(() -> ((WebBridgeImpl) bridge).openPageByType(sourceType, option, title));
    }

    /**
     * Once the user is logged in, the page's window.nativeCallBack.<callback> is called.
     */
    @JavascriptInterface
    public void checkLogin(String callback) {
        mainHandler.post(() -> ((WebBridgeImpl) bridge).checkLogin(false, () -> {
            if (webView != null) {
                webView.loadUrl("javascript:window.nativeCallBack." + callback + "('')");
            }
        }));
    }

    @JavascriptInterface
    public void playTrack(String album, String track) {
        mainHandler.post(() -> ((WebBridgeImpl) bridge).playTrack(album, track));
    }

    @JavascriptInterface
    public void logout() {
        mainHandler.post(new LogoutRunnable(bridge));
    }

    @JavascriptInterface
    public void finishPage() {
        mainHandler.post(new FinishPageRunnable(bridge));
    }

    @JavascriptInterface
    public void finishPageImmediately() {
        mainHandler.post(new FinishImmediatelyRunnable(bridge));
    }
}
