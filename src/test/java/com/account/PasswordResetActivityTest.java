package com.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ex.qmdzz.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordResetActivityTest {

    @Test
    public void aFilledFormIsSentToTheSignInSdkAndItsFailureIsShown() {
        PasswordResetActivity activity = Robolectric.buildActivity(PasswordResetActivity.class).setup().get();
        activity.accountInput.setText("a");
        activity.passwordInput.setText("p");
        activity.confirmInput.setText("p");
        activity.codeInput.setText("c");

        activity.findViewById(R.id.tv_realname_login).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("sign-in SDK not available", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
