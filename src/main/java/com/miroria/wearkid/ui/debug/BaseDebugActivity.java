/*
 * Debug screen that fills one PlayableItem with the app's version name and code, the device id and
 * the current debug-log flag, then binds it to the layout. The checked field works both ways:
 * toggling it in the UI fires the property callback, which writes the new value into
 * AppLogger.debugMode.
 */
package com.miroria.wearkid.ui.debug;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.R;

import app.databinding.BaseViewModel;
import app.databinding2.AppInfoBinding;
import app.media.session.AppLogger;
import app.util.CommonUtils;
import wearkid.model.item.PlayableItem;

/**
 * The debug page behind the feedback QR page: the app's version and the device id, and a switch
 * for the debug log.
 */
public class BaseDebugActivity extends BaseMVVMActivity<AppInfoBinding, BaseViewModel> {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BaseDebugActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_debug;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(BaseViewModel.class);
    }

    @Override
    public void onFirstStart() {
        PlayableItem item = new PlayableItem();
        // If the package lookup fails, only a warning is logged. The title and type then stay
        // unset, while the device id and the switch are still filled in.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            item.title = info.versionName;
            item.type = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.logWarn("BaseDebugActivity", "no package info", e);
        }
        item.description = CommonUtils.getDeviceId();
        // The value is set before the callback is added, so this initial value does not write back
        // into AppLogger.
        item.checked.set(AppLogger.isDebugMode());
        item.checked.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                AppLogger.debugMode = item.checked.get();
            }
        });
        binding.setAppInfo(item);
    }
}
