/*
 * Inflates the activity_debug layout into its generated AppInfoBindingImpl and checks how a
 * PlayableItem set on it reaches the views. Plain text fields appear only after a rebind runs, and
 * the checked flag follows the item in both directions.
 */
package app.databinding2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wearkid.model.item.PlayableItem;

/** The app info binding of activity_debug, made through DataBindingUtil and the app's mappers. */
@RunWith(RobolectricTestRunner.class)
public class AppInfoBindingTest {

    private AppInfoBindingImpl inflate() {
        // With no parent and attachToRoot false, the binding's root stands alone; the generic
        // return type gives the generated class directly.
        return DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.activity_debug, null, false);
    }

    @Test
    public void settingTheItemShowsItsFieldsAfterTheRebind() {
        AppInfoBindingImpl binding = inflate();
        PlayableItem item = new PlayableItem();
        item.title = "2.4.0";
        item.type = 240;
        item.appKey = "kid-key";

        binding.setAppInfo(item);
        // setAppInfo only schedules the rebind, so the views stay empty until the main looper is
        // idled.
        assertEquals("", binding.versionView.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("版本号:2.4.0", binding.versionView.getText().toString());
        assertEquals("VersionCode:240", binding.versionCodeView.getText().toString());
        assertEquals("appKey:kid-key", binding.appKeyView.getText().toString());
        // The item never sets this field, so the text is built with null.
        assertEquals("sn:null", binding.snView.getText().toString());
    }

    @Test
    public void checkedFollowsTheItemBothWays() {
        AppInfoBindingImpl binding = inflate();
        PlayableItem item = new PlayableItem();
        binding.setAppInfo(item);
        binding.executePendingBindings();
        assertFalse(binding.enabledCheckBox.isChecked());

        item.checked.set(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(binding.enabledCheckBox.isChecked());

        // The checkbox change writes back to the item at once, with no looper run.
        binding.enabledCheckBox.setChecked(false);
        assertFalse(item.checked.get());
    }
}
