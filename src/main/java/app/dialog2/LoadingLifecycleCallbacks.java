package app.dialog2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import com.miroria.wearkid.ui.widget.LoadingView;

import app.context.ContextUtils;

/**
 * Pauses a LoadingView's dots while the activity that shows it is in the background, and starts
 * them again when it returns if the view is still visible.
 */
public class LoadingLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public final LoadingView view;

    public LoadingLifecycleCallbacks(LoadingView view) {
        this.view = view;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity == ContextUtils.getActivity(view.context) && view.getVisibility() == View.VISIBLE) {
            view.startAnimations();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity == ContextUtils.getActivity(view.context)) {
            view.cancelAnimations();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
