package com.vivo.identifier;

import android.database.ContentObserver;

/**
 * Stand-in for the vivo identifier SDK's observer (the SDK is not served): queries the id again
 * when the provider reports a change.
 */
public class IdentifierIdObserver extends ContentObserver {

    public final IdentifierIdClient client;
    public final int type;
    public final String appId;

    public IdentifierIdObserver(IdentifierIdClient client, int type, String appId) {
        super(null);
        this.client = client;
        this.type = type;
        this.appId = appId;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (client != null) {
            client.queryId(type, appId);
        }
    }
}
