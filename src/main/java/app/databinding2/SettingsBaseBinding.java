package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the more-settings binding (activity_more_setting): the login row with the uid and its
 * arrow, the setting items and the recommendation switch.
 */
public abstract class SettingsBaseBinding extends ViewDataBinding {

    public final TextView privacyPolicyItem;

    public final TextView userAgreementItem;

    public final RelativeLayout settingsLayout;

    public final TextView helpServiceItem;

    public final RelativeLayout loginItem;

    public final TextView uidText;

    public final TextView arrowView;

    public final TextView infoSettingItem;

    public final SwitchCompat recommendSwitch;

    /**
     * Most arguments are TextViews, so the order must match the subclass call.
     */
    public SettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView recommendText, TextView privacyPolicyItem, TextView userAgreementItem,
        RelativeLayout settingsLayout, TextView helpServiceItem, RelativeLayout loginItem,
        TextView uidText, TextView arrowView, TextView infoSettingItem, SwitchCompat recommendSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.privacyPolicyItem = privacyPolicyItem;
        this.userAgreementItem = userAgreementItem;
        this.settingsLayout = settingsLayout;
        this.helpServiceItem = helpServiceItem;
        this.loginItem = loginItem;
        this.uidText = uidText;
        this.arrowView = arrowView;
        this.infoSettingItem = infoSettingItem;
        this.recommendSwitch = recommendSwitch;
    }
}
