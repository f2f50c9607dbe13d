/*
 * Binds a PlayableItem to a scrolling panel of eight label-prefixed text rows and one checkbox, in
 * both directions. setAppInfo and changes to the item's checked ObservableBoolean each set a bit
 * in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * instance lock and updates only the views those bits cover. Ticking the checkbox runs
 * checkedListener, which writes the new state into appInfo.checked, and that change comes back
 * through onFieldChange. The constructor maps the ten views before invalidateAll schedules the
 * first full bind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import wearkid.model.item.PlayableItem;

public class AppInfoBindingImpl extends AppInfoBinding {
    /**
     * Inverse binding for the checkbox: it reads isChecked and stores the result in
     * appInfo.checked, and does nothing when appInfo or its checked field is null. It is attached
     * to the checkbox only when executeBindings sees bit 0x4.
     */
    public InverseBindingListener checkedListener = new InverseBindingListener() {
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
     * Pending-work bits: 0x1 means appInfo.checked changed, 0x2 means setAppInfo was called, and
     * 0x4 means everything is invalid. The -1 start value is replaced by 0x4 as soon as the
     * constructor calls invalidateAll.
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

    /**
     * Maps the view tree into ten slots with no include table and no key map, then hands the array
     * to the private constructor.
     */
    public AppInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root
                , 10, null, (SparseIntArray) null));
    }

    private AppInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field observer slot is reserved; slot 0 is the one executeBindings registers
        // on appInfo.checked.
        super(bindingComponent, root, 1);

        // Slot order is 0 for the scroll view, 1 to 8 for the text rows and 9 for the checkbox;
        // each view's tag is cleared once the view is stored.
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
        // Stores this binding on the root under the library's dataBinding tag key, so the binding
        // can be looked up from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Called last, once every view field is assigned, to schedule the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits with 0x4 rather than ORing it in. executeBindings treats 0x4 as
            // covering both the text rows and the checkbox, and as the signal to attach
            // checkedListener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
        // Only local field 0, the observed appInfo.checked, is handled; any other id reports no
        // change.
        if (localFieldId != 0) {
            return false;
        }
        ObservableBoolean appInfoChecked = (ObservableBoolean) object;
        // Field id 0 sets bit 0x1, which makes the next executeBindings resync the checkbox and
        // leave the text rows alone. Returning true tells the base class that a rebind is needed.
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
        // The reference is stored before the dirty bit is set, so the rebind reads the new item.
        // The item itself is not observed; only its checked field is, once executeBindings
        // registers it.
        this.appInfo = appInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies callbacks registered on this binding about property id 1, then asks for a
        // rebind. A null item is accepted: the rows then read with the word null, such as
        // appKey:null, and the checkbox is cleared.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and cleared in one locked step. A change that arrives during the
            // bind therefore sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayableItem appInfo = this.appInfo;
        // Nonzero when any of bits 0x1, 0x2 or 0x4 is set; it gates the item reads, the observer
        // registration and the checkbox update.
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
            // Text rows are rebuilt only for bit 0x2 or 0x4. For a checked-only change (0x1) they
            // get null placeholders, and the setText block below is skipped as well, so those
            // nulls are never shown.
            if ((dirtyFlags & 0x6L) != 0) {
                String appKey;
                int type;
                String coverUrl;
                String id;
                String description;
                String subtitle;
                String appSecret;
                String title;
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
                // String concatenation turns a null value into the text null, so a missing appKey
                // shows appKey:null. The rows take their sources as written: umengKeyView shows
                // coverUrl, channelView id, deviceIdView description, openIdView subtitle, snView
                // appSecret and versionView title.
                appKeyText = "appKey:" + appKey;
                // The int type becomes the VersionCode row; for example type 3 gives
                // VersionCode:3, and a null item gives VersionCode:0.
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
            ViewDataBinding.CreateWeakListener listenerCreator = ViewDataBinding.CREATE_PROPERTY_LISTENER;
            // With no checked object, slot 0's existing observer gets getDataBinder() and the checkbox is
            // shown unchecked.
            if (appInfoChecked == null) {
                ViewDataBinding.WeakListener[] observers = this.mLocalFieldObservers;
                appInfoCheckedGet = false;
                ViewDataBinding.WeakListener observer = observers[0];
                if (observer != null) {
                    observer.unregister();
                }
            } else {
                appInfoCheckedGet = false;
                ViewDataBinding.WeakListener[] observers = this.mLocalFieldObservers;
                ViewDataBinding.WeakListener observer = observers[0];
                // updateRegistration is called only when slot 0 is empty or its observer watches another object.
                // Rebinding the same item therefore keeps the current observer.
                if (observer == null) {
                    updateRegistration(0, appInfoChecked, listenerCreator);
                } else if (observer.getTarget() != appInfoChecked) {
                    ViewDataBinding.WeakListener oldObserver = observers[0];
                    if (oldObserver != null) {
                        oldObserver.unregister();
                    }
                    updateRegistration(0, appInfoChecked, listenerCreator);
                }
            }
            // The checkbox state is read after the observer work; with a null item or a null
            // checked field it stays false.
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
        // Texts are pushed only for bit 0x2 or 0x4, which are the same bits under which they were
        // built.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.versionCodeView, versionCodeText);
            TextViewBindingAdapter.setText(this.versionView, versionText);
            TextViewBindingAdapter.setText(this.channelView, channelText);
            TextViewBindingAdapter.setText(this.umengKeyView, umengKeyText);
            TextViewBindingAdapter.setText(this.appKeyView, appKeyText);
            TextViewBindingAdapter.setText(this.snView, snText);
            TextViewBindingAdapter.setText(this.deviceIdView, deviceIdText);
            TextViewBindingAdapter.setText(this.openIdView, openIdText);
        }
        if (appInfoDirtyFlags != 0) {
            CompoundButton checkBox = this.enabledCheckBox;
            // setChecked is skipped when the box already shows the value, for example after the
            // user's own tick was written back through checkedListener and returned as bit 0x1.
            if (checkBox.isChecked() != appInfoCheckedGet) {
                checkBox.setChecked(appInfoCheckedGet);
            }
        }
        // Only a full invalidation, bit 0x4, attaches the change listeners; this comes from the
        // constructor's first bind or a later invalidateAll. setAppInfo alone does not reattach
        // them.
        if ((dirtyFlags & 0x4L) != 0) {
            CompoundButton checkBox = this.enabledCheckBox;
            InverseBindingListener listener = checkedListener;
            if (listener == null) {
                checkBox.setOnCheckedChangeListener(null);
            } else {
                // Passes null for the plain OnCheckedChangeListener and checkedListener as the
                // listener for the inverse checked attribute.
                CompoundButtonBindingAdapter.setListeners(checkBox, null, listener);
            }
        }
    }
}
