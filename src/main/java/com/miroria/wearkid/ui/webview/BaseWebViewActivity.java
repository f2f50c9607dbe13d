/*
 * Hosts a web page in a WebView and lets the page and the app drive each other. Subclasses supply
 * the start address through getUrl; onCreate wires the data-binding views, registers a JavaScript
 * object named "native", configures settings and clients, seeds cookies, then loads that address.
 * Page calls to the "native" object set shared fields (backPressCallback, closeAction,
 * slideCloseEnabled, resumeNotification) that onBackPressed, onResume, closeWebView and
 * isSwipeBackEnabled later read. UI work from the page and from loading callbacks is posted
 * through mainHandler, and onDestroy drops pending posts before tearing the WebView down.
 */
package com.miroria.wearkid.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.R;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.ui.login.LoginActivity;

import app.databinding.BaseViewModel;
import app.playback.UserManager;
import app.context.ToastUtils;
import app.util.dict.ProjectDictionary;
import app.databinding2.WebPanelBinding;
import d.i.c.h.schema.SchemaRouter;
import app.web.bridge.WebBridgeImpl;
import app.web.bridge.WebViewBridge;
import app.web.bridge.WebViewListener;
import app.web.bridge.WebViewModel;
import app.util.CommonUtils;
import app.media.session.AppLogger;
import com.google.gson.Gson;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * Fields are public so the anonymous JavaScript object and the WebView clients created in onCreate
 * can read and write them directly.
 */
public abstract class BaseWebViewActivity extends BaseMVVMActivity {

    /**
     * Receives page start and finish events after this class's own handling; it is created in
     * onCreate before any page loads.
     */
    public WebViewListener webViewListener;

    /**
     * Stays null when onCreate finishes early on an empty URL, which is why onBackPressed and
     * onDestroy check it.
     */
    public WebView webView;

    public View loadingView;

    /**
     * Set by the page through disableSlideClose and enableSlideClose.
     */
    public boolean slideCloseEnabled = true;

    /**
     * Name of a page-defined function under window.nativeCallBack; while set, the back key calls
     * it instead of navigating. onPageStarted clears it.
     */
    public String backPressCallback;

    /**
     * Scheme address opened by closeWebView right after the screen finishes; set by the page
     * through setCloseAction.
     */
    public String closeAction;

    /**
     * When true, onResume tells the page it is visible again.
     */
    public boolean resumeNotification = false;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // Swipe-to-close works only when both the page allows it and the global switch is on.
        return slideCloseEnabled && SwipeBackActivity.globalSwipeBackEnabled;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(WebViewModel.class);
    }

    @Override
    public void onBackPressed() {
        // A registered callback takes over the back key completely: no history step and no close
        // happen, so the page must close itself through closeWebView if it wants to.
        if (!TextUtils.isEmpty(backPressCallback)) {
            String callback = backPressCallback;
            mainHandler.post(() -> {
                // With callback "onBack" this builds javascript:window.nativeCallBack.onBack('')
                // and runs it in the page.
                String js = "javascript:window.nativeCallBack." + callback + "('" + "" + "')";
                ((WebPanelBinding) binding).webView.loadUrl(js);
            });
        } else if (webView != null) {
            // Walks back through page history first and leaves the screen only when there is no
            // earlier page.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Domains already given cookies by syncCookies during this screen's life, so each one is set
     * up only once.
     */
    public Set<String> loadedDomains;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the empty-URL check so it exists before syncCookies can run.
        loadedDomains = new HashSet<>();

        String url = getUrl();
        // Without an address there is nothing to show, so the screen closes before any view or
        // bridge setup.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        // 初始化UI
        webView = ((WebPanelBinding) binding).webView;
        ((WebPanelBinding) binding).statusText.setOnClickListener((v) -> {
            // The status text appears only after a load error; tapping it hides it again and
            // retries the current page.
            showWebView();
            webView.reload();
        });

        // WebView桥接初始化
        WebBridgeImpl webBridge = new WebBridgeImpl();
        webBridge.activity = this;
        webViewListener = new WebViewBridge(null, webBridge);
        webViewListener.onWebViewReady(this, webView);

        // Methods marked @JavascriptInterface are called from the WebView's own bridge thread, not
        // the main thread, so those that touch views post to mainHandler; the plain flag setters
        // write fields directly.
        webView.addJavascriptInterface(new Object() {

            @JavascriptInterface
            public String getClientInfo() {
                // Any failure leaves the result as an empty string, so the page gets "" rather
                // than an exception.
                String result = "";
                try {
                    Map<String, String> deviceInfo = new HashMap<>();
                    deviceInfo.put("channel", "exampleChannel");
                    String deviceId;
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) BaseWebViewActivity.this
                                .getSystemService(Context.TELEPHONY_SERVICE);
                        if (telephonyManager != null) {
                            // Falls back to an empty id when the telephony service is missing or
                            // the call throws, for example without phone-state permission.
                            deviceId = telephonyManager.getDeviceId();
                        } else {
                            deviceId = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        deviceId = "";
                    }
                    deviceInfo.put("imei", deviceId);
                    deviceInfo.put("device_model", Build.MODEL);
                    deviceInfo.put("device_software_version", Build.VERSION.RELEASE);
                    deviceInfo.put("osversion", Build.VERSION.SDK_INT + "");
                    // Returns a JSON object whose values are all strings, with osversion turned
                    // into text from the SDK number.
                    result = new Gson().toJson(deviceInfo);
                } catch (Throwable e) {
                }
                return result;
            }

            @JavascriptInterface
            public String getUserInfo() {
                String result = "";
                try {
                    Map<String, Object> deviceInfo = new HashMap<>();
                    // hasLogin is a JSON boolean, while uid, nickname and avatar are strings that
                    // become empty when no user record exists.
                    deviceInfo.put("hasLogin", UserManager.getInstance().isLoggedIn());
                    deviceInfo.put("deviceId", CommonUtils.loadOrCreateUuid());
                    UserInfo userInfo = UserManager.getInstance().getUserInfo();
                    if (null != userInfo) {
                        deviceInfo.put("uid", String.valueOf(userInfo.uid));
                        deviceInfo.put("nickname", userInfo.userName);
                        deviceInfo.put("avatar", userInfo.babyIcon);
                    } else {
                        deviceInfo.put("uid", "");
                        deviceInfo.put("nickname", "");
                        deviceInfo.put("avatar", "");
                    }
                    result = new Gson().toJson(deviceInfo);
                } catch (Throwable e) {
                }
                return result;
            }

            @JavascriptInterface
            public void setCloseAction(String url) {
                closeAction = url;
            }

            @JavascriptInterface
            public void showLoadingView() {
                mainHandler.post(() -> {
                    if (loadingView != null) {
                        loadingView.setVisibility(View.VISIBLE);
                    }
                });
            }

            @JavascriptInterface
            public void hideLoadingView() {
                mainHandler.post(() -> {
                    if (loadingView != null) {
                        loadingView.setVisibility(View.GONE);
                    }
                });
            }

            @JavascriptInterface
            public void showToast(String tips) {
                mainHandler.post(() -> displayToast(tips));
            }

            @JavascriptInterface
            public void copyText(String text) {
                mainHandler.post(() -> CommonUtils.copyToClipboard(BaseWebViewActivity.this, text));
            }

            @JavascriptInterface
            public void hideTitleBar() {
                mainHandler.post(() -> ((WebPanelBinding) binding).marqueeText.setVisibility(View.GONE));
            }

            @JavascriptInterface
            public void showTitleBar() {
                mainHandler.post(() -> ((WebPanelBinding) binding).marqueeText.setVisibility(View.VISIBLE));
            }

            @JavascriptInterface
            public void setTitle(String title) {
                mainHandler.post(() -> ((WebPanelBinding) binding).marqueeText.setText(title));
            }

            @JavascriptInterface
            public void disableSlideClose() {
                slideCloseEnabled = false;
            }

            @JavascriptInterface
            public void enableSlideClose() {
                slideCloseEnabled = true;
            }

            @JavascriptInterface
            public void setOnBackPressCallback(String callback) {
                backPressCallback = callback;
            }

            @JavascriptInterface
            public void closeWebView() {
                mainHandler.post(() -> {
                    // The screen finishes first and the route to closeAction starts afterwards, so
                    // the next screen opens on top of what remains.
                    finish();

                    String url = closeAction;
                    if (!TextUtils.isEmpty(url)) {
                        SchemaRouter.jump2(BaseWebViewActivity.this, url);
                    }
                });
            }

            @JavascriptInterface
            public void showLoginView() {
                mainHandler.post(() -> {
                    LoginActivity.start(BaseWebViewActivity.this);
                });
            }

            @JavascriptInterface
            public void enablePageResumingNotification() {
                resumeNotification = true;
            }

            @JavascriptInterface
            public void disablePageResumingNotification() {
                resumeNotification = false;
            }

            private void displayToast(String tips) {
                // Shows the page's text through the app's toast helper, always with the same
                // duration argument of 0.
                ToastUtils.showToast(tips, 0);
            }
        }, "native");

        // 设置WebView
        WebSettings settings = webView.getSettings();
        // Fixes text scale at 100 percent so the page is laid out independently of the system font
        // size setting.
        settings.setTextZoom(100);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setMediaPlaybackRequiresUserGesture(false);

        // Remote debugging of page contents is switched on only for debuggable builds.
        if ((getApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // 5.0以上禁止混合模式加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Pages loaded over https may not pull in any http resources on Android 5.0 and later.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Every load goes to the network, so the page is never served from the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //  支持JS打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        String originalUserAgent = settings.getUserAgentString();
        String xiUaFlag = "exampleappbaby";
        String xiUaVersion = "2.12.0";
        try {
            // The start URL may carry an xyUaFlag query parameter that replaces the default
            // user-agent marker; a missing parameter or a parse failure keeps the default.
            xiUaFlag = SchemaRouter.getQueryParam(Uri.parse(getUrl()), "xyUaFlag");
            if (xiUaFlag == null) {
                xiUaFlag = "exampleappbaby";
            }
        } catch (Exception e) {
            e.printStackTrace();
            xiUaFlag = "exampleappbaby";
        }
        // Example: an original agent "UA" and the default marker give "UA exampleappbaby 2.12.0 ",
        // trailing space included.
        String xyUserAgent = originalUserAgent + " " + xiUaFlag + " " + xiUaVersion + " ";
        settings.setUserAgentString(xyUserAgent);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so the page is never shown over a
                // failing TLS connection.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // a back callback belongs to the page that set it, not to the next one
                backPressCallback = null;

                if (webViewListener != null) {
                    webViewListener.onPageStarted(view, url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs on every finished load, including one that followed an error, so it can
                // reveal the WebView again after a failure.
                onLoadFinished();

                if (webViewListener != null) {
                    webViewListener.onPageFinished(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                AppLogger.debug("WebViewTAG", "onReceivedError() " + errorCode + ", " + description);

                // Hides the WebView and shows the tappable status text used for retrying.
                onLoadError();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // App scheme links go to the router and are not loaded in the WebView.
                if (SchemaRouter.isItingkidScheme(url)) {
                    AppLogger.debug("WebViewTAG", "shouldOverrideUrlLoading() " + url);
                    SchemaRouter.jump2(BaseWebViewActivity.this, url);
                    return true;
                } else if ((url.startsWith("http:") || url.startsWith("https:")) && isOwnSite(url)) {
                    // The default implementation returns false, so the WebView itself loads http
                    // and https pages from the app's own sites.
                    return super.shouldOverrideUrlLoading(view, url);
                }

                // 不能识别url或站外页面，尝试外跳之
                openExternalUrl(BaseWebViewActivity.this, url);
                // Returning true stops the WebView from loading anything it cannot show itself,
                // such as other sites or unknown schemes, after they are handed to the system.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // 显示进度
                ((WebPanelBinding) binding).progressBar.setVisibility(View.VISIBLE);
                ((WebPanelBinding) binding).progressBar.setProgress(newProgress);
                // The bar is shown again on every update and hidden only when progress reaches
                // 100.
                if (newProgress == 100) {
                    ((WebPanelBinding) binding).progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                AppLogger.debug("WebViewTAG",
                        consoleMessage.lineNumber() + " onConsoleMessage : ->   " + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (TextUtils.isEmpty(title)) {
                    return;
                }

                // Titles that are really addresses, or longer than 100 characters, are skipped, so
                // the bar keeps its previous text.
                if (title.startsWith("http:") || title.startsWith("https:")
                        || title.contains("url=http") || title.length() > 100) {
                    return;
                }

                mainHandler.post(() -> ((WebPanelBinding) binding).marqueeText.setText(title));
            }
        });

        // For a logged-out user every stored cookie is removed, so no earlier session reaches the
        // pages.
        if (!UserManager.getInstance().isLoggedIn()) {
            CookieSyncManager.createInstance(getApplicationContext());
            CookieManager.getInstance().removeAllCookie();
        }

        // The API host is seeded first, then the page's own host; if both reduce to the same
        // domain, the second call does nothing because of loadedDomains.
        syncCookies(app.http.ApiFactory.hostUrl("https://web.vendor.example"));
        syncCookies(getUrl());

        ((WebPanelBinding) binding).marqueeText.setText(null);

        // Resets the view state in case anything is visible from before.
        showWebView();

        loadPage(getUrl());
    }

    private void loadPage(String url) {
        AppLogger.debug("WebViewTAG", "loadPage() " + url);
        webView.loadUrl(url);
    }

    /**
     * The page this screen opens; onCreate reads it several times, so it should return the same
     * value on each call.
     */
    public abstract String getUrl();

    /** The app's own sites, as syncCookies tells them, and the site that the screen opened. */
    public boolean isOwnSite(String url) {
        // A host containing the app's domain counts as its own site, as does the exact host of
        // getUrl; any other host returns false, and so does a URL with no host.
        String host = Uri.parse(url).getHost();
        return host != null && (host.contains("vendor.example") || host.equals(Uri.parse(getUrl()).getHost()));
    }

    /**
     * Runs on the main thread through mainHandler because WebView clients may call it outside a
     * view update.
     */
    public void onLoadError() {
        mainHandler.post(() -> {
            ((WebPanelBinding) binding).webView.setVisibility(View.INVISIBLE);
            ((WebPanelBinding) binding).statusText.setVisibility(View.VISIBLE);
        });
    }

    public void onLoadFinished() {
        mainHandler.post(() -> {
            ((WebPanelBinding) binding).webView.setVisibility(View.VISIBLE);
            ((WebPanelBinding) binding).statusText.setVisibility(View.INVISIBLE);
        });
    }

    /**
     * Called directly, so it must run on the main thread, as it does in onCreate and the
     * status-text click.
     */
    public void showWebView() {
        ((WebPanelBinding) binding).webView.setVisibility(View.VISIBLE);
        ((WebPanelBinding) binding).statusText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only pages that called enablePageResumingNotification receive the onShow_callback call
        // on each resume.
        if (resumeNotification) {
            mainHandler.post(() -> {
                String js = "javascript:window.nativeCallBack." + "onShow_callback" + "('" + "" + "')";
                ((WebPanelBinding) binding).webView.loadUrl(js);
            });
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is stopped and cleared before destroy, and the field is nulled so nothing
        // uses the destroyed view.
        if (webView != null) {
            webView.stopLoading();
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        // Drops posted UI work from the page bridge, which would otherwise run against the
        // destroyed views.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public static void openExternalUrl(BaseWebViewActivity webViewActivity, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Opens the address in whatever app handles it; request code 999 is used, and a
            // failure such as no handling app is only printed.
            webViewActivity.startActivityForResult(intent, 999);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one string of name=value pairs separated by semicolons; syncCookies splits it on ";"
     * and sets each piece as its own cookie.
     */
    public final String buildCookieString() {
        final StringBuilder cookies = new StringBuilder();
        cookies.append("1");
        // Device Id
        cookies.append("&_device=").append("android");
        cookies.append("&").append(CommonUtils.loadOrCreateUuid());
        cookies.append("&").append("5.5.12.04");
        cookies.append(";");
        cookies.append("channel=").append("exampleChannel").append(";");
        // Manufacturer, URL-encoded once and cached
        String manufacturer;
        // The encoded manufacturer is cached in a static field, so encoding happens once per
        // process; an empty manufacturer is not cached and the entry is left out.
        if (!TextUtils.isEmpty(AppLogger.manufacturer)) {
            manufacturer = AppLogger.manufacturer;
        } else {
            try {
                String deviceManufacturer = Build.MANUFACTURER;
                if (!TextUtils.isEmpty(deviceManufacturer)) {
                    // URLEncoder turns spaces into '+', so "Some Maker" is stored as "Some+Maker".
                    AppLogger.manufacturer = URLEncoder.encode(deviceManufacturer, "utf-8");
                }
            } catch (Exception e) {
            }
            manufacturer = AppLogger.manufacturer;
        }
        if (!TextUtils.isEmpty(manufacturer)) {
            cookies.append("manufacturer=").append(manufacturer).append(";");
        }
        // App Key
        String appKey = ProjectDictionary.Holder.instance.dictionary.preferences.getString("ximalaya_app_key", "");
        if (!TextUtils.isEmpty(appKey)) {
            cookies.append("app_key=").append(appKey).append(";");
        }
        // Package Name
        cookies.append("impl=").append(getPackageName()).append(";");
        cookies.append("appPadSource=").append(1).append(";");
        // User information
        final UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // Login data goes in only when a user record exists and the user is logged in, using the
        // stored cookie when there is one and an id-and-token pair otherwise.
        if (userInfo != null && UserManager.getInstance().isLoggedIn()) {
            if (TextUtils.isEmpty(userInfo.cookie)) {
                cookies.append("1");
                cookies.append("&_token=").append(userInfo.uid).append("&").append(userInfo.token).append(";");
            } else {
                cookies.append(userInfo.cookie);
            }
            cookies.append("babyId=").append(userInfo.babyId).append(";");
        }
        return cookies.toString();
    }

    /**
     * Synchronized so concurrent calls cannot both pass the loadedDomains check for the same
     * domain.
     */
    public final synchronized void syncCookies(String url) {
        final String cookieString = buildCookieString();
        final String[] values = cookieString.split(";");

        String domain = null;
        // A malformed URL leaves domain null, and the method then sets nothing.
        try {
            domain = new URL(url).getHost();
        } catch (MalformedURLException e) {
        }
        // Only hosts under the app's domain get cookies; any other host returns without changes.
        if (!TextUtils.isEmpty(domain) && domain.contains("vendor.example")) {
            try {
                String[] hostItems = domain.split("\\.");
                // Reduces a host to its last two labels with a leading dot, so "m.a.b" becomes
                // ".a.b"; a host with fewer than three labels is kept as it is.
                if (hostItems.length >= 3) {
                    domain = "." + hostItems[hostItems.length - 2] + "." + hostItems[hostItems.length - 1];
                }
            } catch (Exception e) {
                Object[] parts = {"WebViewTAG", e};
                StringBuilder message = new StringBuilder();
                for (Object part : parts) {
                    message.append(part);
                    message.append(" ");
                }
                CommonUtils.logError("JaltalorPlatformTAG", message.toString());
            }

            // Each reduced domain is set up at most once per screen, so later calls for it return
            // here.
            if (loadedDomains.contains(domain)) {
                return;
            } else {
                loadedDomains.add(domain);
            }

            final CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(getApplicationContext());
            final CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeExpiredCookie();
            cookieManager.setAcceptCookie(true);
            for (String value : values) {
                // Every piece gets the same domain and path attributes, so the cookies cover all
                // subdomains of the app's domain.
                String cookieValue = value + ";domain=.vendor.example;path=/;";
                cookieManager.setCookie(domain, cookieValue);
            }

            // Android 5.0 and later persist cookies with flush; older versions use
            // CookieSyncManager.sync.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.flush();
            } else {
                cookieSyncManager.sync();
            }
            return;
        }
    }
}
