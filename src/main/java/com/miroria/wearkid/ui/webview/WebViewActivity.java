/*
 * Opens a web page whose address travels in the "url" extra: launch writes it, and getUrl reads it
 * back for BaseWebViewActivity.
 */
package com.miroria.wearkid.ui.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * H5 页面
 */
public class WebViewActivity extends BaseWebViewActivity {

    /**
     * A non-Activity context has no task to join, so it needs FLAG_ACTIVITY_NEW_TASK.
     */
    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * start and open are plain aliases: each passes its activity straight to launch, so neither
     * adds the new-task flag.
     */
    public static void start(Activity activity, String url) {
        launch(activity, url);
    }

    public static void open(Activity activity, String url) {
        launch(activity, url);
    }

    @Override
    public String getUrl() {
        return getIntent().getStringExtra("url");
    }
}
