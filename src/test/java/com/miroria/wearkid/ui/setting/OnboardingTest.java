/*
 * Robolectric tests of the consent screen and the two onboarding screens, run without a server.
 * Each screen is built directly, and taps and the following screen go through
 * SettingsAndProfileTest's tap and next, which clear the click throttle and build the screen from
 * its started intent. setUp only clears the cached database and the in-memory user, so onboarding
 * starts with nothing saved.
 */
package com.miroria.wearkid.ui.setting;

import static com.miroria.wearkid.ui.setting.SettingsAndProfileTest.next;
import static com.miroria.wearkid.ui.setting.SettingsAndProfileTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.miroria.wearkid.MainActivity;
import com.miroria.wearkid.R;
import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.ui.home.HomeActivity;
import com.miroria.wearkid.ui.info.temp.TempUserInfoActivity;
import com.miroria.wearkid.ui.info.temp.TempUserInfoAgeActivity;
import com.miroria.wearkid.ui.useragreement.UserAgreementApproveActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.context.ContextUtils;
import app.context.SpUtils;
import app.databinding2.TempUserInfoAgeBinding;
import app.playback.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The consent screen, then the two onboarding steps (gender, age group) ending on home. The
 * screens have no caller in the program, so they are started by their intents.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ContextUtils.init(app);
        WearDB.instance = null;
        UserManager.getInstance().userInfo = null;
    }

    @Test
    public void theAgreementIsAgreedToOrDeclined() {
        UserAgreementApproveActivity approve = Robolectric.buildActivity(UserAgreementApproveActivity.class).setup().get();
        tap(approve.findViewById(R.id.agree_button));
        assertTrue(UserManager.agreedUserAgreement);
        // Consent is kept in two places: the in-memory flag and the UserAgreement preference under
        // the key Agree.
        assertTrue(SpUtils.getInstance("UserAgreement").preferences.getBoolean("Agree", false));
        assertEquals(MainActivity.class.getName(), shadowOf(approve).getNextStartedActivity().getComponent().getClassName());
        assertTrue(approve.isFinishing());

        // A fresh instance is needed, as the first one is already finishing.
        UserAgreementApproveActivity declined = Robolectric.buildActivity(UserAgreementApproveActivity.class).setup().get();
        tap(declined.findViewById(R.id.disagree_button));
        assertTrue(declined.isFinishing());
        assertNull(shadowOf(declined).getNextStartedActivity());
    }

    @Test
    public void aGirlPicksHerAgeGroupAndGoesHome() {
        TempUserInfoActivity gender = Robolectric.buildActivity(TempUserInfoActivity.class).setup().get();
        // The second option stands for gender 1, which reaches the age step through its intent.
        tap(gender.findViewById(R.id.second_drawable_text));
        TempUserInfoAgeActivity age = next(gender, TempUserInfoAgeActivity.class);
        assertEquals(1, age.gender);
        // no age groups kept: the built-in ones, oldest first
        TempUserInfoAgeBinding list = (TempUserInfoAgeBinding) age.binding;
        // Three built-in groups, as none are kept; position 1 is the middle one.
        assertEquals(3, age.ageAdapter.getData().size());
        tap(list.recyclerView.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(HomeActivity.class.getName(), shadowOf(age).getNextStartedActivity().getComponent().getClassName());
        // Read back through UserManager, the saved user carries sex 1 and age group id 13 for the
        // middle group.
        UserInfo saved = UserManager.getInstance().queryUserInfo();
        assertEquals(1, saved.sex);
        assertEquals("13", saved.ageGroupId);
    }

    @Test
    public void offlineTheGenderStepOpensTheDisconnectPage() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the app treats itself as offline.
        shadowOf(cm).setActiveNetworkInfo((NetworkInfo) null);
        TempUserInfoActivity gender = Robolectric.buildActivity(TempUserInfoActivity.class).setup().get();
        // The gender tap checks the network first and here opens the disconnect page instead of
        // the age step.
        tap(gender.findViewById(R.id.first_drawable_text));
        assertEquals(NetDisconnectActivity.class.getName(), shadowOf(gender).getNextStartedActivity().getComponent().getClassName());
    }
}
