/*
 * Callbacks that tell a listener when a WebView is ready in its activity and when each page load
 * starts and finishes.
 */
package app.web.bridge;

import android.app.Activity;
import android.webkit.WebView;

public interface WebViewListener {
    void onWebViewReady(Activity activity, WebView webView);

    void onPageStarted(WebView webView, String url);

    void onPageFinished(WebView webView, String url);
}
