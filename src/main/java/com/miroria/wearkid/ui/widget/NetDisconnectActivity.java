package com.miroria.wearkid.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.miroria.baseuicomponent.BaseActivity;
import com.miroria.wearkid.R;

/**
 * The no-network screen that a page opens, and usually closes itself behind, when a request finds
 * the device offline.
 */
public class NetDisconnectActivity extends BaseActivity {

    /**
     * Any context will do: one that is not an activity starts the screen in a new task.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NetDisconnectActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_disconnect);
    }
}
