/*
 * Listens for connectivity broadcasts once register() has run and turns each one into a single
 * has-network flag for the listener field. onReceive() asks ConnectivityManager for the current
 * networks. Before API 21 it checks the Wi-Fi and mobile NetworkInfo, and from API 21 it builds a
 * flag sum over all networks. It then passes the result to updateNetworkState(). One shared
 * instance comes from getInstance(), and the listener is a public field that callers set; while it
 * is null, results are dropped.
 */
package com.miroria.wearkid.business;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import app.context.ContextUtils;
import app.util.CommonUtils;
import app.media.session.AppLogger;

public class NetworkChangedBusiness extends BroadcastReceiver {

    /**
     * Registers on the application context, so the registration is not tied to an activity.
     */
    public void register() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        ContextUtils.appContext.registerReceiver(this, mFilter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the log uses the intent. The state is read fresh from ConnectivityManager, so a
        // null intent still leads to a report.
        if (intent != null) {
            CommonUtils.logInfo("NetworkChanged", "onReceive", intent.getAction());
        }
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns without calling updateNetworkState(), so nothing is reported for this broadcast.
        if (connMgr == null) {
            AppLogger.log("NetworkChanged", "connMgr == null");
            return;
        }
        // Sum of flags: 1 = mobile disconnected, 2 = mobile connected, 4 = wifi
        int state = 0;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            NetworkInfo wifiNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo dataNetworkInfo = connMgr.getNetworkInfo(
                    ConnectivityManager.TYPE_MOBILE);
            // Both infos are needed; if either is missing, nothing is reported.
            if (wifiNetworkInfo == null || dataNetworkInfo == null) {
                AppLogger.log("NetworkChanged", "wifiNetworkInfo || dataNetworkInfo == null");
                return;
            }
            boolean isWifiConnect = wifiNetworkInfo.isConnected();
            boolean isDataConnect = dataNetworkInfo.isConnected();
            // Any connected network reports true, and only both disconnected reports false.
            if (isWifiConnect && isDataConnect) {
                CommonUtils.logInfo("NetworkChanged", "WIFI已连接,移动数据已连接");
                updateNetworkState(true);
            } else if (isWifiConnect && !isDataConnect) {
                CommonUtils.logInfo("NetworkChanged", "WIFI已连接,移动数据已断开");
                updateNetworkState(true);
            } else if (!isWifiConnect && isDataConnect) {
                CommonUtils.logInfo("NetworkChanged", "WIFI已断开,移动数据已连接");
                updateNetworkState(true);
            } else {
                CommonUtils.logInfo("NetworkChanged", "WIFI已断开,移动数据已断开");
                updateNetworkState(false);
            }
        } else {
            // With no networks listed, the loop is skipped and state stays 0.
            Network[] networks = connMgr.getAllNetworks();
            for (Network network : networks) {
                if (network == null) {
                    AppLogger.log("NetworkChanged", "network == null");
                    continue;
                }
                NetworkInfo networkInfo = connMgr.getNetworkInfo(network);
                if (networkInfo == null) {
                    AppLogger.log("NetworkChanged", "networkInfo == null");
                    continue;
                }
                // Each network adds its flag, so two mobile networks add twice. Wi-Fi adds 4
                // only when it is connected.
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE &&
                        !networkInfo.isConnected()) {
                    state = state + 1;
                }
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE &&
                        networkInfo.isConnected()) {
                    state = state + 2;
                }
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI &&
                        networkInfo.isConnected()) {
                    state = state + 4;
                }
            }
            // Examples: a lone connected Wi-Fi network gives 4 and reports true, and no networks
            // at all gives 0 and reports false. Other sums, such as 1, 3 or 6, report true when a
            // mobile or Wi-Fi flag is set.
            switch (state) {
                // 5 is Wi-Fi (4) plus one disconnected mobile network (1), which reports true.
                case 5:
                    CommonUtils.logInfo("NetworkChanged", "WIFI已连接,移动数据已连接");
                    updateNetworkState(true);
                    break;
                case 4:
                    CommonUtils.logInfo("NetworkChanged", "WIFI已连接,移动数据已断开");
                    updateNetworkState(true);
                    break;
                // 2 is one connected mobile network, or two disconnected ones (1 + 1); both report
                // true.
                case 2:
                    CommonUtils.logInfo("NetworkChanged", "WIFI已断开,移动数据已连接");
                    updateNetworkState(true);
                    break;
                case 0:
                    CommonUtils.logInfo("NetworkChanged", "WIFI已断开,移动数据已断开");
                    updateNetworkState(false);
                    break;
                // Bits 2 and 4 mark a connected mobile or Wi-Fi network. A lone disconnected
                // mobile network gives 1, and 1 & 6 = 0 reports false. 3, one mobile network in
                // each state, gives 3 & 6 = 2 and reports true.
                default:
                    updateNetworkState((state & 6) != 0);
                    break;
            }
        }
    }

    /**
     * Runs on the thread that delivers onReceive(), which is the main thread for a receiver
     * registered without a handler. With no listener, the value is lost.
     */
    public final void updateNetworkState(boolean hasNetwork) {
        if(listener != null) {
            listener.onNetworkState(hasNetwork);
        }
    }

    public static NetworkChangedBusiness getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class is loaded, and the instance created, on the first access to INSTANCE.
     */
    public static class InstanceHolder {
        public static final NetworkChangedBusiness INSTANCE = new NetworkChangedBusiness();
    }

    /**
     * Only one listener is held; setting it again replaces the previous one.
     */
    public NetworkStateListener listener;

    public interface NetworkStateListener {
        void onNetworkState(boolean hasNetwork);
    }
}
