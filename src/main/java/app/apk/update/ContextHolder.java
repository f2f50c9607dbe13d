/*
 * Stores the Context passed at construction in a public final field, so the object serves as a
 * DialogContextCallback carrying that Context.
 */
package app.apk.update;

import android.content.Context;

import app.apk.update.dialog.DialogCallbackBase.DialogContextCallback;

/**
 * ContextHolder
 *
 * <p>持有 Dialog 对应的 Context。</p>
 */
public class ContextHolder implements DialogContextCallback {

    public final Context context;

    public ContextHolder(final ApkUpdater updater, final Context context) {
        this.context = context;
    }
}
