/*
 * Concrete login screen that BaseLoginActivity.launch always starts. Its two static entry points
 * differ only in whether a real OrderTrack or an OrderTrackNone is passed along.
 */
package com.miroria.wearkid.ui.login;

import android.content.Context;

import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrack;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackNone;

public class LoginActivity extends BaseLoginActivity {

    /**
     * 登录，携带订单追踪信息
     *
     * @param context           Context
     * @param orderTrack        OrderTrack
     */
    public static void launch(Context context, OrderTrack orderTrack) {
        BaseLoginActivity.launch(context, orderTrack);
    }

    /**
     * 登录，不携带订单追踪信息
     *
     * @param context           Context
     */
    public static void start(Context context) {
        // Passing OrderTrackNone here produces the same login request that a missing extra falls
        // back to.
        BaseLoginActivity.launch(context, new OrderTrackNone());
    }
}
