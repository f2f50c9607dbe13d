/*
 * Holds typed references to a web page layout's views: a WebView, a progress bar, a marquee text
 * and a status text, filled once by a subclass.
 */
package app.databinding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.MarqueeTextView;

public abstract class WebPanelBinding extends ViewDataBinding {
  @NonNull
  public final MarqueeTextView marqueeText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final WebView webView;

  /**
   * Arguments are stored by position: progress bar, marquee text, status text, then the WebView.
   */
  public WebPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, MarqueeTextView marqueeText, TextView statusText, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.marqueeText = marqueeText;
    this.statusText = statusText;
    this.webView = webView;
  }
}
