package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import wearkid.model.item.PlayableItem;

/**
 * Two-way binding for one PlayableItem. Eight text views show its fields behind fixed labels, and
 * the checkbox mirrors appInfo.checked in both directions.
 */
public class AppInfoBindingImpl extends AppInfoBinding {
    /**
     * Copies the checkbox state into appInfo.checked. Nothing happens when appInfo or its checked
     * field is null.
     */
    public b.k.h_2 checkedListener = new b.k.h_2() {
        @Override
        public void onChange() {
            boolean enableDebug = enabledCheckBox.isChecked();
            if (appInfo != null) {
                ObservableBoolean publicLog = appInfo.checked;
                if (publicLog != null) {
                    publicLog.set(enableDebug);
                }
            }
        }
    };
    /**
     * Bits: 0x1 means appInfo.checked changed, 0x2 means appInfo was replaced, 0x4 means full
     * invalidate. The -1 lasts only until the constructor's invalidateAll sets 0x4.
     */
    public long mDirtyFlags = -1L;
    public final NestedScrollView scrollView;
    public final CheckBox enabledCheckBox;

    public final TextView appKeyView;
    public final TextView umengKeyView;
    public final TextView channelView;
    public final TextView deviceIdView;
    public final TextView openIdView;
    public final TextView snView;
    public final TextView versionView;
    public final TextView versionCodeView;

    public AppInfoBindingImpl(b.k.f_2 bindingComponent, View root) {
        // No id table: all 10 views, slots 0 to 9, are found through their layout tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root
                , 10, null, (SparseIntArray) null));
    }

    private AppInfoBindingImpl(b.k.f_2 bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 observes appInfo.checked.
        super(bindingComponent, root, 1);

        this.scrollView = ((NestedScrollView) bindings[0]);
        this.scrollView.setTag(null);
        this.versionCodeView = ((TextView) bindings[1]);
        this.versionCodeView.setTag(null);
        this.versionView = ((TextView) bindings[2]);
        this.versionView.setTag(null);
        this.channelView = ((TextView) bindings[3]);
        this.channelView.setTag(null);
        this.umengKeyView = ((TextView) bindings[4]);
        this.umengKeyView.setTag(null);
        this.appKeyView = ((TextView) bindings[5]);
        this.appKeyView.setTag(null);
        this.snView = ((TextView) bindings[6]);
        this.snView.setTag(null);
        this.deviceIdView = ((TextView) bindings[7]);
        this.deviceIdView.setTag(null);
        this.openIdView = ((TextView) bindings[8]);
        this.openIdView.setTag(null);
        this.enabledCheckBox = ((CheckBox) bindings[9]);
        this.enabledCheckBox.setTag(null);
        root.setTag(b.k.p.a_2.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x4. Both masks 0x6 and 0x7 include it, so texts, checkbox and listener
            // are all refreshed.
            mDirtyFlags = 0x4L;
        }
        q();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0, appInfo.checked, is tracked. Other field ids return false and leave
        // the flags as they are.
        if (localFieldId != 0) {
            return false;
        }
        ObservableBoolean appInfoChecked = (ObservableBoolean) object;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void setAppInfo(PlayableItem appInfo) {
        this.appInfo = appInfo;
        synchronized (this) {
            // Sets 0x2 so the next rebind refreshes texts and checkbox but does not reattach the
            // listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.q();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock. Bits set during this rebind stay for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayableItem appInfo = this.appInfo;
        // 0x7 means any bit. For example, after only a checked change (0x1) the texts are skipped
        // and only the checkbox is refreshed.
        long appInfoDirtyFlags = dirtyFlags & 0x7L;
        String deviceIdText;
        String openIdText;
        String snText;
        String versionText;
        boolean appInfoCheckedGet;
        String umengKeyText;
        String channelText;
        String appKeyText;
        String versionCodeText;
        if (appInfoDirtyFlags != 0) {
            // Texts depend only on the item itself, so a bare checked change (0x1) does not
            // rebuild them.
            if ((dirtyFlags & 0x6L) != 0) {
                String appKey;
                int type;
                String coverUrl;
                String id;
                String description;
                String subtitle;
                String appSecret;
                String title;
                // A null item gives null strings and type 0, so the labels read e.g. "appKey:null"
                // and "VersionCode:0".
                if (appInfo != null) {
                    appKey = appInfo.appKey;
                    type = appInfo.type;
                    coverUrl = appInfo.coverUrl;
                    id = appInfo.id;
                    description = appInfo.description;
                    subtitle = appInfo.subtitle;
                    appSecret = appInfo.appSecret;
                    title = appInfo.title;
                } else {
                    subtitle = null;
                    appSecret = null;
                    title = null;
                    description = null;
                    appKey = null;
                    type = 0;
                    coverUrl = null;
                    id = null;
                }
                appKeyText = "appKey:" + appKey;
                String stringValueOfAppInfoType = String.valueOf(type);
                umengKeyText = "umengKey:" + coverUrl;
                channelText = "渠道:" + id;
                deviceIdText = "deviceID:" + description;
                openIdText = "openID:" + subtitle;
                snText = "sn:" + appSecret;
                versionText = "版本号:" + title;
                versionCodeText = "VersionCode:" + stringValueOfAppInfoType;
            } else {
                openIdText = null;
                snText = null;
                versionText = null;
                appKeyText = null;
                versionCodeText = null;
                deviceIdText = null;
                umengKeyText = null;
                channelText = null;
            }
            ObservableBoolean appInfoChecked;
            if (appInfo != null) {
                appInfoChecked = appInfo.checked;
            } else {
                appInfoChecked = null;
            }
            // keep the observer of local field 0 registered on appInfo.checked
            ViewDataBinding.d_2 listenerCreator = ViewDataBinding.n_2;
            // With no checked object, slot 0's existing observer gets b() and the checkbox is
            // shown unchecked.
            if (appInfoChecked == null) {
                ViewDataBinding.h_2[] observers = this.d_4;
                appInfoCheckedGet = false;
                ViewDataBinding.h_2 observer = observers[0];
                if (observer != null) {
                    observer.b();
                }
            } else {
                appInfoCheckedGet = false;
                ViewDataBinding.h_2[] observers = this.d_4;
                ViewDataBinding.h_2 observer = observers[0];
                // p is called only when slot 0 is empty or its observer.c is another object.
                // Rebinding the same item therefore keeps the current observer.
                if (observer == null) {
                    p(0, appInfoChecked, listenerCreator);
                } else if (observer.c != appInfoChecked) {
                    ViewDataBinding.h_2 oldObserver = observers[0];
                    if (oldObserver != null) {
                        oldObserver.b();
                    }
                    p(0, appInfoChecked, listenerCreator);
                }
            }
            if (appInfoChecked != null) {
                appInfoCheckedGet = appInfoChecked.get();
            }
        } else {
            appInfoCheckedGet = false;
            openIdText = null;
            snText = null;
            versionText = null;
            appKeyText = null;
            versionCodeText = null;
            deviceIdText = null;
            umengKeyText = null;
            channelText = null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            AppCompatDelegateImpl.i_2.r0(this.versionCodeView, versionCodeText);
            AppCompatDelegateImpl.i_2.r0(this.versionView, versionText);
            AppCompatDelegateImpl.i_2.r0(this.channelView, channelText);
            AppCompatDelegateImpl.i_2.r0(this.umengKeyView, umengKeyText);
            AppCompatDelegateImpl.i_2.r0(this.appKeyView, appKeyText);
            AppCompatDelegateImpl.i_2.r0(this.snView, snText);
            AppCompatDelegateImpl.i_2.r0(this.deviceIdView, deviceIdText);
            AppCompatDelegateImpl.i_2.r0(this.openIdView, openIdText);
        }
        if (appInfoDirtyFlags != 0) {
            CompoundButton checkBox = this.enabledCheckBox;
            // setChecked with a new value fires the change listener, which writes back into
            // appInfo.checked. Comparing first skips the call when the states already match.
            if (checkBox.isChecked() != appInfoCheckedGet) {
                checkBox.setChecked(appInfoCheckedGet);
            }
        }
        // Only invalidateAll sets 0x4, so the listener is attached at construction and on full
        // invalidations, not on every rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            CompoundButton checkBox = this.enabledCheckBox;
            b.k.h_2 listener = checkedListener;
            if (listener == null) {
                checkBox.setOnCheckedChangeListener(null);
            } else {
                checkBox.setOnCheckedChangeListener(new b.k.o.a_2(null, listener));
            }
        }
    }
}
