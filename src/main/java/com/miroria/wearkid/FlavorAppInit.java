package com.miroria.wearkid;

import android.app.Application;

/**
 * Implemented once per build flavor to run that flavor's setup with the Application.
 */
public interface FlavorAppInit {

    String TAG = "FlavorAppInit";

    /**
     * 根据自己的flavor 初始化
     *
     * @param application 应用
     */
    void init(Application application);
}
