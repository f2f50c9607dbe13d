/*
 * attach adds a listener to the RecyclerView that drives the request manager
 * AppConfig.requestController returns for the context; detach removes the latest listener and
 * drops the context and list. Each attach call adds a new listener, and attach does nothing when
 * the context or list is null. A pause is only issued when the manager is not already paused, and
 * a resume only when it is.
 */
package app.ui.recycler;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;
import app.image.ImageLoaderApi;
import com.bumptech.glide.RequestManager;
import app.config.AppConfig;

public class ScrollLoadController {

  public RecyclerView.OnScrollListener scrollListener;
  public Context context;
  public RecyclerView recyclerView;

  public ScrollLoadController(Context context, RecyclerView recyclerView) {
    this.context = context;
    this.recyclerView = recyclerView;
  }

  public void attach() {
    if (context == null || recyclerView == null) {
      return;
    }
    // Pauses image requests while the list scrolls and resumes them once it is idle again.
    scrollListener = new RecyclerView.OnScrollListener() {

      // Set by any non-idle state and cleared on idle, so requests are only resumed for an idle
      // state that ends a scroll.
      public boolean scrolled;

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView,
          int newState) {

        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
          scrolled = true;
          ImageLoaderApi loader = ImageLoader.getInstance();
          if (loader == null) {
            throw new NullPointerException();
          }
          RequestManager requests = AppConfig.requestController(context);
          boolean paused;
          synchronized (requests) {
            paused = requests.isPaused();
          }
          if (!paused) {
            requests.pauseRequests();
          }
        } else {
          if (scrolled) {
            // Returning here skips the reset below, so the requests stay paused and scrolled stays
            // true.
            if (context instanceof FragmentActivity
                && ((FragmentActivity) context).isDestroyed()) {
              return;
            }

            ImageLoaderApi loader = ImageLoader.getInstance();
            if (loader == null) {
              throw new NullPointerException();
            }
            RequestManager requests = AppConfig.requestController(context);
            boolean paused;
            synchronized (requests) {
              paused = requests.isPaused();
            }
            if (paused) {
              requests.resumeRequests();
            }
          }
          scrolled = false;
        }
      }
    };

    recyclerView.addOnScrollListener(scrollListener);
  }

  public void detach() {
    if (recyclerView != null && scrollListener != null) {
      recyclerView.removeOnScrollListener(scrollListener);
    }

    // After this a later attach returns at once, because both the context and the list are null.
    recyclerView = null;
    scrollListener = null;
    context = null;
  }
}
